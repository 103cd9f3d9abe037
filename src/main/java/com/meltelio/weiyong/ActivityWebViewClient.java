/*
 * Handles page events for the browser's web views and turns taps on links or images into new pages
 * in the current tab's history. For each tab the activity keeps a URL list, a view list, an
 * adapter and a page index. A tap drops every entry after the index, appends the URL and builds a
 * new web view, the way a browser drops forward history. needsRefresh is set when a page finishes,
 * so only the first such tap after each finished load opens a page.
 */
package com.meltelio.weiyong;

import android.graphics.Bitmap;

import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.meltelio.weiyong.config.AppUtils;

/**
 * The web view client of the Web Browser. Opens clicked links as new pages.
 *
 */
class ActivityWebViewClient extends WebViewClient {
    final WebViewActivity activity;
    ActivityWebViewClient(WebViewActivity activity){
        this.activity=activity;
    }

	@Override
	public void onReceivedSslError(WebView view, SslErrorHandler handler,
			SslError error) {
		// Every certificate error cancels the load.
		handler.cancel();
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		// While the splash ad shows, the tip dialog is skipped; the chrome client dismisses it at
		// 75 percent progress.
		if (!activity.splashShowing) {
			AppUtils.showTipDialog(activity.getParent(), true);
		}
		super.onPageStarted(view, url, favicon);
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		activity.needsRefresh = true;
	}

	@Override
	public void onReceivedError(WebView view, int errorCode,
			String description, String failingUrl) {
		super.onReceivedError(view, errorCode, description, failingUrl);
		// Only the market page switches to the refresh error view.
		if(activity.isMarketUrl()){
			activity.showRefreshError();
		}
	}
	
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// The hit test type tells a tap on a link or image apart from other navigations, which
		// keep default loading.
		WebView.HitTestResult result = view.getHitTestResult();
		if (result != null && activity.needsRefresh) {
			activity.needsRefresh = false;
			int resultType = result.getType();
			if (resultType == WebView.HitTestResult.SRC_ANCHOR_TYPE|| resultType == WebView.HitTestResult.IMAGE_TYPE|| resultType == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
				// 如果当前页面的URL列表比需要打开的URL数要大
				// 则把当前页面索引之后的页面URL全部删除
				if (activity.currentUrls().size() - 1 > activity.currentPageIndex()) {
					// Removing from the end keeps lower indexes valid: with URLs a, b, c, d and
					// index 1, entries 3 then 2 go, leaving a, b.
					for (int i = activity.currentUrls().size() - 1; i > activity.currentPageIndex(); i--) {
						activity.currentUrls().remove(i);
					}
				}
				// 如果当前页面的所有页面view列表比需要打开的URL数要大
				// 则把当前页面索引之后的页面view全部销毁
				int size = activity.currentAdapter().getCount();
				if (size - 1 > activity.currentPageIndex()) {
					// Each dropped view is paused and destroyed by the adapter before it leaves
					// the list, highest index first.
					for (int i = size - 1; i > activity.currentPageIndex(); i--) {
						activity.invokePause();
						activity.currentAdapter().destroyItem(activity.currentPager(), i, null);
						activity.currentViews().remove(i);
					}
				}
				activity.currentUrls().add(url);
				// The index moves one past the old page, e.g. from 1 to 2, which is where the new
				// URL was appended.
				activity.pageIndexes.set(activity.currentTab, activity.currentPageIndex() + 1);
				activity.createWebView(url, true);
				// The new page is the last one, so there is nothing to go forward to.
				activity.goBtn.setEnabled(false);
				activity.goBtn.setImageResource(R.drawable.arrow_right_disable);
				return true;
			}
			
		}
		return super.shouldOverrideUrlLoading(view, url);
	}
}
