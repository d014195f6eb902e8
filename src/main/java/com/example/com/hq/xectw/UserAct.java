package com.example.com.hq.xectw;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.example.com.hq.xectw.listener.ListenerManager;

/**
 * 个人中心: the user tab's first page. Its header asks to log in while there is no token; each row
 * opens its page inside the user tab, and log out clears the token and the cart badge.
 */
public class UserAct extends BaseAct implements View.OnClickListener {

	private TextView mName;
	private TextView mExit;
	private SharedPreferences sp_user;
	private String userToken = "";
	/**
	 * Set by onClick just before toPage reads it.
	 */
	private Intent intent;
	private Window window;
	private View view;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user);
		init();
	}

	public void init() {
		mName = (TextView) findViewById(R.id.name);
		mExit = (TextView) findViewById(R.id.exit);
		int[] rows = { R.id.headlayout, R.id.order, R.id.collect, R.id.ads, R.id.setting_layout,
				R.id.help, R.id.about, R.id.exit };
		for (int id : rows) {
			findViewById(id).setOnClickListener(this);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The token is read on every resume, so a login made in LoginAct shows at once.
		showUser();
	}

	/** The header and the log-out row as the stored token says. */
	private void showUser() {
		sp_user = getSharedPreferences("userInfo", 0);
		userToken = sp_user.getString("userToken", "");
		if (userToken.equals("")) {
			mName.setText("点击登录");
			mExit.setVisibility(View.GONE);
		} else {
			mName.setText("已登录");
			mExit.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.headlayout:
			if (userToken.equals("")) {
				startActivity(new Intent(this, LoginAct.class));
			}
			break;
		case R.id.order:
			intent = new Intent(this, OrderAct.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.putExtra("Type", "toUser");
			// Orders, favourites and addresses need a login; help and about do not.
			toPage("OrderAct", true);
			break;
		case R.id.collect:
			intent = new Intent(this, CollectAct.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			toPage("CollectAct", true);
			break;
		case R.id.ads:
			intent = new Intent(this, AdsAct.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			toPage("AdsAct", true);
			break;
		case R.id.setting_layout:
			// ChangePasAct finishes itself, so it runs on its own, outside the tab.
			startActivity(new Intent(this, userToken.equals("") ? LoginAct.class : ChangePasAct.class));
			break;
		case R.id.help:
			intent = new Intent(this, HelpAct.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			toPage("HelpAct", false);
			break;
		case R.id.about:
			intent = new Intent(this, AboutAct.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			toPage("AboutAct", false);
			break;
		case R.id.exit:
			// sp_user is always set here, because onResume runs showUser before any click can
			// arrive.
			sp_user.edit().remove("userToken").commit();
			// The cart total is reset to "0" rather than removed, so readers see 0 at once.
			getSharedPreferences("NumInfo", 0).edit().putString("nums", "0").commit();
			// TabHost hides the cart badge when it hears the new count.
			ListenerManager.getInstance().sendBroadCast("toDetailAct");
			showUser();
			break;
		}
	}

	/**
	 * Shows the page in intent inside the user tab; a page that needs a login sends a user without
	 * a token to LoginAct instead.
	 */
	private void toPage(String id, boolean needLogin) {
		if (needLogin && userToken.equals("")) {
			startActivity(new Intent(this, LoginAct.class));
			return;
		}
		// The ids match those used by each page's back button, and CLEAR_TOP makes a later start
		// of the same id reuse the shown instance.
		window = UserTab.group.getLocalActivityManager().startActivity(id, intent);
		view = window.getDecorView();
		UserTab.group.setContentView(view);
	}
}
