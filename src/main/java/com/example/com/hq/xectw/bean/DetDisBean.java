/*
 * Holds five String values through getter and setter pairs with no checks, so each may be null.
 * R_Content, R_Reply and R_CreatTime also appear in DisBean, but the types are unrelated, so
 * moving values between them means copying each field.
 */
package com.example.com.hq.xectw.bean;

public class DetDisBean {
	private String R_Content;
	private String R_Reply;
	private String U_Nick;
	private String U_HeadImg;
	private String R_CreatTime;

	public String getR_Content() {
		return R_Content;
	}

	public void setR_Content(String r_Content) {
		R_Content = r_Content;
	}

	public String getR_Reply() {
		return R_Reply;
	}

	public void setR_Reply(String r_Reply) {
		R_Reply = r_Reply;
	}

	public String getU_Nick() {
		return U_Nick;
	}

	public void setU_Nick(String u_Nick) {
		U_Nick = u_Nick;
	}

	public String getU_HeadImg() {
		return U_HeadImg;
	}

	public void setU_HeadImg(String u_HeadImg) {
		U_HeadImg = u_HeadImg;
	}

	public String getR_CreatTime() {
		return R_CreatTime;
	}

	public void setR_CreatTime(String r_CreatTime) {
		R_CreatTime = r_CreatTime;
	}

}
