/*
 * Dialog button listener on UserManagerActivity whose only action is calling requestAccountApps,
 * whichever button triggers it.
 */
package com.meltelio.weiyong;

import android.content.DialogInterface;

class UserManagerDialogClickListener implements DialogInterface.OnClickListener {

    final UserManagerActivity activity;

    UserManagerDialogClickListener(UserManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.requestAccountApps();
    }
}
