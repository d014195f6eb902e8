/*
 * Posts a star score and review text for an order and then goes back to that order's detail
 * screen. The screen runs embedded in CarTab's or UserTab's activity group, picked by the Type
 * extra "toCar" or "toUser", and both the back button and a parsed submit reply start OrderDetAct
 * in that group with the Aid, state and Time extras this screen received. Views, listeners and
 * extras are set up in onResume rather than onCreate, so the values submit() sends are those of
 * the starting intent.
 */
package com.example.com.hq.xectw;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.Toast;

import com.example.com.hq.xectw.common.CustomProgressDialog;
import com.example.com.hq.xectw.net.ApiCallback;
import com.example.com.hq.xectw.net.HttpSDK;
import com.example.com.hq.xectw.net.HttpUrl;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 评论
 */
public class CommentAct extends BaseAct implements View.OnClickListener {
	
	/** 返回 */
	private ImageView mBack;
	/** 评论按钮 */
	private Button mBtn;
	/** 评论 */
	private EditText mContent;
	/** 评分 */
	private RatingBar mRatingBar;
	/**
	 * Review text, captured from the input when the button is pressed.
	 */
	private String content = "";
	private String pid = "";
	private String Aid = "";
	private String Time = "";
	private String state = "";
	private String userToken = "";
	/**
	 * Selects the group that back and a parsed submit reply return to: "toCar" for CarTab,
	 * "toUser" for UserTab.
	 */
	private String Type = "";
	private Intent intent;
	private View view;
	private Window window;
	/**
	 * Score as a string, set on each button press just before submit() runs.
	 */
	private String star;
	private SharedPreferences sp_user;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_comment);
		sp_user = getSharedPreferences("userInfo", Activity.MODE_PRIVATE);
		// Only the token is read here; views and intent extras are set up in onResume.
		userToken = sp_user.getString("userToken", "");
	}

	/**
	 * Called from onResume, so it finds the views and sets the listeners again on every resume.
	 */
	public void init() {
		mBack       = (ImageView) findViewById(R.id.back);
		mBtn        = (Button) findViewById(R.id.btn);
		mContent    = (EditText) findViewById(R.id.content);
		mRatingBar  = (RatingBar) findViewById(R.id.ratingbar);
		mBtn.setOnClickListener(this);
		mBack.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			// Example: Type "toCar" rebuilds OrderDetAct in CarTab.group, carrying the same Aid,
			// state and Time back.
			if(Type.equals("toCar")){
				intent=new Intent(this, OrderDetAct.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.putExtra("Aid", Aid);
				intent.putExtra("state", state);
				intent.putExtra("Time", Time);
				intent.putExtra("Type","toCar");
				window = CarTab.group.getLocalActivityManager().startActivity("OrderDetAct", intent);
				view = window.getDecorView();
				CarTab.group.setContentView(view);
			}
			else if(Type.equals("toUser")){
				intent=new Intent(this, OrderDetAct.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.putExtra("Aid", Aid);
				intent.putExtra("state", state);
				intent.putExtra("Time", Time);
				intent.putExtra("Type","toUser");
				window = UserTab.group.getLocalActivityManager().startActivity("OrderDetAct", intent);
				view = window.getDecorView();
				UserTab.group.setContentView(view);
			}
			break;
		case R.id.btn:
			// the score is the rating the user picked, not the bar's star count
			star=String.valueOf(Math.round(mRatingBar.getRating()));
			content=mContent.getText().toString();
			// Example: a bar at 3.5 stars rounds to 4, so star is "4"; at 2.5 it rounds up to 3.
			submit();
			break;
		}
	}

	private void submit() {
		// Unlike AdsAct, the dialog is attached to this activity itself rather than to
		// getParent().
		CustomProgressDialog.showProgressDialog(this,true, "正在获取数据");
		String url = HttpUrl.getUrl();
		// The content text is URL-encoded, so an '&' or '+' typed into it arrives unchanged. It
		// uses the pid and Aid read from the intent in onResume.
		String param = "action=USER_REPLY_ADD&token=" + userToken + "&pid=" + pid + "&content=" + HttpUrl.encodeParam(content) + "&score=" + star
				+ "&aid=" + Aid;
		HttpSDK httpSDK = HttpSDK.getInstance();
		httpSDK.setCurrentActivity(this);
		httpSDK.getScene(url, param, new ApiCallback() {
			@Override
			public void onSuccess(String content, int code) {
				try {
					JSONObject json = new JSONObject(content);
					json.getString("status");
					// The msg is toasted whatever the status value is.
					String msg = json.getString("msg");
					Toast.makeText(CommentAct.this, msg, Toast.LENGTH_SHORT).show();
					CustomProgressDialog.hideProgressDialog();
					// After a parsed reply, the screen returns to the order detail with the same
					// Aid, state, Time and Type it came with.
					if(Type.equals("toCar")){
						intent=new Intent(CommentAct.this, OrderDetAct.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						intent.putExtra("Aid", Aid);
						intent.putExtra("state", state);
						intent.putExtra("Time", Time);
						intent.putExtra("Type","toCar");
						window = CarTab.group.getLocalActivityManager().startActivity("OrderDetAct", intent);
						view = window.getDecorView();
						CarTab.group.setContentView(view);
					}
					else if(Type.equals("toUser")){
						intent=new Intent(CommentAct.this, OrderDetAct.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						intent.putExtra("Aid", Aid);
						intent.putExtra("state", state);
						intent.putExtra("Time", Time);
						intent.putExtra("Type","toUser");
						window = UserTab.group.getLocalActivityManager().startActivity("OrderDetAct", intent);
						view = window.getDecorView();
						UserTab.group.setContentView(view);
					}
				} catch (JSONException e) {
					// A reply that cannot be parsed only prints its stack trace and does not
					// navigate back.
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(String content, int code) {
				Toast.makeText(CommentAct.this, content, Toast.LENGTH_SHORT).show();
				CustomProgressDialog.hideProgressDialog();
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		init();
		// Each resume reads the extras again from getIntent(); any that are missing come back
		// null.
		Type=getIntent().getStringExtra("Type"); 
		pid = getIntent().getStringExtra("pid");
		Aid = getIntent().getStringExtra("Aid");
		state = getIntent().getStringExtra("state");
		Time = getIntent().getStringExtra("Time");
	}
	
}
