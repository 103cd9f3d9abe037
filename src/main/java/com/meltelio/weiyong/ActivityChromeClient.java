/*
 * Reports events from the X5 web view back to the owning WebViewActivity by writing its fields
 * directly. The title goes to pageTitle, and progress of 75 or more sets adLoaded and closes the
 * tip dialog. Full-screen video is added to videoFullView in landscape while the pager is hidden.
 * customView and customViewCallback hold the one active video until onHideCustomView undoes each
 * step.
 */
package com.meltelio.weiyong;

import android.content.pm.ActivityInfo;
import android.view.View;

import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.meltelio.weiyong.config.AppUtils;

/**
 * The chrome client of WebView. Handles the page title, load progress and full-screen video.
 *
 */
class ActivityChromeClient extends WebChromeClient {
    final WebViewActivity activity;
    ActivityChromeClient(WebViewActivity activity){
        this.activity=activity;
    }

	@Override
	public void onReceivedTitle(WebView view, String title) {
		super.onReceivedTitle(view, title);
		// The title is kept in pageTitle, which the bookmark listener uses as the bookmark title.
		activity.pageTitle = title;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		// Every later progress report, such as 80 or 100, sets the same flag and dismisses again.
		if (newProgress >= 75) {
			activity.adLoaded = true;
			AppUtils.dismissTipDialog();
		}
	}

	@Override
	public void onShowCustomView(View view,
			IX5WebChromeClient.CustomViewCallback callback) {
		activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		activity.pager.setVisibility(View.INVISIBLE);
		// Only one custom view is held; a second request while one is showing is refused through
		// its own callback.
		if (activity.customView != null) {
			callback.onCustomViewHidden();
			return;
		}
		activity.videoFullView.addView(view);
		activity.customView = view;
		activity.customViewCallback = callback;
		activity.videoFullView.setVisibility(View.VISIBLE);
	}

	@Override
	public void onHideCustomView() {
		// With no custom view shown there is nothing to restore, so the orientation is left as it
		// is.
		if (activity.customView == null)
			return;
		activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		activity.customView.setVisibility(View.GONE);
		activity.videoFullView.removeView(activity.customView);
		activity.customView = null;
		activity.videoFullView.setVisibility(View.GONE);
		activity.customViewCallback.onCustomViewHidden();
		activity.pager.setVisibility(View.VISIBLE);
	}
}
