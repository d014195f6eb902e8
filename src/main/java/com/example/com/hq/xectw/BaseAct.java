/*
 * Base activity for the app's screens: each subclass is locked to portrait, has no window title,
 * and reinitialises the shared ImageLoader with its default configuration on create and again on
 * destroy.
 */
package com.example.com.hq.xectw;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Window;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class BaseAct extends Activity {
	  @Override
	    protected void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); //强制为竖屏
			// Requesting no title has to happen before content is set, which subclasses do only
			// after calling super.onCreate.
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			 ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));


	    }
	    @Override
	    protected void onResume() {
	        super.onResume();
    }
    @Override
    protected void onDestroy() {
    	 ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
}
