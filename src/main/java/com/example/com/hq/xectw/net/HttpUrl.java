package com.example.com.hq.xectw.net;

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
		return server("http://203.0.113.10") + "/index.php/Home/Index/help";
		
	}
	//关于
	public static String getAboutUrl(){
		return server("http://203.0.113.10") + "/index.php/Home/Index/about";
	}
	

}
