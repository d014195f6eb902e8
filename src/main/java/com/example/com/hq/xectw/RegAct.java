/*
 * Drives the sign-up screen: the code view asks the server to text a verification code to the
 * typed phone number, and the login button sends phone, password and that code to register an
 * account. Both requests go through the shared HttpSDK instance as "action=...&..." strings sent
 * to HttpUrl.getUrl(), and their replies arrive in ApiCallback methods that only show toasts or
 * close the screen. The TimeCount timer created in onCreate owns the code view's look and
 * clickability for the minute after each tap, and onDestroy stops it.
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

public class RegAct extends BaseAct implements View.OnClickListener{

    private ImageView mBack;
    private TextView mCode;
    private EditText mPhone,mPassword1,mPassword2,mEditCode;
    private Button mLogin;
    /**
     * Created once in onCreate with a 60000 ms span and 1000 ms step, so each tap on the code view
     * starts the same one-minute countdown.
     */
    private TimeCount time;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reg);
        init();
        time = new TimeCount(60000, 1000);
    }

    @Override
    protected void onDestroy() {
        // Stops pending ticks so TimeCount no longer updates mCode once the activity is gone.
        time.cancel();
        super.onDestroy();
    }

    public void init(){
        mBack = (ImageView)findViewById(R.id.back);
        mCode = (TextView)findViewById(R.id.code);
        mPhone = (EditText)findViewById(R.id.phone);
        mPassword1 = (EditText)findViewById(R.id.password1);
        mPassword2 = (EditText)findViewById(R.id.password2);
        mEditCode = (EditText)findViewById(R.id.ed_code);
        mLogin = (Button)findViewById(R.id.login);
        mCode.setOnClickListener(this);
        mBack.setOnClickListener(this);
        mLogin.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back:
                finish();
                break;
            case R.id.code:
                // The timer starts before the request so the first tick locks the code view at
                // once, whatever the network reply.
                time.start();//开始计时
                getCode();
                break;
            case R.id.login:
                // Only the two password fields are checked here: both must be non-empty and then
                // equal before Submit runs; phone and code go to the server as typed.
                if (!mPassword1.getText().toString().equals("") && !mPassword2.getText().toString().equals("")){
                    if (mPassword1.getText().toString().equals(mPassword2.getText().toString())){
                        Submit();
                    }else {
                        Toast.makeText(RegAct.this,"两次密码填写不一致",Toast.LENGTH_SHORT).show();
                    }
                }else {
                    Toast.makeText(RegAct.this,"请填写完整", Toast.LENGTH_SHORT).show();
                }

                break;
        }
    }

    /*定义一个倒计时的内部类*/

    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }
        @Override
        public void onFinish() {//计时完毕时触发
            // Restores the code view after the full minute so a new code can be requested.
            mCode.setText("重新获取");
            mCode.setTextColor(0xeeffffff);
            mCode.setBackgroundColor(0xefff7c00);
            mCode.setClickable(true);//重新获得点击
        }
        @Override
        public void onTick(long millisUntilFinished){//计时过程显示
            // Reapplied on every tick, which keeps the view unclickable for the whole countdown.
            mCode.setClickable(false);//防止重复点击
            // Whole seconds left by integer division, e.g. 42500 ms shows 42.
            mCode.setText("重新发送(" + millisUntilFinished / 1000 +"秒)");
            mCode.setTextColor(0xeeffffff);
            mCode.setBackgroundColor(0xef808080);
        }
    }

    private void getCode(){
        String geturl = HttpUrl.getUrl();
        // The phone number is URL-encoded so characters such as "&" cannot split the parameter
        // string.
        String Content = "action=INDEX_SENDSMS_REG&phonenum="+HttpUrl.encodeParam(mPhone.getText().toString());
        HttpSDK http = HttpSDK.getInstance();
        // The SDK is a shared instance, so it is pointed at this activity before each request.
        http.setCurrentActivity(RegAct.this);
        http.getScene(geturl, Content, new ApiCallback() {
            @Override
            public void onSuccess(String content, int code) {
                try {
                    JSONObject json = new JSONObject(content);
                    // The status value is read but not used; the server's msg text is what the
                    // user sees.
                    json.getString("status");
                    String msg =  json.getString("msg");
                    Toast.makeText(RegAct.this, msg, Toast.LENGTH_SHORT).show();
                } catch (JSONException e) {
                    // A reply that is not the expected JSON is only logged, so the user gets no
                    // toast.
                    e.printStackTrace();
                }
            }
            @Override
            public void onFailure(String content, int code) {
                // The failure text from the SDK is shown as is.
                Toast.makeText(RegAct.this, content, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void Submit(){
        String geturl = HttpUrl.getUrl();
        // Phone and password are URL-encoded as LoginAct encodes them, so the password stored is
        // the one the login later sends.
        String Content = "action=USER_REG_APP&phonenum="+HttpUrl.encodeParam(mPhone.getText().toString()) +
                "&password=" + HttpUrl.encodeParam(mPassword1.getText().toString()) + "&smscode=" + mEditCode.getText().toString();
        HttpSDK http = HttpSDK.getInstance();
        http.setCurrentActivity(RegAct.this);
        http.getScene(geturl, Content, new ApiCallback() {
            @Override
            public void onSuccess(String content, int code) {
                try {
                    JSONObject json = new JSONObject(content);
                    // Both fields must be present; if either is missing, the JSONException skips
                    // the success toast and the screen stays open.
                    json.getString("status");
                    json.getString("msg");
                    // getScene passes only a "200" reply here; a refusal goes to onFailure.
                    Toast.makeText(RegAct.this,"注册成功", Toast.LENGTH_SHORT).show();
                    // Closing the activity returns the user to the screen that opened
                    // registration.
                    finish();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String content, int code) {
                // Any failure shows the same fixed message; the server's content is not shown.
                Toast.makeText(RegAct.this, "注册失败",Toast.LENGTH_SHORT).show();
            }
        });

    }
}
