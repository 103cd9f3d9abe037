/*
 * Closes UserManagerActivity with RESULT_OK and an intent naming MainTabActivity when its dialog
 * is cancelled; ConfirmFinishListener does the same on a button press.
 */
package com.meltelio.weiyong;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

class CancelFinishListener implements DialogInterface.OnCancelListener {

    final UserManagerActivity activity;

    CancelFinishListener(UserManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        Intent intent = new Intent(activity, MainTabActivity.class);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
