/*
 * Empty subclass of the Umeng social library's WXCallbackActivity, so all behavior comes from that
 * superclass.
 */
package com.example.com.hq.xectw.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
