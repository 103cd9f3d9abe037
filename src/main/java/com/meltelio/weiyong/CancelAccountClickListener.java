/*
 * Shows a confirmation dialog for cancelling the account on UserModifyActivity. Only the positive
 * button leads to a server call, through CancelAccountConfirmListener; the negative-button and
 * cancel listeners have empty bodies.
 */
package com.meltelio.weiyong;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.os.Build;
import android.view.View;

class CancelAccountClickListener implements View.OnClickListener {

    final UserModifyActivity activity;

    CancelAccountClickListener(UserModifyActivity activity) {
        this.activity = activity;
    }

    @TargetApi(11)
    @Override
    public void onClick(View v) {
        // A new builder is made on every click and stored in activity.dialogBuilder. The Holo
        // light theme is used from API 11 on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            activity.dialogBuilder = new AlertDialog.Builder(activity, AlertDialog.THEME_HOLO_LIGHT);
        } else {
            activity.dialogBuilder = new AlertDialog.Builder(activity);
        }
        activity.dialogBuilder.setTitle("确定注销账号").setPositiveButton("确定", new CancelAccountConfirmListener(this))
            .setNegativeButton("取消", new CancelAccountNegativeListener(this)).setOnCancelListener(new CancelAccountDialogCancelListener(this)).show();
    }
}
