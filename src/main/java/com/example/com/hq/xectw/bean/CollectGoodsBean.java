/*
 * Holds nine String values behind getter and setter pairs with no validation or conversion;
 * setters accept null and getters return it unchanged. No equals, hashCode or toString is
 * declared, so comparison uses object identity and printing shows only the class name and hash.
 */
package com.example.com.hq.xectw.bean;

public class CollectGoodsBean {
    /**
     * Every field is a String, so a value read here for arithmetic must be parsed first, and null
     * or non-numeric text makes that parse throw.
     */
    private String F_Pid;
    private String F_PName;
    private String F_PSell;
    private String F_PPrice;
    private String F_PUnit;
    private String F_PTotal;
    private String F_SName;
    private String F_PHeadImg;
    private String F_Id;

    public String getF_Id() {
        return F_Id;
    }

    public void setF_Id(String f_Id) {
        F_Id = f_Id;
    }

    public String getF_Pid() {
        return F_Pid;
    }

    public void setF_Pid(String f_Pid) {
        F_Pid = f_Pid;
    }

    public String getF_PName() {
        return F_PName;
    }

    public void setF_PName(String f_PName) {
        F_PName = f_PName;
    }

    public String getF_PSell() {
        return F_PSell;
    }

    public void setF_PSell(String f_PSell) {
        F_PSell = f_PSell;
    }

    public String getF_PTotal() {
        return F_PTotal;
    }

    public void setF_PTotal(String f_PTotal) {
        F_PTotal = f_PTotal;
    }

    public String getF_PUnit() {
        return F_PUnit;
    }

    public void setF_PUnit(String f_PUnit) {
        F_PUnit = f_PUnit;
    }

    public String getF_PPrice() {
        return F_PPrice;
    }

    public void setF_PPrice(String f_PPrice) {
        F_PPrice = f_PPrice;
    }

    public String getF_SName() {
        return F_SName;
    }

    public void setF_SName(String f_SName) {
        F_SName = f_SName;
    }

    public String getF_PHeadImg() {
        return F_PHeadImg;
    }

    public void setF_PHeadImg(String f_PHeadImg) {
        F_PHeadImg = f_PHeadImg;
    }
}
