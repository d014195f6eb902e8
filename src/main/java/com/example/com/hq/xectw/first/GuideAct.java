package com.example.com.hq.xectw.first;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.com.hq.xectw.BaseAct;
import com.example.com.hq.xectw.R;
import com.example.com.hq.xectw.TabHost;

/**
 * @Description:引导界面, shown on the first launch only: four pages, the last one opens the app.
 */
public class GuideAct extends BaseAct {

	private final int[] pages = { R.layout.one, R.layout.two, R.layout.three, R.layout.four };
	private final View[] views = new View[pages.length];

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_guide);
		LayoutInflater inflater = LayoutInflater.from(this);
		for (int i = 0; i < pages.length; i++) {
			views[i] = inflater.inflate(pages[i], null);
		}
		views[pages.length - 1].findViewById(R.id.btn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(GuideAct.this, TabHost.class));
				finish();
			}
		});
		ViewPager viewPager = (ViewPager) findViewById(R.id.viewpager);
		viewPager.setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				return views.length;
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				return view == object;
			}

			@Override
			public Object instantiateItem(View container, int position) {
				((ViewGroup) container).addView(views[position]);
				return views[position];
			}

			@Override
			public void destroyItem(View container, int position, Object object) {
				((ViewGroup) container).removeView((View) object);
			}
		});
	}
}
