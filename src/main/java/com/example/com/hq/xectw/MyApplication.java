/*
 * Starts crash reporting with the application context when the Application is created, before the
 * superclass onCreate runs.
 */
package com.example.com.hq.xectw;

import android.app.Application;
import android.content.Context;

import com.tencent.bugly.crashreport.CrashReport;

/**
 * 全局应用程序类
 */
public class MyApplication extends Application {
	
	@Override
	public void onCreate() {
		//腾讯bug收集平台
		Context context = getApplicationContext();
		// 注册时申请的APPID
		String appId = "YOUR_BUGLY_APP_ID";
		// 初始化Bugly
		CrashReport.initCrashReport(context, appId, true);
		
		super.onCreate();
				
	}
	
}
