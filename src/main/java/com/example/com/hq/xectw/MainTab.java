/*
 * Hosts MainAct as the first embedded child of an ActivityGroup and publishes itself in the static
 * group field, which children use to swap the window shown.
 */
package com.example.com.hq.xectw;

import android.app.ActivityGroup;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

public class MainTab extends ActivityGroup {

	public static ActivityGroup group;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		group = this;
		Intent intent = new Intent(this, MainAct.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		Window w = group.getLocalActivityManager().startActivity("MainAct", intent);
		View view = w.getDecorView();
		group.setContentView(view);
	}
	
	@Override
	public void onBackPressed() {
		// Back presses go to whichever child is current.
		group.getLocalActivityManager().getCurrentActivity().onBackPressed();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}
}
