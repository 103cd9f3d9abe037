/*
 * Lays its children side by side in one horizontal row and pages between them by scrolling. A drag
 * scrolls the content directly, clamped to the first and last page. On release, snapToScreen
 * starts a Scroller animation, and computeScroll keeps applying its offsets frame by frame.
 * currentScreen tracks the page, and the listener hears only real page changes.
 */
package com.meltelio.weiyong.splash;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * 横向分页的引导页容器：子视图各占一屏，滑动超过半屏或快速滑动时翻页
 */
public class MyScrollLayout extends ViewGroup {
	private Scroller scroller;
	private int currentScreen;
	private float lastMotionX;
	private float downX;
	private long downTime;
	private PageChangeListener pageChangeListener;

	public MyScrollLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		scroller = new Scroller(context);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		for (int i = 0; i < getChildCount(); i++) {
			// Each child gets the parent's own measure specs, so a match_parent child is one
			// container wide, which the page arithmetic of whichScreen * getWidth() relies on.
			getChildAt(i).measure(widthMeasureSpec, heightMeasureSpec);
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int left = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getVisibility() != View.GONE) {
				int width = child.getMeasuredWidth();
				// Gone children take no slot, but getChildCount still counts them when pages are
				// clamped.
				child.layout(left, 0, left + width, child.getMeasuredHeight());
				left += width;
			}
		}
	}

	public void setOnPageChangeListener(PageChangeListener listener) {
		pageChangeListener = listener;
	}

	public void snapToScreen(int whichScreen) {
		// The value is clamped to a valid page; with no children the upper bound is -1, and max
		// then gives 0.
		whichScreen = Math.max(0, Math.min(whichScreen, getChildCount() - 1));
		int delta = whichScreen * getWidth() - getScrollX();
		// The duration in ms equals the distance in pixels, so a 1080 px jump takes 1080 ms.
		scroller.startScroll(getScrollX(), 0, delta, 0, Math.abs(delta));
		if (currentScreen != whichScreen && pageChangeListener != null) {
			pageChangeListener.onPageSelected(whichScreen);
		}
		currentScreen = whichScreen;
		invalidate();
	}

	@Override
	public void computeScroll() {
		if (scroller.computeScrollOffset()) {
			scrollTo(scroller.getCurrX(), scroller.getCurrY());
			postInvalidate();
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			lastMotionX = downX = ev.getX();
			downTime = ev.getEventTime();
			return false;
		}
		// This takes the gesture from the children once a move drifts more than 10 px from the
		// down point, so taps still reach them.
		return ev.getAction() == MotionEvent.ACTION_MOVE && Math.abs(ev.getX() - downX) > 10;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float x = event.getX();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastMotionX = downX = x;
			downTime = event.getEventTime();
			break;
		case MotionEvent.ACTION_MOVE:
			int max = (getChildCount() - 1) * getWidth();
			// Moving the finger right lowers scrollX; the result is clamped to the range 0 to
			// (childCount-1)*width.
			int target = (int) (getScrollX() + lastMotionX - x);
			scrollTo(Math.max(0, Math.min(target, max)), 0);
			lastMotionX = x;
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// Speed in px/s over the whole gesture: 300 px in 250 ms gives 1200, which is past the
			// 600 threshold. The max guards against a zero time.
			float velocity = (x - downX) * 1000f / Math.max(1, event.getEventTime() - downTime);
			if (velocity > 600 && currentScreen > 0) {
				snapToScreen(currentScreen - 1);
			} else if (velocity < -600 && currentScreen < getChildCount() - 1) {
				snapToScreen(currentScreen + 1);
			} else {
				// Otherwise it picks the nearest page: with width 1080 and scrollX 600,
				// (600+540)/1080 = 1. The max avoids dividing by a zero width.
				snapToScreen((getScrollX() + getWidth() / 2) / Math.max(1, getWidth()));
			}
			break;
		}
		return true;
	}
}
