package com.example.com.hq.xectw.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ListView;

/**
 * A list whose rows slide left to show their right part (item_right), which the adapters make
 * getRightViewWidth() wide beside a full-width left part. A vertical drag scrolls as usual; touching
 * another row closes the open one.
 */
public class SwipeListViewItem extends ListView {

	private final int mRightViewWidth;
	private final int mTouchSlop;
	private float mDownX;
	private float mDownY;
	private int mStartScroll;
	private boolean mSwiping;
	private View mDownRow;
	private View mOpenRow;

	public SwipeListViewItem(Context context, AttributeSet attrs) {
		super(context, attrs);
		mRightViewWidth = (int) (80 * context.getResources().getDisplayMetrics().density);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public int getRightViewWidth() {
		return mRightViewWidth;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mDownX = ev.getX();
			mDownY = ev.getY();
			mSwiping = false;
			int position = pointToPosition((int) mDownX, (int) mDownY);
			mDownRow = position == INVALID_POSITION ? null : getChildAt(position - getFirstVisiblePosition());
			if (mOpenRow != null && mOpenRow != mDownRow) {
				mOpenRow.scrollTo(0, 0);
				mOpenRow = null;
			}
			mStartScroll = mDownRow == null ? 0 : mDownRow.getScrollX();
			break;
		case MotionEvent.ACTION_MOVE:
			if (startsSwipe(ev)) {
				return true;
			}
			break;
		}
		return super.onInterceptTouchEvent(ev);
	}

	/** A move that is mostly sideways from a row starts sliding that row. */
	private boolean startsSwipe(MotionEvent ev) {
		float dx = ev.getX() - mDownX;
		if (mDownRow != null && Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(ev.getY() - mDownY)) {
			mSwiping = true;
			getParent().requestDisallowInterceptTouchEvent(true);
		}
		return mSwiping;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (!mSwiping && !(ev.getAction() == MotionEvent.ACTION_MOVE && startsSwipe(ev))) {
			return super.onTouchEvent(ev);
		}
		int scroll = (int) Math.max(0, Math.min(mRightViewWidth, mStartScroll + mDownX - ev.getX()));
		switch (ev.getAction()) {
		case MotionEvent.ACTION_MOVE:
			mDownRow.scrollTo(scroll, 0);
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			boolean open = scroll > mRightViewWidth / 2;
			mDownRow.scrollTo(open ? mRightViewWidth : 0, 0);
			mOpenRow = open ? mDownRow : null;
			mSwiping = false;
			break;
		}
		return true;
	}
}
