/*
 * Holds eight String values behind getter and setter pairs. Setters store what they are given,
 * null included, and getters return the same reference.
 */
package com.example.com.hq.xectw.bean;

public class OrderBean {
	private String A_Id;
	private String A_Type;
	private String A_State;
	private String A_CreatTime;
	private String A_Count;
	/**
	 * A_ProductPrice and A_ServicePrice are kept as separate Strings and nothing here combines
	 * them, so any combined value must be worked out by the caller after parsing both.
	 */
	private String A_ProductPrice;
	private String A_ServicePrice;
	private String A_HeadImg;

	/**
	 * Under JavaBeans introspection getA_Id yields property a_Id, because the first letter is
	 * lowered unless the first two letters are capitals.
	 */
	public String getA_Id() {
		return A_Id;
	}

	public void setA_Id(String a_Id) {
		A_Id = a_Id;
	}

	public String getA_Type() {
		return A_Type;
	}

	public void setA_Type(String a_Type) {
		A_Type = a_Type;
	}

	public String getA_State() {
		return A_State;
	}

	public void setA_State(String a_State) {
		A_State = a_State;
	}

	public String getA_CreatTime() {
		return A_CreatTime;
	}

	public void setA_CreatTime(String a_CreatTime) {
		A_CreatTime = a_CreatTime;
	}

	public String getA_Count() {
		return A_Count;
	}

	public void setA_Count(String a_Count) {
		A_Count = a_Count;
	}

	public String getA_ProductPrice() {
		return A_ProductPrice;
	}

	public void setA_ProductPrice(String a_ProductPrice) {
		A_ProductPrice = a_ProductPrice;
	}

	public String getA_ServicePrice() {
		return A_ServicePrice;
	}

	public void setA_ServicePrice(String a_ServicePrice) {
		A_ServicePrice = a_ServicePrice;
	}

	public String getA_HeadImg() {
		return A_HeadImg;
	}

	public void setA_HeadImg(String a_HeadImg) {
		A_HeadImg = a_HeadImg;
	}

}
