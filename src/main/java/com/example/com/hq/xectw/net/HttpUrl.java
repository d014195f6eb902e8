package com.example.com.hq.xectw.net;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class HttpUrl {

	// 服务器地址：设置 xectw.server（例如 http://127.0.0.1:8081）时指向本机的替身服务器
	private static String server(String given) {
		return System.getProperty("xectw.server", given);
	}

	// 请求一级接口
	public static String getUrl() {
		return server("http://203.0.113.10:81") + "/index.php/Home/Handle";
	}
	//上传头像
	public static String getHeadUrl() {
		return server("http://203.0.113.10:81") + "/index.php/Home/User/uploadHeadImg";
	}
	//帮助
	public static String getHelpUrl(){
		// Defaults to port 80, unlike the port-81 API URLs; setting the property puts all four on
		// one server.
		return server("http://203.0.113.10") + "/index.php/Home/Index/help";
		
	}
	//关于
	public static String getAboutUrl(){
		return server("http://203.0.113.10") + "/index.php/Home/Index/about";
	}

	/**
	 * A request parameter value, URL-encoded so that an "&", "=", "+" or space typed into a field
	 * cannot split or change the form-style body. UTF-8 is always available, so the checked
	 * exception cannot occur.
	 */
	public static String encodeParam(String value) {
		try {
			return URLEncoder.encode(value, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}
}
