/*
 * Hosts the app's three bottom tabs (MainTab, CarTab, UserTab) and a badge that shows a count
 * stored in preferences. A tap on the main, car or user layout goes through selectActivity.
 * selectActivity gives the chosen tab its pressed icon and text color, resets the other two, and
 * switches the TabHost. The badge reads "nums" from "NumInfo" at creation and again when
 * ListenerManager delivers "toDetailAct". A positive count is shown, and a zero count hides the
 * badge and writes "0" back.
 */
package com.example.com.hq.xectw;

import android.annotation.SuppressLint;
import android.app.TabActivity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.com.hq.xectw.listener.IListener;
import com.example.com.hq.xectw.listener.ListenerManager;

public class TabHost extends TabActivity implements View.OnClickListener,IListener {
	private LinearLayout current_group;
	private android.widget.TabHost current_tabhost;
	private ImageView imageMain;
	private ImageView imageCar;
	private ImageView imageUser;
	private TextView mDot;
	private TextView textMain;
	private TextView textCar;
	private TextView textUser;
	private LinearLayout mMainLayout;
	private LinearLayout mCarLayout;
	private LinearLayout mUserLayout;
	private SharedPreferences sp_num;
	private String numString = "";
	/**
	 * Holds the last parsed count. It starts at 0, so an empty or "null" value counts as nothing.
	 */
	int i = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 去掉Activity自带的标题
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Window features must be requested before setContentView, hence the order of the two
		// calls.
		setContentView(R.layout.activity_tabhost);
		// current_tabhost must be assigned before initView, because initView calls
		// selectActivity(0), which uses it.
		current_tabhost = getTabHost();
		initView();
		sp_num = getSharedPreferences("NumInfo", 0);
		numString = sp_num.getString("nums", "");
		// Worked cases: "3" shows a badge reading 3; "0" or "null" hides the badge and stores "0";
		// "" hides it without writing anything.
		if (!numString.equals("")) {
			if (!numString.equals("null")) {
				i = Integer.valueOf(numString);
			}
			if (i > 0) {
				mDot.setVisibility(View.VISIBLE);
				mDot.setText(numString);
			} else {
				mDot.setVisibility(View.GONE);
				SharedPreferences.Editor editor = sp_num.edit();
				editor.putString("nums", "0");
				editor.commit();
			}
		} else {
			mDot.setVisibility(View.GONE);
		}
		ListenerManager.getInstance().registerListtener(this);
		// The tabs are added in the order main, car, user, which matches the indexes 0, 1 and 2
		// used by selectActivity.
		current_tabhost.addTab(current_tabhost
				.newTabSpec("main")
				.setIndicator("main")
				.setContent(new Intent(TabHost.this, MainTab.class)));
		current_tabhost.addTab(current_tabhost.newTabSpec("car")
				.setIndicator("car")
				.setContent(new Intent(TabHost.this, CarTab.class)));
		current_tabhost.addTab(current_tabhost
				.newTabSpec("user")
				.setIndicator("user")
				.setContent(new Intent(TabHost.this, UserTab.class)));
	}

	/**
	 * 初始化控件
	 * */
	private void initView() {
		mDot = (TextView) findViewById(R.id.dot);
		current_group = (LinearLayout) findViewById(R.id.tabhost_layout);
		mMainLayout = (LinearLayout) findViewById(R.id.main);
		mCarLayout = (LinearLayout) findViewById(R.id.car);
		mUserLayout = (LinearLayout) findViewById(R.id.user);
		imageMain = (ImageView) findViewById(R.id.main_img);
		imageCar = (ImageView) findViewById(R.id.car_img);
		imageUser = (ImageView) findViewById(R.id.user_img);
		textMain = (TextView) findViewById(R.id.main_text);
		textCar = (TextView) findViewById(R.id.car_text);
		textUser = (TextView) findViewById(R.id.user_text);
		mMainLayout.setOnClickListener(this);
		mCarLayout.setOnClickListener(this);
		mUserLayout.setOnClickListener(this);
		selectActivity(0);
	}

	/**
	 * 按钮监听
	 * */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.main:
			selectActivity(0);
			break;
		case R.id.car:
			selectActivity(1);
			break;
		case R.id.user:
			selectActivity(2);
			break;
		default:
			break;
		}
	}
	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * 选择操作，切换Tab
	 * */
	private void selectActivity(int i) {
		switch (i) {
		case 0:
			mainBg(1);
			carBg(0);
			userBg(0);
			current_tabhost.setCurrentTab(0);
			break;
		case 1:
			mainBg(0);
			carBg(1);
			userBg(0);
			current_tabhost.setCurrentTab(1);
			break;
		case 2:
			mainBg(0);
			carBg(0);
			userBg(1);
			current_tabhost.setCurrentTab(2);
			break;
		default:
			break;
		}
	}

	@SuppressLint("NewApi")
	private void mainBg(int i) {
		if (i == 0) {
			imageMain.setBackground(getResources().getDrawable(
					R.drawable.maintab));
			textMain.setTextColor(getResources().getColor(R.color.text_normal));
		} else {
			imageMain.setBackground(getResources().getDrawable(
					R.drawable.maintab_press));
			textMain.setTextColor(getResources().getColor(R.color.text_press));
		}
	}

	@SuppressLint("NewApi")
	private void carBg(int i) {
		if (i == 0) {
			imageCar.setBackground(getResources()
					.getDrawable(R.drawable.cartab));
			textCar.setTextColor(getResources().getColor(R.color.text_normal));
		} else {
			imageCar.setBackground(getResources().getDrawable(
					R.drawable.cartab_press));
			textCar.setTextColor(getResources().getColor(R.color.text_press));
		}
	}

	@SuppressLint("NewApi")
	private void userBg(int i) {
		if (i == 0) {
			imageUser.setBackground(getResources().getDrawable(
					R.drawable.usertab));
			textUser.setTextColor(getResources().getColor(R.color.text_normal));
		} else {
			imageUser.setBackground(getResources().getDrawable(
					R.drawable.usertab_press));
			textUser.setTextColor(getResources().getColor(R.color.text_press));
		}
	}

	@Override
	protected void onDestroy() {
		// Unregistering stops ListenerManager from calling notifyAllActivity after this activity
		// is destroyed.
		ListenerManager.getInstance().unRegisterListener(this);
		super.onDestroy();
	}

	@Override
	public void notifyAllActivity(String event) {
		// Only "toDetailAct" refreshes the badge. Unlike onCreate, here "" or "null" only resets i
		// and leaves the badge as it was.
		if (event.equals("toDetailAct")) {
			sp_num = getSharedPreferences("NumInfo", 0);
			numString = sp_num.getString("nums", "");
			if (numString.equals("null") || numString.equals("")) {
				i = 0;
			} else {
				i = Integer.valueOf(numString);
				if (i > 0) {
					mDot.setVisibility(View.VISIBLE);
					mDot.setText(numString);
				} else {
					mDot.setVisibility(View.GONE);
					SharedPreferences.Editor editor = sp_num.edit();
					editor.putString("nums", "0");
					editor.commit();
				}
			}
		}
	}
}
