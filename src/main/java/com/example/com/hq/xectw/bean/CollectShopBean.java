/*
 * Keeps ten String values with paired accessors and no checks, each null until its setter runs. It
 * shares F_SName and F_Id with CollectGoodsBean, but the two are unrelated types, so neither can
 * stand in for the other and values move between them only by copying each field.
 */
package com.example.com.hq.xectw.bean;

public class CollectShopBean {
    private String F_SName;
    private String F_SAddress;
    private String F_STotalSale;
    private String F_SScore;
    private String F_SMainSale;
    private String F_SAvePrice;
    private String F_SLogo;
    private String F_Id;
    private String F_SPCount;
    /**
     * F_Sid and F_Id are separate fields with separate accessors, so writing one never changes the
     * other.
     */
    private String F_Sid;

    /**
     * Under JavaBeans introspection this getter yields property f_Sid, since the first letter is
     * lowered when the second is not a capital.
     */
    public String getF_Sid() {
        return F_Sid;
    }

    public void setF_Sid(String f_Sid) {
        F_Sid = f_Sid;
    }

    public String getF_Id() {
        return F_Id;
    }

    public void setF_Id(String f_Id) {
        F_Id = f_Id;
    }

    public String getF_SName() {
        return F_SName;
    }

    public void setF_SName(String f_SName) {
        F_SName = f_SName;
    }

    public String getF_SAddress() {
        return F_SAddress;
    }

    public void setF_SAddress(String f_SAddress) {
        F_SAddress = f_SAddress;
    }

    public String getF_STotalSale() {
        return F_STotalSale;
    }

    public void setF_STotalSale(String f_STotalSale) {
        F_STotalSale = f_STotalSale;
    }

    public String getF_SScore() {
        return F_SScore;
    }

    public void setF_SScore(String f_SScore) {
        F_SScore = f_SScore;
    }

    public String getF_SMainSale() {
        return F_SMainSale;
    }

    public void setF_SMainSale(String f_SMainSale) {
        F_SMainSale = f_SMainSale;
    }

    public String getF_SAvePrice() {
        return F_SAvePrice;
    }

    public void setF_SAvePrice(String f_SAvePrice) {
        F_SAvePrice = f_SAvePrice;
    }

    public String getF_SLogo() {
        return F_SLogo;
    }

    public void setF_SLogo(String f_SLogo) {
        F_SLogo = f_SLogo;
    }

    public String getF_SPCount() {
        return F_SPCount;
    }

    public void setF_SPCount(String f_SPCount) {
        F_SPCount = f_SPCount;
    }
}
