/*
 * Shows a login screen that sends the entered phone number and password to the server and keeps
 * the reply as the user's token. onCreate inflates the layout and init wires every clickable view
 * to onClick. The login button shows a progress dialog, then posts the request through the shared
 * HttpSDK instance. On success the reply's "msg" is saved as "userToken" in the "userInfo"
 * preferences and the screen closes; on failure the dialog is hidden and the reply text is
 * toasted.
 */
package com.example.com.hq.xectw;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.com.hq.xectw.common.CustomProgressDialog;
import com.example.com.hq.xectw.net.ApiCallback;
import com.example.com.hq.xectw.net.HttpSDK;
import com.example.com.hq.xectw.net.HttpUrl;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginAct extends BaseAct implements View.OnClickListener {
	private ImageView mBack;
	private TextView mForget;
	private TextView mReg;
	private Button mLogin;

	/**
	 * Reused by the register and forget-password cases to start their screens.
	 */
	Intent intent;
	private EditText mPassword;
	private EditText mPhone;
	private SharedPreferences sp_user;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		init();
	}

	public void init() {
		mBack = (ImageView) findViewById(R.id.back);
		mForget = (TextView) findViewById(R.id.forget);
		mReg = (TextView) findViewById(R.id.reg);
		mLogin = (Button) findViewById(R.id.login);
		mPassword = (EditText) findViewById(R.id.password);
		mPhone = (EditText) findViewById(R.id.phone);
		mForget.setOnClickListener(this);
		mReg.setOnClickListener(this);
		mLogin.setOnClickListener(this);
		mPhone.setOnClickListener(this);
		mPassword.setOnClickListener(this);
		mBack.setOnClickListener(this);
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.login:
			// The dialog is shown before the request starts and is hidden again in either
			// callback.
			CustomProgressDialog.showProgressDialog(LoginAct.this, true, "正在获取数据");
			Login();
			break;
		case R.id.reg:
			intent = new Intent(LoginAct.this, RegAct.class);
			startActivity(intent);
			break;
		case R.id.forget:
			intent = new Intent(LoginAct.this, ForgetAct.class);
			startActivity(intent);
			break;
		default:
			break;
		}

	}

	private void Login() {
		String url = HttpUrl.getUrl();
		// Both field values pass through HttpUrl.encodeParam before being joined with & into the
		// parameter string.
		String param = "action=USER_LOGIN_APP&phonenum="
				+ HttpUrl.encodeParam(mPhone.getText().toString()) + "&password="
				+ HttpUrl.encodeParam(mPassword.getText().toString());
		HttpSDK httpSDK = HttpSDK.getInstance();
		// The instance is shared, so the current activity is set again on each login attempt.
		httpSDK.setCurrentActivity(LoginAct.this);
		httpSDK.getScene(url, param, new ApiCallback() {
			@Override
			public void onSuccess(String content, int resultCode) {
				try {
					JSONObject json;
					String status;
					String msg;
					json = new JSONObject(content);
					// If "status" or "msg" is absent, getString throws JSONException, which skips
					// saving the token and closing the screen.
					status = json.getString("status");
					msg = json.getString("msg");
					// Mode 0 is private mode, and commit writes synchronously, so the token is
					// stored before finish closes the screen.
					sp_user = getSharedPreferences("userInfo", 0);
					SharedPreferences.Editor edit = sp_user.edit();
					edit.putString("userToken", msg);
					edit.commit();
					CustomProgressDialog.hideProgressDialog();
					finish();
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(String content, int resultCode) {
				CustomProgressDialog.hideProgressDialog();
				Toast.makeText(LoginAct.this, content, Toast.LENGTH_SHORT)
						.show();
			}
		});
	}
}
