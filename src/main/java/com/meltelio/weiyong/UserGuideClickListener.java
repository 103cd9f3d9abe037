/*
 * Closes the user guide on a click. For the guideFlag values MYWEYOOPAGE, WEYOOMARKET and
 * WEYOOWEB, it first stores "1" under a preference key of the same name. Any other flag only
 * finishes the activity.
 */
package com.meltelio.weiyong;

import android.view.View;

import com.meltelio.weiyong.config.AppUtils;

class UserGuideClickListener implements View.OnClickListener {
    final UserGuideActivity activity;

    UserGuideClickListener(UserGuideActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        if (this.activity.guideFlag.equals("MYWEYOOPAGE")) {
            AppUtils.putPref(this.activity, "MYWEYOOPAGE", "1");
        } else if (this.activity.guideFlag.equals("WEYOOMARKET")) {
            AppUtils.putPref(this.activity, "WEYOOMARKET", "1");
        } else if (this.activity.guideFlag.equals("WEYOOWEB")) {
            AppUtils.putPref(this.activity, "WEYOOWEB", "1");
        }
        this.activity.finish();
    }
}
