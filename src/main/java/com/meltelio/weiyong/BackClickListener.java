/*
 * Back button: while the home tab is active it hides the menu and returns to the tabs; otherwise
 * it closes the activity.
 */
package com.meltelio.weiyong;

import android.view.View;

class BackClickListener  implements View.OnClickListener{
	final WebViewActivity activity;
	BackClickListener(WebViewActivity activity){
	    this.activity=activity;
	}
	@Override
	public void onClick(View v) {
		if (MainTabActivity.isHomeActive) {
			activity.hideMenu();
			activity.exitToTabs(true);
		} else {
			activity.finish();
		}
	}
}
