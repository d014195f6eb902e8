/*
 * Stores thirteen String values behind plain getter and setter pairs with no validation, and
 * nothing ties the fields together, so setting one never changes another. It shares R_Content,
 * R_Reply and R_CreatTime with DetDisBean. Like every bean in this package it declares no equals
 * or hashCode, so two instances compare by identity.
 */
package com.example.com.hq.xectw.bean;

public class DisBean {
	/**
	 * Every field is a String; a caller that treats any of them as a number must parse it and
	 * handle null or malformed text itself.
	 */
	private String R_PName;
	private String R_PSell;
	private String R_PTotal;
	private String R_PUnit;
	private String R_PScore;
	private String R_PPrice;
	private String R_SName;
	private String R_PHeadImg;
	private String R_Pid;
	private String R_Content;
	private String R_Reply;
	private String R_Score;
	private String R_CreatTime;

	public String getR_Pid() {
		return R_Pid;
	}

	public void setR_Pid(String r_Pid) {
		R_Pid = r_Pid;
	}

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

	public String getR_Score() {
		return R_Score;
	}

	public void setR_Score(String r_Score) {
		R_Score = r_Score;
	}

	public String getR_CreatTime() {
		return R_CreatTime;
	}

	public void setR_CreatTime(String r_CreatTime) {
		R_CreatTime = r_CreatTime;
	}

	public String getR_PName() {
		return R_PName;
	}

	public void setR_PName(String r_PName) {
		R_PName = r_PName;
	}

	public String getR_PSell() {
		return R_PSell;
	}

	public void setR_PSell(String r_PSell) {
		R_PSell = r_PSell;
	}

	public String getR_PTotal() {
		return R_PTotal;
	}

	public void setR_PTotal(String r_PTotal) {
		R_PTotal = r_PTotal;
	}

	public String getR_PUnit() {
		return R_PUnit;
	}

	public void setR_PUnit(String r_PUnit) {
		R_PUnit = r_PUnit;
	}

	/**
	 * R_PScore and R_Score are distinct fields with separate accessors, so writing one leaves the
	 * other as it was.
	 */
	public String getR_PScore() {
		return R_PScore;
	}

	public void setR_PScore(String r_PScore) {
		R_PScore = r_PScore;
	}

	public String getR_PPrice() {
		return R_PPrice;
	}

	public void setR_PPrice(String r_PPrice) {
		R_PPrice = r_PPrice;
	}

	public String getR_SName() {
		return R_SName;
	}

	public void setR_SName(String r_SName) {
		R_SName = r_SName;
	}

	public String getR_PHeadImg() {
		return R_PHeadImg;
	}

	public void setR_PHeadImg(String r_PHeadImg) {
		R_PHeadImg = r_PHeadImg;
	}

}
