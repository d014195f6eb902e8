/*
 * Hosts the user tab: on create it stores itself in the static group and shows UserAct under the
 * id "UserAct", and child pages replace that content through group.
 */
package com.example.com.hq.xectw;

import android.app.ActivityGroup;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

public class UserTab extends ActivityGroup {
	
	/**
	 * This static reference lets child activities swap the tab's content through UserTab.group.
	 */
	public static ActivityGroup group;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		group = this;
		Intent intent = new Intent(this,UserAct.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		Window w = group.getLocalActivityManager().startActivity("UserAct", intent);
		View view = w.getDecorView();
		group.setContentView(view);
	}

	@Override
	public void onBackPressed() {
	   // Back goes to the child page the local manager currently shows, so each page decides what
	   // back does.
	   group.getLocalActivityManager().getCurrentActivity().onBackPressed();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}

}
