package com.meltelio.weiyong;

import android.view.View;

class ShareAppClickListener implements View.OnClickListener {
    final SetActivity activity;

    ShareAppClickListener(SetActivity paramSetActivity) {
        this.activity = paramSetActivity;
    }

    /**
     * The fourth settings option shares the app.
     */
    public void onClick(View paramView) {
        this.activity.shareApp();
    }
}
