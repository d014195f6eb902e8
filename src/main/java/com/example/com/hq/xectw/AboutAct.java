/*
 * Shows a web page inside the UserTab activity group. onCreate binds the back button and WebView,
 * then initView turns on JavaScript, exposes a bridge object to the page under the name "demo",
 * and loads the address from HttpUrl.getAboutUrl(). When the page calls demo.clickOnAndroid(), the
 * call is posted through mHandler, which then runs the page's own wave() function. The back button
 * replaces the group's content with UserAct.
 */
package com.example.com.hq.xectw;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;

import com.example.com.hq.xectw.net.HttpUrl;

/**
 * 类的简单说明：关于
 */
public class AboutAct extends BaseAct implements View.OnClickListener {
	private ImageView mBack;

	private WebView webView;
	String url;

	private Intent intent;
	private Window window;
	private View view;
	/**
	 * Created with the activity on the main thread. The bridge method runs on a WebView background
	 * thread, so it posts its WebView call back through this handler.
	 */
	private Handler mHandler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about);
		// init must run first, because initView uses the webView it looks up.
		init();
		initView();
	}

	@SuppressLint("JavascriptInterface")
	public void initView() {

		// JavaScript must be on before the page loads, or the page cannot reach the bridge
		// registered below.
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		// 供Js调用的对象
		Object obj = new Object() {
			// 由Js调用，回调页面中的wave()
			@SuppressWarnings("unused")
			@JavascriptInterface
			public void clickOnAndroid() {
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						webView.loadUrl("javascript:wave()");
					}
				});
			}

		};
		// 与Js代码对应起来
		webView.addJavascriptInterface(obj, "demo");

		url = HttpUrl.getAboutUrl();
		webView.loadUrl(url);

		// Same settings object as above. Wide viewport with overview mode makes the page fit the
		// screen width.
		WebSettings websetting = webView.getSettings();
		websetting.setUseWideViewPort(true);
		websetting.setLoadWithOverviewMode(true);
	}

	public void init() {

		mBack = (ImageView) findViewById(R.id.back);

		webView = (WebView) findViewById(R.id.webview);

		mBack.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			// With CLEAR_TOP and the fixed id "UserAct", the group's LocalActivityManager restarts
			// or reuses that entry, and its decor view becomes the group's whole content.
			intent = new Intent(this, UserAct.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			window = UserTab.group.getLocalActivityManager().startActivity("UserAct",intent);
			view = window.getDecorView();
			UserTab.group.setContentView(view);
			break;
		default:
			break;
		}
	}

}
