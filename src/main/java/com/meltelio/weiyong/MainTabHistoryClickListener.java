/*
 * Forwards each tap to MainTabActivity.openClearMode and keeps no state besides the activity it
 * was built with.
 */
package com.meltelio.weiyong;

import android.view.View;

class MainTabHistoryClickListener implements View.OnClickListener {
    MainTabHistoryClickListener(MainTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openClearMode();
    }

    final MainTabActivity activity;
}
