/*
 * Scrolls the page scroll view to MainActivity.pageWidth before making it visible, so it first
 * appears at that offset rather than at zero.
 */
package com.meltelio.weiyong;

import android.view.View;

class MainScrollRunnable implements Runnable {

    final MainActivity activity;

    MainScrollRunnable(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void run() {
        activity.pageScrollView.scrollTo(
                MainActivity.pageWidth, 0);
        activity.pageScrollView
                .setVisibility(View.VISIBLE);
    }
}
