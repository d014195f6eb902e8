/*
 * Carries seven String values through plain getter and setter pairs with no validation, so a null
 * or empty value passes straight through to whoever reads it.
 */
package com.example.com.hq.xectw.bean;

public class BannerBean {

	private String B_Title;
	private String B_Id;
	private String IM_Path;
	private String B_Store;
	private String P_Count;
	private String note;
	private String path;

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public String getNote() {
		return note;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public String getB_Id() {
		return B_Id;
	}

	public void setB_Id(String b_Id) {
		B_Id = b_Id;
	}

	/**
	 * Under JavaBeans introspection this getter yields property b_Title, since a name keeps its
	 * case only when its first two letters are both capitals, as IM_Path does below.
	 */
	public String getB_Title() {
		return B_Title;
	}

	public void setB_Title(String b_Title) {
		B_Title = b_Title;
	}

	public String getIM_Path() {
		return IM_Path;
	}

	public void setIM_Path(String iM_Path) {
		IM_Path = iM_Path;
	}

	public String getB_Store() {
		return B_Store;
	}

	public void setB_Store(String b_Store) {
		B_Store = b_Store;
	}

	public String getP_Count() {
		return P_Count;
	}

	public void setP_Count(String p_Count) {
		P_Count = p_Count;
	}

}
