/*
 * Handles messages for WebViewActivity on the Looper of the thread that created the handler. what
 * 0 asks the parent MainTabActivity to open openAdIntent, what 1 shows the user guide, and any
 * other value is ignored.
 */
package com.meltelio.weiyong;

import android.os.Handler;
import android.os.Message;

class WebViewHandler extends Handler {

    final WebViewActivity activity;

    WebViewHandler(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 0) {
            ((MainTabActivity) activity.getParent()).openWebPage(activity.openAdIntent);
        } else if (msg.what == 1) {
            activity.showUserGuide();
        }
    }
}
