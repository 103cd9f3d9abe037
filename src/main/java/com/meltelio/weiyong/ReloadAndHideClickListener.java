/*
 * Reloads the current tab's web view and hides the menu.
 */
package com.meltelio.weiyong;

import android.view.View;

class ReloadAndHideClickListener implements View.OnClickListener {
	final WebViewActivity activity;
	ReloadAndHideClickListener(WebViewActivity activity){
	    this.activity=activity;
	}
	@Override
	public void onClick(View v) {
		activity.currentWebView().reload();
		activity.hideMenu();
	}
}
