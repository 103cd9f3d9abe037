/*
 * Startup task for the main tab: syncs the max message id in mode 0, then passes the launching
 * intent to handleSiteUrl.
 */
package com.meltelio.weiyong;

class MainTabInitRunnable implements Runnable {

    MainTabInitRunnable(MainTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.syncMaxMessageId(activity, 0);
        activity.handleSiteUrl(activity.getIntent());
    }

    final MainTabActivity activity;
}
