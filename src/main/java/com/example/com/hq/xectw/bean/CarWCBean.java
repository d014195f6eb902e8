/*
 * Holds thirteen String values through getter and setter pairs with no checks, so each stays null
 * until set. Its fields and accessors match CarZCBean one for one, yet the two are separate types.
 * A value of one cannot be passed where the other is expected, and a field added to one is not
 * added to the other.
 */
package com.example.com.hq.xectw.bean;

public class CarWCBean {
	private String C_Id;
	private String C_Pid;
	private String C_PName;
	private String C_PSell;
	private String C_PPrice;
	private String C_Count;
	private String C_Store;
	private String C_PType;
	private String C_PUnit;
	private String C_CreatTime;
	private String C_PTotal;
	private String C_PHeadImg;
	private String C_SName;

	public String getC_Id() {
		return C_Id;
	}

	public void setC_Id(String c_Id) {
		C_Id = c_Id;
	}

	public String getC_Count() {
		return C_Count;
	}

	public void setC_Count(String c_Count) {
		C_Count = c_Count;
	}

	public String getC_Pid() {
		return C_Pid;
	}

	public void setC_Pid(String c_Pid) {
		C_Pid = c_Pid;
	}


	public String getC_CreatTime() {
		return C_CreatTime;
	}

	public void setC_CreatTime(String c_CreatTime) {
		C_CreatTime = c_CreatTime;
	}

	public String getC_PName() {
		return C_PName;
	}

	public void setC_PName(String c_PName) {
		C_PName = c_PName;
	}

	public String getC_Store() {
		return C_Store;
	}

	public void setC_Store(String c_Store) {
		C_Store = c_Store;
	}

	public String getC_PSell() {
		return C_PSell;
	}

	public void setC_PSell(String c_PSell) {
		C_PSell = c_PSell;
	}

	public String getC_PPrice() {
		return C_PPrice;
	}

	public void setC_PPrice(String c_PPrice) {
		C_PPrice = c_PPrice;
	}

	/**
	 * C_PType is the one value this class has beyond CarBean, so code that builds an instance from
	 * a CarBean leaves it null unless it sets it separately.
	 */
	public String getC_PType() {
		return C_PType;
	}

	public void setC_PType(String c_PType) {
		C_PType = c_PType;
	}

	public String getC_PUnit() {
		return C_PUnit;
	}

	public void setC_PUnit(String c_PUnit) {
		C_PUnit = c_PUnit;
	}

	public String getC_PTotal() {
		return C_PTotal;
	}

	public void setC_PTotal(String c_PTotal) {
		C_PTotal = c_PTotal;
	}

	public String getC_SName() {
		return C_SName;
	}

	public void setC_SName(String c_SName) {
		C_SName = c_SName;
	}

	public String getC_PHeadImg() {
		return C_PHeadImg;
	}

	public void setC_PHeadImg(String c_PHeadImg) {
		C_PHeadImg = c_PHeadImg;
	}

}
