/*
 * Resets a forgotten password through two server requests that share one helper. Tapping the code
 * text starts a 60-second countdown that makes it unclickable and requests an SMS code for the
 * typed phone. Submit first checks that both password fields are filled and equal, then sends the
 * phone, the new password and the code. send posts either request and shows the reply's "msg";
 * only the reset request closes the screen.
 */
package com.example.com.hq.xectw;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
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
 * Forgotten password: requests an SMS code for a registered phone, then sets a new password with
 * that code.
 */
public class ForgetAct extends BaseAct implements View.OnClickListener {

    private ImageView mBack;
    private TextView mCode;
    private EditText mPhone, mPassword1, mPassword2, mEditCode;
    private Button mSubmit;
    /**
     * Created in onCreate and cancelled in onDestroy, so a running countdown stops updating mCode
     * once this screen is gone.
     */
    private TimeCount time;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget);
        init();
        // 60000 ms in all, ticking every 1000 ms.
        time = new TimeCount(60000, 1000);
    }

    @Override
    protected void onDestroy() {
        time.cancel();
        super.onDestroy();
    }

    public void init() {
        mBack = (ImageView) findViewById(R.id.back);
        mCode = (TextView) findViewById(R.id.code);
        mPhone = (EditText) findViewById(R.id.phone);
        mPassword1 = (EditText) findViewById(R.id.password1);
        mPassword2 = (EditText) findViewById(R.id.password2);
        mEditCode = (EditText) findViewById(R.id.ed_code);
        mSubmit = (Button) findViewById(R.id.btn);
        mCode.setOnClickListener(this);
        mBack.setOnClickListener(this);
        mSubmit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.code:
                // The countdown starts before the request and whatever its result; onTick makes
                // mCode unclickable, so another SMS cannot be asked for until onFinish.
                time.start();
                getCode();
                break;
            case R.id.btn:
                // Only the password fields are checked here; the phone and the code are sent as
                // typed, and the server's reply judges them.
                if (!mPassword1.getText().toString().equals("") && !mPassword2.getText().toString().equals("")) {
                    if (mPassword1.getText().toString().equals(mPassword2.getText().toString())) {
                        submit();
                    } else {
                        Toast.makeText(ForgetAct.this, "两次密码填写不一致", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(ForgetAct.this, "请填写完整", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /* The code button's 60 s countdown, as on the registration screen. */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            mCode.setText("重新获取");
            mCode.setTextColor(0xeeffffff);
            mCode.setBackgroundColor(0xefff7c00);
            mCode.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            mCode.setClickable(false);
            // Example: with 42500 ms left, integer division gives 42500 / 1000 = 42 seconds.
            mCode.setText("重新发送(" + millisUntilFinished / 1000 + "秒)");
            mCode.setTextColor(0xeeffffff);
            mCode.setBackgroundColor(0xef808080);
        }
    }

    private void getCode() {
        // The typed phone goes through HttpUrl.encodeParam before it is joined into the parameter
        // string, like every typed value in this class.
        String Content = "action=INDEX_SENDSMS_FORGET&phonenum=" + HttpUrl.encodeParam(mPhone.getText().toString());
        send(Content, false);
    }

    private void submit() {
        String Content = "action=USER_FORGET_PASS&phonenum=" + HttpUrl.encodeParam(mPhone.getText().toString())
                + "&password=" + HttpUrl.encodeParam(mPassword1.getText().toString())
                + "&smscode=" + HttpUrl.encodeParam(mEditCode.getText().toString());
        send(Content, true);
    }

    /** Shows the server's message; a successful reset also closes this screen. */
    private void send(String Content, final boolean finishOnSuccess) {
        HttpSDK http = HttpSDK.getInstance();
        http.setCurrentActivity(ForgetAct.this);
        http.getScene(HttpUrl.getUrl(), Content, new ApiCallback() {
            @Override
            public void onSuccess(String content, int code) {
                try {
                    // A reply without "msg" throws here, so it shows no toast and does not finish.
                    // The code request passes false, which keeps the screen open so the code can
                    // be typed.
                    String msg = new JSONObject(content).getString("msg");
                    Toast.makeText(ForgetAct.this, msg, Toast.LENGTH_SHORT).show();
                    if (finishOnSuccess) {
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String content, int code) {
                Toast.makeText(ForgetAct.this, content, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
