/*
 * Opens the bookmark list in BookMarkActivity, then hides the menu.
 */
package com.meltelio.weiyong;

import android.content.Intent;
import android.view.View;

class OpenBookmarksClickListener implements View.OnClickListener {
	final WebViewActivity activity;
	OpenBookmarksClickListener(WebViewActivity activity){
	    this.activity=activity;
	}
	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity,BookMarkActivity.class));
		activity.hideMenu();
	}
}
