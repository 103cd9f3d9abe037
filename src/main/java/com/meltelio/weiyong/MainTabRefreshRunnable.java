/*
 * Calls uploadAppLayout on the main tab, so that layout update can be posted to a handler.
 */
package com.meltelio.weiyong;

class MainTabRefreshRunnable implements Runnable {

    MainTabRefreshRunnable(MainTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.uploadAppLayout();
    }

    final MainTabActivity activity;
}
