package com.meltelio.splash;

import android.view.View;

import com.meltelio.weiyong.config.AppConstants;
import com.meltelio.weiyong.config.AppUtils;

/**
 * 体验: submits the chosen categories (A1001); the reply saves the user and opens the host screen.
 * Does what the current splash's ConfirmClickListener does for this older splash.
 */
class ExperienceClickListener implements View.OnClickListener {
    final SwitchViewDemoActivity activity;

    ExperienceClickListener(SwitchViewDemoActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        AppUtils.showLoadingDialog(this.activity);
        AppUtils.postFavorList(this.activity, this.activity.categoryIds, "", AppConstants.INIT_TYPE_KEY, 2);
    }
}
