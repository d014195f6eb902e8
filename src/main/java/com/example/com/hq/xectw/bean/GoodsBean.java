/*
 * Holds eight String values with paired accessors and no checks or conversion, each null until
 * set. P_Name, P_Unit, P_Price, P_ImgPath and P_Id also appear in OrderDetBean, but the two are
 * separate types.
 */
package com.example.com.hq.xectw.bean;

public class GoodsBean {
	private String P_Name;
	private String P_Unit;
	private String P_Price;
	private String P_ImgPath;
	private String P_Total;
	private String P_Sell;
	private String P_Id;
	private String P_CarCount;

	public String getP_Sell() {
		return P_Sell;
	}

	public void setP_Sell(String p_Sell) {
		P_Sell = p_Sell;
	}

	public String getP_Price() {
		return P_Price;
	}

	public void setP_Price(String p_Price) {
		P_Price = p_Price;
	}

	public String getP_Name() {
		return P_Name;
	}

	public void setP_Name(String p_Name) {
		P_Name = p_Name;
	}

	public String getP_Id() {
		return P_Id;
	}

	public void setP_Id(String p_Id) {
		P_Id = p_Id;
	}

	public String getP_Total() {
		return P_Total;
	}

	public void setP_Total(String p_Total) {
		P_Total = p_Total;
	}

	public String getP_Unit() {
		return P_Unit;
	}

	public void setP_Unit(String p_Unit) {
		P_Unit = p_Unit;
	}

	public String getP_ImgPath() {
		return P_ImgPath;
	}

	public void setP_ImgPath(String p_ImgPath) {
		P_ImgPath = p_ImgPath;
	}

	/**
	 * Under JavaBeans introspection getP_CarCount yields property p_CarCount, since the first
	 * letter is lowered when the second is not a capital.
	 */
	public String getP_CarCount() {
		return P_CarCount;
	}

	public void setP_CarCount(String p_CarCount) {
		P_CarCount = p_CarCount;
	}


}
