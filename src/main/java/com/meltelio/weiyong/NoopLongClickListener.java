package com.meltelio.weiyong;

import android.view.View;

class NoopLongClickListener implements View.OnLongClickListener {
	final WebViewActivity.CustomWebView holder;
	NoopLongClickListener(WebViewActivity.CustomWebView holder){
		this.holder=holder;
	}
	@Override
	public boolean onLongClick(View view) {
		// Returning false leaves the long click unconsumed, so default handling still runs.
		return false;
	}
}
