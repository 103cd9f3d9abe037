/*
 * Back button for WebViewActivity: when MainTabActivity.isHomeActive is set it calls goBack,
 * otherwise it finishes. BookMarkItemClickListener clears that flag before opening a bookmark.
 */
package com.meltelio.weiyong;

import android.view.View;

class WebViewBackButtonListener implements View.OnClickListener {

    final WebViewActivity activity;

    WebViewBackButtonListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (MainTabActivity.isHomeActive) {
            activity.goBack();
        }else {
        activity.finish();
        }
    }
}
