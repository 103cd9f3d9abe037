/*
 * Click listener for the back button of the login screen.
 */
package com.meltelio.weiyong;

import android.view.View;

class UserManagerCloseListener implements View.OnClickListener {

    final UserManagerActivity activity;

    UserManagerCloseListener(UserManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // overridePendingTransition is called right after finish so the slide animation replaces
        // the default exit.
        activity.finish();
        activity.overridePendingTransition(R.anim.slide_up_out, R.anim.slide_down_out);
    }
}
