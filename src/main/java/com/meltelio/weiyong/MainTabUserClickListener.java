/*
 * Forwards each tap to MainTabActivity.openUserAccount and holds only the activity reference
 * passed at construction.
 */
package com.meltelio.weiyong;

import android.view.View;

class MainTabUserClickListener implements View.OnClickListener {

    MainTabUserClickListener(MainTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openUserAccount();
    }
    
    final MainTabActivity activity;
}
