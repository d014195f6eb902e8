package com.example.com.hq.xectw;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * Asks a user without a token to log in: a tap opens LoginAct and closes this screen.
 */
public class NoLogin extends BaseAct implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_no_login);
		findViewById(R.id.nologin_textView_layout).setOnClickListener(this);
		findViewById(R.id.back).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.nologin_textView_layout) {
			startActivity(new Intent(this, LoginAct.class));
		}
		// Every tap, including back, closes this screen; the login tap starts LoginAct first.
		finish();
	}
}
