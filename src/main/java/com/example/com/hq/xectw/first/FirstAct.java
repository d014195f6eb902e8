/*
 * Splash screen that plays a frame animation and, after 2.5 seconds, opens either GuideAct or
 * TabHost. A Timer fires once and posts message 1 to a Handler. The Handler reads a launch counter
 * stored under "count" in the private "count" preferences file. A counter of 0 sends the user to
 * GuideAct, and any other value goes to TabHost. In both cases the counter is incremented and
 * committed, so later launches go to TabHost.
 */
package com.example.com.hq.xectw.first;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;

import com.example.com.hq.xectw.BaseAct;
import com.example.com.hq.xectw.R;
import com.example.com.hq.xectw.TabHost;

import java.util.Timer;
import java.util.TimerTask;

/**
 *
 * @Description:启动界面
 */
@SuppressLint("HandlerLeak")
public class FirstAct extends BaseAct{

	private Button FirstAct_2;
	Timer timer = new Timer();
	private Thread thread;
	private SharedPreferences sp_login;
	private SharedPreferences.Editor editor;

	private ImageView mLock;
	private AnimationDrawable mPepleAnim;
	
	/**
	 * Called before each draw of mLock; returning true lets that draw go ahead.
	 */
	ViewTreeObserver.OnPreDrawListener listener = new ViewTreeObserver.OnPreDrawListener() {
		@Override
		public boolean onPreDraw() {
			// 在视图绘制前启动帧动画
			mPepleAnim.start();
			return true;
		}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_first);
		sp_login = getSharedPreferences("count", Context.MODE_PRIVATE);
		init();
		// Fires task once after 2500 ms on the Timer's own thread; the screen change itself
		// happens in handler.
		timer.schedule(task, 2500);
	}

    private void init(){
        initView();
    }
    
    private void initView(){
    	mLock = (ImageView) findViewById(R.id.lock1);
		// 先设置帧动画资源, 再取出AnimationDrawable
		mLock.setImageResource(R.anim.anim_select);
		mPepleAnim = (AnimationDrawable) mLock.getDrawable();
		mLock.getViewTreeObserver().addOnPreDrawListener(listener);
          
    }

	TimerTask task = new TimerTask() {

		@Override
		public void run() {

			// The work passes to handler, which was built with the default constructor while the
			// activity was being created on the main thread, so handleMessage runs there.
			Message message = new Message();
			message.what = 1;
			handler.sendMessage(message);
		}
	};
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {

			case 1:
				 // A missing key reads as 0, so a fresh install takes the GuideAct branch.
				 int count=sp_login.getInt("count", 0);
		  	  		if(count==0){
		  	  			
		  	  			Intent intent = new Intent(FirstAct.this,
		  						GuideAct.class);
		  				
		  				startActivity(intent);
		  				
		  				FirstAct.this.finish();
		  	  		}else{
		  	  			
		  	  			Intent intent = new Intent(FirstAct.this,
		  						TabHost.class);
		  				
		  				startActivity(intent);
		  				
		  				FirstAct.this.finish();	
		  	  		}
		  	  		
				
	  	  		
	  	  		
	  	  		// Still runs after finish(), because finish only schedules teardown. For example,
	  	  		// 0 becomes 1 here, and the next launch goes to TabHost.
	  	  		SharedPreferences.Editor  editor = sp_login.edit();
	  	  		
	  	  		editor.putInt("count", ++count);
	  	  		
	  	  		
                editor.commit(); // 提交用户数据
	  	  		
				
				break;
			}
			super.handleMessage(msg);
		}
	};

}
