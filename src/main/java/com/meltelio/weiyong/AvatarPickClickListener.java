/*
 * Opens the avatar source chooser (camera or album) for UserModifyActivity, building the dialog on
 * the first click and reusing it on later clicks.
 */
package com.meltelio.weiyong;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.os.Build;
import android.view.View;

class AvatarPickClickListener implements View.OnClickListener {

    final UserModifyActivity activity;

    AvatarPickClickListener(UserModifyActivity activity) {
        this.activity = activity;
    }

    @TargetApi(11)
    @Override
    public void onClick(View v) {
        activity.hideKeyboard();

        // The dialog is stored on the activity, so it is built only once. From API 11 it uses the
        // Holo light theme with AvatarSourceClickListener; below that it uses the default builder
        // with the fallback listener.
        if (activity.dialog == null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                activity.dialog = new AlertDialog.Builder(activity, AlertDialog.THEME_HOLO_LIGHT).setItems(new String[]{"相机", "相册"}, new AvatarSourceClickListener(this))
                    .create();
            } else {
                activity.dialog = new AlertDialog.Builder(activity).setItems(new String[]{"相机", "相册"}, new AvatarSourceFallbackClickListener(this)).create();
            }
            activity.dialog.setCanceledOnTouchOutside(true);
        }
        // The isShowing check stops repeated taps from calling show again while the dialog is
        // already open.
        if (!activity.dialog.isShowing()) {
            activity.dialog.show();
        }
    }
}
