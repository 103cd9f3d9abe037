package com.meltelio.weiyong;

import android.view.View;

class HideAndCloseClickListener implements View.OnClickListener {
	final WebViewActivity activity;
	HideAndCloseClickListener(WebViewActivity activity){
	    this.activity=activity;
	}
	@Override
	public void onClick(View v) {
		activity.shareContent();
		activity.hideMenu();
	}
}
