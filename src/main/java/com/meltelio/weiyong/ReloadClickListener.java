/*
 * Reloads the current tab's web view and hides the error layout.
 */
package com.meltelio.weiyong;

import android.view.View;

class ReloadClickListener  implements View.OnClickListener {
	final WebViewActivity activity;
	ReloadClickListener(WebViewActivity activity){
	    this.activity=activity;
	}
	@Override
	public void onClick(View v) {
		activity.currentWebView().reload();
		activity.errorLayout.setVisibility(View.GONE);
	}
}
