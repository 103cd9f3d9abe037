/*
 * Closes UserModifyActivity without saving. Calling overridePendingTransition right after finish
 * sets the slide-out animations used for the exit.
 */
package com.meltelio.weiyong;

import android.view.View;

class UserModifyCloseListener implements View.OnClickListener {

    final UserModifyActivity activity;

    UserModifyCloseListener(UserModifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
        activity.overridePendingTransition(R.anim.slide_up_out, R.anim.slide_down_out);
    }
}
