/*
 * Wraps one String, IM_Path, which is null until set and returned exactly as stored.
 */
package com.example.com.hq.xectw.bean;

public class DetBannerBean {
	private String IM_Path;

	public String getIM_Path() {
		return IM_Path;
	}

	public void setIM_Path(String iM_Path) {
		IM_Path = iM_Path;
	}
}
