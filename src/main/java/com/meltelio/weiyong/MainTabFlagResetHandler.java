/*
 * Clears the main tab's exitPending flag on any message, so posting one with a delay makes the
 * flag last only until it is delivered.
 */
package com.meltelio.weiyong;

import android.os.Handler;
import android.os.Message;

class MainTabFlagResetHandler extends Handler {

    MainTabFlagResetHandler(MainTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        activity.exitPending = false;
    }

    final MainTabActivity activity;
}
