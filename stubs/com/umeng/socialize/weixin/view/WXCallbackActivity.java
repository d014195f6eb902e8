/*
 * Stand-in for the UMeng share SDK's WeChat callback screen, which can't be had here: a plain Activity
 * that closes itself, as there is no share SDK to hand the callback to.
 */
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
