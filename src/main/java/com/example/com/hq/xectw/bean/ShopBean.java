/*
 * Plain data holder for one shop record. Every field is a String with a bare getter and setter and
 * no checks, so values that read as numbers arrive as unparsed text.
 */
package com.example.com.hq.xectw.bean;

public class ShopBean {
	/**
	 * Null until setS_Id is called, like every field here, since no constructor sets defaults.
	 */
	private String S_Id;
	
	private String IM_Path;
	private String S_Name;
	private String S_Address;
	
	/**
	 * Kept as text like the fields below it; a caller doing arithmetic must parse it and handle
	 * null or bad text itself.
	 */
	private String S_TotalSale;
	private String S_Score;
	
	private String S_MainSale;
	/**  人均  */
	private String S_AvePrice;
	
	/**  商品数量  */
	private String S_PCount;
	public String getS_Id() {
		return S_Id;
	}
	public void setS_Id(String s_Id) {
		S_Id = s_Id;
	}
	public String getIM_Path() {
		return IM_Path;
	}
	public void setIM_Path(String iM_Path) {
		IM_Path = iM_Path;
	}
	public String getS_Name() {
		return S_Name;
	}
	public void setS_Name(String s_Name) {
		S_Name = s_Name;
	}
	public String getS_Address() {
		return S_Address;
	}
	public void setS_Address(String s_Address) {
		S_Address = s_Address;
	}
	public String getS_TotalSale() {
		return S_TotalSale;
	}
	public void setS_TotalSale(String s_TotalSale) {
		S_TotalSale = s_TotalSale;
	}
	public String getS_Score() {
		return S_Score;
	}
	public void setS_Score(String s_Score) {
		S_Score = s_Score;
	}
	public String getS_MainSale() {
		return S_MainSale;
	}
	public void setS_MainSale(String s_MainSale) {
		S_MainSale = s_MainSale;
	}
	public String getS_AvePrice() {
		return S_AvePrice;
	}
	public void setS_AvePrice(String s_AvePrice) {
		S_AvePrice = s_AvePrice;
	}
	public String getS_PCount() {
		return S_PCount;
	}
	public void setS_PCount(String s_PCount) {
		S_PCount = s_PCount;
	}
	
	

}
