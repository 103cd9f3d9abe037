/*
 * Dialog button listener that closes UserManagerActivity with RESULT_OK and an intent naming
 * MainTabActivity; CancelFinishListener does the same when the dialog is cancelled instead.
 */
package com.meltelio.weiyong;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

class ConfirmFinishListener implements DialogInterface.OnClickListener {

    final UserManagerActivity activity;

    ConfirmFinishListener(UserManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(activity, MainTabActivity.class);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
