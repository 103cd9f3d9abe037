/*
 * Forwards each tap to MainTabActivity.startClearAnimation and keeps only the activity it was
 * built with.
 */
package com.meltelio.weiyong;

import android.view.View;

class MainTabClearAllClickListener implements View.OnClickListener {
    MainTabClearAllClickListener(MainTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startClearAnimation();
    }

    final MainTabActivity activity;
}
