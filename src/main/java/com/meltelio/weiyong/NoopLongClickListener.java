/*
 * Long-click handler that returns false, so the event is not consumed and the view's own
 * long-press handling still runs.
 */
package com.meltelio.weiyong;

import android.view.View;

class NoopLongClickListener implements View.OnLongClickListener {
	final WebViewActivity.CustomWebView webView;
	NoopLongClickListener(WebViewActivity.CustomWebView webView){
		this.webView=webView;
	}
	@Override
	public boolean onLongClick(View view) {
		return false;
	}
}
