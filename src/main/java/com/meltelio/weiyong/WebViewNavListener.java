/*
 * Hides WebViewActivity's menu, then switches the parent MainTabActivity into clear mode. When the
 * parent is not a MainTabActivity, it calls exitToTabs(false) instead.
 */
package com.meltelio.weiyong;

import android.view.View;

class WebViewNavListener implements View.OnClickListener {

    final WebViewActivity activity;

    WebViewNavListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.hideMenu();
        if (activity.getParent() instanceof MainTabActivity) {
            ((MainTabActivity) activity.getParent()).openClearMode();
        } else {
            activity.exitToTabs(false);
        }
    }
}
