/*
 * Cancels any pending hideAdRunnable on the activity's handler, so it does not end the splash ad,
 * and makes the splash layout visible.
 */
package com.meltelio.weiyong;

import android.view.View;

class JsShowPageTask implements Runnable{
	final WebViewActivity.JsFunction function;
	JsShowPageTask(WebViewActivity.JsFunction function){
		this.function=function;
	}
	@Override
	public void run() {
		function.webViewActivity.handler.removeCallbacks(function.webViewActivity.hideAdRunnable);
		function.webViewActivity.splashLayout.setVisibility(View.VISIBLE);
	}
}
