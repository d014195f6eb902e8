/*
 * Changes the signed-in user's password: the three fields are checked locally, then one
 * USER_MODIFY_PASS request carries the old and new password with the token from userInfo
 * preferences. A parsed reply has its msg toasted and closes the screen; a failure toasts the
 * failure content and leaves the form as it was.
 */
package com.example.com.hq.xectw;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.com.hq.xectw.net.ApiCallback;
import com.example.com.hq.xectw.net.HttpSDK;
import com.example.com.hq.xectw.net.HttpUrl;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 更改密码
 */
public class ChangePasAct extends BaseAct implements View.OnClickListener {
	
	/** 返回 */
	private ImageView mBack;
	/** 提交 */
	private TextView  mSubmit;
	/** 旧密码 */
	private EditText  mOldPassword;
	/** 新密码 */
	private EditText  mNewPassword1;
	/** 新密码 */
	private EditText  mNewPassword2;
	private SharedPreferences sp_user;
	/**
	 * Read once in onCreate; sent unencoded as the token parameter.
	 */
	private String userToken = "";
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_change_pas);
		sp_user = getSharedPreferences("userInfo", Activity.MODE_PRIVATE);
		userToken = sp_user.getString("userToken", "");
		mBack      = (ImageView) findViewById(R.id.back);
		mSubmit    = (TextView) findViewById(R.id.submit);
		mOldPassword  = (EditText) findViewById(R.id.oldpassword);
		mNewPassword1  = (EditText) findViewById(R.id.newpassword);
		mNewPassword2  = (EditText) findViewById(R.id.newpassword2);
		mSubmit.setOnClickListener(this);
		mBack.setOnClickListener(this);
	}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.back:
			// Back simply finishes this activity, unlike the screens that swap an activity group's
			// content.
			finish();
			break;
		case R.id.submit:
			// Any empty field stops here with one toast; otherwise, for example, "abc1" and "abc2"
			// as the two new passwords give the mismatch toast and no request is sent.
			if(mOldPassword.getText().toString().equals("")||
			   mNewPassword1.getText().toString().equals("")||
			   mNewPassword2.getText().toString().equals("")){
				Toast.makeText(this, "请填写完整", Toast.LENGTH_SHORT).show();
			}
			else if(!mNewPassword1.getText().toString().equals(mNewPassword2.getText().toString())){
				Toast.makeText(this, "两次密码输入不一致", Toast.LENGTH_SHORT).show();
			}
			else{
				// Only the first new-password field is sent, which the check above has made equal
				// to the second.
				change();
			}
			break;
		}
	}
	
	
	private void change() {
		String url = HttpUrl.getUrl();
		// The passwords are URL-encoded as LoginAct encodes them, so a '+' or '&' in one is stored
		// as typed.
		String param = "action=USER_MODIFY_PASS&oldpass="+HttpUrl.encodeParam(mOldPassword.getText().toString())+"&newpass="+HttpUrl.encodeParam(mNewPassword1.getText().toString())+"&token="+userToken;
		HttpSDK httpSDK = HttpSDK.getInstance();
		httpSDK.setCurrentActivity(this);
		httpSDK.getScene(url, param, new ApiCallback() {
			@Override
			public void onSuccess(String content, int code) {
				try {
					JSONObject json = new JSONObject(content);
					json.getString("status");
					String msg = json.getString("msg");
					Toast.makeText(ChangePasAct.this, msg, Toast.LENGTH_SHORT).show();
					// getScene passes only a "200" reply here; a rejected change goes to onFailure.
					finish();

				} catch (JSONException e) {
					// A reply that cannot be parsed only prints its stack trace: no toast, and the
					// screen stays open.
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(String content, int code) {
				Toast.makeText(ChangePasAct.this, content, Toast.LENGTH_SHORT).show();
			}
		});
	}
}
