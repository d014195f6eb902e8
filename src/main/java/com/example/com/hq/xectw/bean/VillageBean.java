/*
 * Holds one name-and-id pair as two Strings with plain accessors, matching StreetBean field for
 * field.
 */
package com.example.com.hq.xectw.bean;

public class VillageBean {
	
	private String AT_Name;
	private String AT_Id;
	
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
