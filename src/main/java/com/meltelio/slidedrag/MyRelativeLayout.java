/*
 * A RelativeLayout that, while the linked DragLayout's status is anything but Close, takes every
 * touch away from its children and closes the drag layout when the finger lifts; once closed, it
 * handles touches as usual. setDragLayout must be called before the first touch, because both
 * handlers read the field directly.
 */
package com.meltelio.slidedrag;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

public class MyRelativeLayout extends RelativeLayout {
	private DragLayout dragLayout;

	public MyRelativeLayout(Context context) {
		super(context);
	}

	public MyRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setDragLayout(DragLayout dragLayout) {
		this.dragLayout = dragLayout;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		// 侧滑未关闭时拦截所有触摸事件
		if (dragLayout.getStatus() != DragLayout.DragStatus.Close) {
			return true;
		}
		return super.onInterceptTouchEvent(event);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (dragLayout.getStatus() != DragLayout.DragStatus.Close) {
			if (event.getAction() == MotionEvent.ACTION_UP) {
				// 抬起时关闭侧滑
				dragLayout.close();
			}
			// Consuming the whole gesture, not only ACTION_UP, keeps later events coming to this
			// view so the UP can arrive.
			return true;
		}
		return super.onTouchEvent(event);
	}

}
