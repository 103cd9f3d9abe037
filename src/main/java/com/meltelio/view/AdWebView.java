/*
 * A WebView subclass from the com.tencent.smtt SDK whose four constructors only forward to the
 * superclass. It claims every touch in onInterceptTouchEvent, yet onTouchEvent leaves each one
 * unconsumed.
 */
package com.meltelio.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.tencent.smtt.sdk.WebView;

public class AdWebView extends WebView {
	public AdWebView(Context context, AttributeSet attrs, int defStyle,
					 boolean privateBrowsing) {
		super(context, attrs, defStyle, privateBrowsing);
	}

	public AdWebView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public AdWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public AdWebView(Context context) {
		super(context);
	}


	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Returning true takes every touch away from the child views.
		return true;
	}
	/*
		webview中的touch事件，可以运用该方法进行改写
	*/
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		return false;
	}

}
