/*
 * Click handler for the confirm button: shows a loading dialog on the owning activity, then
 * submits the activity's selected ids through AppUtils.postFavorList.
 */
package com.meltelio.weiyong.splash;

import android.view.View;

import com.meltelio.weiyong.config.AppConstants;
import com.meltelio.weiyong.config.AppUtils;

class ConfirmClickListener implements View.OnClickListener {
    final SwitchViewDemoActivity activity;

    ConfirmClickListener(SwitchViewDemoActivity switchViewDemoActivity) {
        this.activity = switchViewDemoActivity;
    }

    @Override
    public void onClick(View v) {
        AppUtils.showLoadingDialog(this.activity);
        // Sends whatever ids are selected at the moment of the click, tagged with the init-type
        // key and 2.
        AppUtils.postFavorList(this.activity, this.activity.selectedIds, "", AppConstants.INIT_TYPE_KEY, 2);
    }
}
