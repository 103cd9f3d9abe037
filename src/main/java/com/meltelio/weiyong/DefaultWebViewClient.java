package com.meltelio.weiyong;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * Web view client that keeps the default URL loading behaviour.
 *
 */
class DefaultWebViewClient extends WebViewClient {
    final WebViewActivity activity;
    DefaultWebViewClient(WebViewActivity activity){
        this.activity=activity;
	}

	/**
	 * Defers to the default, so links load in the same view instead of opening new pages.
	 */
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
			return super.shouldOverrideUrlLoading(view, url);
		}
}
