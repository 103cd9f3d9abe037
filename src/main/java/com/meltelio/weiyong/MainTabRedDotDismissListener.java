/*
 * Opens the left drawer and unlocks it so it can be swiped shut, hides the red dot, and resets
 * "is_add" to 0 so the next message 0 to MainTabMessageHandler leaves the dot hidden.
 */
package com.meltelio.weiyong;

import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;

import com.meltelio.weiyong.common.PrefsUtil;

class MainTabRedDotDismissListener implements View.OnClickListener {
    MainTabRedDotDismissListener(MainTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.drawerLayout.openDrawer(Gravity.LEFT);
        activity.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED, Gravity.LEFT);
        activity.redPointView.setVisibility(View.GONE);
        PrefsUtil.putValue(activity, "is_add", 0);
    }
    
    final MainTabActivity activity;
}
