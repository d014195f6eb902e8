package com.example.com.hq.xectw.common;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Banner gallery that moves on by itself, with one dot per banner. The pictures come from the URLs,
 * with the placeholders shown while they load, when they fail, or when there are no URLs at all.
 */
@SuppressWarnings("deprecation")
public class MyAdGallery extends Gallery implements AdapterView.OnItemClickListener,
		AdapterView.OnItemSelectedListener {

	/** Called with the index in the URL array of the banner that was tapped. */
	public interface MyOnItemClickListener {
		void onItemClick(int curIndex);
	}

	private MyOnItemClickListener mMyOnItemClickListener;
	private String[] mUris = new String[0];
	private int[] mImageIds = new int[0];
	private LinearLayout mOvalLayout;
	private int mFocusedId;
	private int mNormalId;
	private int mSwitchTime;
	private final Handler mHandler = new Handler();
	private final Runnable mNext = new Runnable() {
		@Override
		public void run() {
			int count = getCount();
			if (count > 1) {
				setSelection((getSelectedItemPosition() + 1) % count);
			}
			mHandler.postDelayed(this, mSwitchTime);
		}
	};

	public MyAdGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void start(Context context, String[] mris, int[] imageId, int switchTime,
			LinearLayout ovalLayout, int focusedId, int normalId) {
		mUris = mris == null ? new String[0] : mris;
		mImageIds = imageId;
		mSwitchTime = switchTime;
		mOvalLayout = ovalLayout;
		mFocusedId = focusedId;
		mNormalId = normalId;
		final int count = mUris.length > 0 ? mUris.length : mImageIds.length;
		setAdapter(new BaseAdapter() {
			@Override
			public int getCount() {
				return count;
			}

			@Override
			public Object getItem(int position) {
				return position;
			}

			@Override
			public long getItemId(int position) {
				return position;
			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				ImageView imageView = new ImageView(getContext());
				imageView.setScaleType(ImageView.ScaleType.FIT_XY);
				imageView.setLayoutParams(new Gallery.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
				int placeholder = mImageIds[position % mImageIds.length];
				imageView.setImageResource(placeholder);
				if (position < mUris.length) {
					DisplayImageOptions options = new DisplayImageOptions.Builder().showImageOnLoading(placeholder)
							.showImageForEmptyUri(placeholder).showImageOnFail(placeholder).build();
					ImageLoader.getInstance().displayImage(mUris[position], imageView, options);
				}
				return imageView;
			}
		});
		if (mOvalLayout != null) {
			mOvalLayout.removeAllViews();
			for (int i = 0; i < count; i++) {
				ImageView dot = new ImageView(context);
				dot.setImageResource(i == 0 ? mFocusedId : mNormalId);
				dot.setPadding(4, 0, 4, 0);
				mOvalLayout.addView(dot);
			}
		}
		setOnItemClickListener(this);
		setOnItemSelectedListener(this);
		mHandler.removeCallbacks(mNext);
		mHandler.postDelayed(mNext, mSwitchTime);
	}

	public void setMyOnItemClickListener(MyOnItemClickListener listener) {
		mMyOnItemClickListener = listener;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (mMyOnItemClickListener != null && position < mUris.length) {
			mMyOnItemClickListener.onItemClick(position);
		}
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		if (mOvalLayout == null) {
			return;
		}
		for (int i = 0; i < mOvalLayout.getChildCount(); i++) {
			((ImageView) mOvalLayout.getChildAt(i)).setImageResource(i == position ? mFocusedId : mNormalId);
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}

	@Override
	protected void onDetachedFromWindow() {
		mHandler.removeCallbacks(mNext);
		super.onDetachedFromWindow();
	}
}
