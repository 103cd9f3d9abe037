package com.meltelio.weiyong;

import android.content.Intent;

class MainTabInitRunnable implements Runnable {

    MainTabInitRunnable(MainTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.syncMaxMessageId(activity, 0);
        Intent intent = activity.getIntent();
        activity.handleSiteUrl(intent);
    }

    final MainTabActivity activity;
}
