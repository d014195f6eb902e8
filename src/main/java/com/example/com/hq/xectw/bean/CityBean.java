/*
 * Holds AT_Id and AT_Name as Strings, null until set. It has the same shape as AreaBean and
 * ProvinceBean but is a distinct type.
 */
package com.example.com.hq.xectw.bean;

public class CityBean {
	private String AT_Id;
	private String AT_Name;

	public String getAT_Name() {
		return AT_Name;
	}

	public void setAT_Name(String aT_Name) {
		AT_Name = aT_Name;
	}

	public String getAT_Id() {
		return AT_Id;
	}

	public void setAT_Id(String aT_Id) {
		AT_Id = aT_Id;
	}
}
