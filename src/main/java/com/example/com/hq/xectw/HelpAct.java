/*
 * Shows the help page from HttpUrl.getHelpUrl in a WebView with JavaScript enabled, and returns to
 * UserAct in the user tab group when back is pressed. The page can call demo.clickOnAndroid(),
 * which posts to the main-thread Handler to call the page's wave() function.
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
 * 
 * @Description: 帮助页面
 * @ClassPath com.example.com.hq.xectw.HelpAct
 *
 */
public class HelpAct extends BaseAct implements View.OnClickListener {
	private Intent intent;
	private Window window;
	private View view;
	String url;
	private ImageView mBack;
	private WebView webView;
	/**
	 * Created while the activity is constructed on the main thread, so posted tasks run there.
	 */
	private Handler mHandler = new Handler();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_help);
		init();
		initView();
		
	}

	public void init() {
		mBack = (ImageView) findViewById(R.id.back);
		webView = (WebView) findViewById(R.id.webview);
		mBack.setOnClickListener(this);
	}

	@SuppressLint("JavascriptInterface")
	public void initView() {
		WebSettings webSettings = webView.getSettings();
		 
	      //设置WebView属性，能够执行Javascript脚本  
		webSettings.setJavaScriptEnabled(true); 
		// The object is exposed to the page as "demo"; on API 17 and later only methods annotated
		// with @JavascriptInterface can be called.
		webView.addJavascriptInterface(new Object() {  
            @JavascriptInterface
            public void clickOnAndroid() {  
                // Bridge calls arrive on a WebView background thread, while loadUrl must run on
                // the UI thread, hence the post.
                mHandler.post(new Runnable() {  
                    public void run() {  
                        webView.loadUrl("javascript:wave()");  
                    }  
                });  
            }  
        }, "demo"); 
		  //加载需要显示的网页  
		url = HttpUrl.getHelpUrl();
        webView.loadUrl(url);  
    
        // Wide viewport plus overview mode scale the page to fit the screen width.
        WebSettings websetting = webView.getSettings();
    	websetting.setUseWideViewPort(true);
    	websetting.setLoadWithOverviewMode(true);
	}
	


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			// Replaces the user tab group's content with UserAct's decor view.
			intent = new Intent(HelpAct.this, UserAct.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			window = UserTab.group.getLocalActivityManager().startActivity("UserAct", intent);
			view = window.getDecorView();
			UserTab.group.setContentView(view);
			break;
		}
	}

}
