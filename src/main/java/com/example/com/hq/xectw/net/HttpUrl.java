package com.example.com.hq.xectw.net;

public class HttpUrl {

	// 请求一级接口
	public static String getUrl() {
		return "http://203.0.113.10:81/index.php/Home/Handle";
	}
	//上传头像
	public static String getHeadUrl() {
		return "http://203.0.113.10:81/index.php/Home/User/uploadHeadImg";
	}
	//帮助
	public static String getHelpUrl(){
		return "http://203.0.113.10/index.php/Home/Index/help";
		
	}
	//关于
	public static String getAboutUrl(){
		return "http://203.0.113.10/index.php/Home/Index/about";
	}
	

}
