/*
 * Wraps a MainTabActivity as a Runnable whose run method calls its uploadAppLayout.
 */
package com.meltelio.weiyong;

class MainTabUpdateRunnable implements Runnable {

    MainTabUpdateRunnable(MainTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.uploadAppLayout();
    }

    final MainTabActivity activity;
}
