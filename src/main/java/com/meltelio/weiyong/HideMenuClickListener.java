/*
 * Click handler whose only effect is hiding the activity's menu.
 */
package com.meltelio.weiyong;

import android.view.View;

class HideMenuClickListener implements View.OnClickListener {
	final WebViewActivity activity;
	HideMenuClickListener(WebViewActivity activity){
	    this.activity=activity;
	}
	@Override
	public void onClick(View v) {
		activity.hideMenu();
	}
}
