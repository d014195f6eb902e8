package com.example.com.hq.xectw.bean;

/**
 * A 晚餐 shop tile on the home page (INDEX_INDEX_GET); P_Count holds the shop's S_PCount, "0" when closed.
 */
public class WCGoodBean {
	private String S_Id;
	private String S_Name;
	private String IM_Path;
	private String P_Count;

	public String getS_Id() {
		return S_Id;
	}

	public void setS_Id(String s_Id) {
		S_Id = s_Id;
	}

	public String getS_Name() {
		return S_Name;
	}

	public void setS_Name(String s_Name) {
		S_Name = s_Name;
	}

	public String getIM_Path() {
		return IM_Path;
	}

	public void setIM_Path(String iM_Path) {
		IM_Path = iM_Path;
	}

	public String getP_Count() {
		return P_Count;
	}

	public void setP_Count(String p_Count) {
		P_Count = p_Count;
	}
}
