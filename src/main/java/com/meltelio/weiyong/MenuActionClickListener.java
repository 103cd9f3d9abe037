/*
 * Hides the menu, then calls goForward on the activity.
 */
package com.meltelio.weiyong;

import android.view.View;

class MenuActionClickListener implements View.OnClickListener {
	final WebViewActivity activity;
	MenuActionClickListener(WebViewActivity activity){
	    this.activity=activity;
	}
	@Override
	public void onClick(View v) {
		activity.hideMenu();
		activity.goForward();
	}
}
