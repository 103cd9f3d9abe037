/*
 * Click listener that shares the current page and then closes the menu.
 */
package com.meltelio.weiyong;

import android.view.View;

class ShareClickListener implements View.OnClickListener {
	final WebViewActivity activity;
	ShareClickListener(WebViewActivity activity){
	    this.activity=activity;
	}
	@Override
	public void onClick(View v) {
		// Sharing comes first, so the menu closes only after the chooser has been started.
		activity.shareContent();
		activity.hideMenu();
	}
}
