package com.meltelio.weiyong;

import android.view.View;

class SetFourthOptionClickListener implements View.OnClickListener {
    final SetActivity activity;

    SetFourthOptionClickListener(SetActivity paramSetActivity) {
        this.activity = paramSetActivity;
    }

    /**
     * The fourth settings option shares the app.
     */
    public void onClick(View paramView) {
        this.activity.shareApp();
    }
}
