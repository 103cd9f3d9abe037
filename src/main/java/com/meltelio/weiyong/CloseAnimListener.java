package com.meltelio.weiyong;

import android.view.View;

class CloseAnimListener implements View.OnClickListener {

    final UserManagerActivity activity;

    CloseAnimListener(UserManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
        activity.overridePendingTransition(R.anim.slide_up_out, R.anim.slide_down_out);
    }
}
