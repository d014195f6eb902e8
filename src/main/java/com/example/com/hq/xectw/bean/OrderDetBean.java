/*
 * Holds eight String values with paired accessors and no validation, each null until set. It
 * shares P_Name, P_Price, P_ImgPath, P_Unit and P_Id with GoodsBean, but the types are unrelated,
 * so moving data between them means copying field by field.
 */
package com.example.com.hq.xectw.bean;

public class OrderDetBean {
	private String P_Name;
	private String P_Price;
	private String P_ImgPath;
	private String P_StoreName;
	private String P_Count;
	/**
	 * Like every field here this is a String, so a reader testing it must compare text and allow
	 * for null.
	 */
	private String P_IsComment;
	private String P_Unit;
	private String P_Id;

	public String getP_Name() {
		return P_Name;
	}

	public void setP_Name(String p_Name) {
		P_Name = p_Name;
	}

	public String getP_Price() {
		return P_Price;
	}

	public void setP_Price(String p_Price) {
		P_Price = p_Price;
	}

	public String getP_ImgPath() {
		return P_ImgPath;
	}

	public void setP_ImgPath(String p_ImgPath) {
		P_ImgPath = p_ImgPath;
	}

	public String getP_StoreName() {
		return P_StoreName;
	}

	public void setP_StoreName(String p_StoreName) {
		P_StoreName = p_StoreName;
	}

	public String getP_Count() {
		return P_Count;
	}

	public void setP_Count(String p_Count) {
		P_Count = p_Count;
	}

	public String getP_IsComment() {
		return P_IsComment;
	}

	public void setP_IsComment(String p_IsComment) {
		P_IsComment = p_IsComment;
	}

	public String getP_Unit() {
		return P_Unit;
	}

	public void setP_Unit(String p_Unit) {
		P_Unit = p_Unit;
	}

	public String getP_Id() {
		return P_Id;
	}

	public void setP_Id(String p_Id) {
		P_Id = p_Id;
	}
}
