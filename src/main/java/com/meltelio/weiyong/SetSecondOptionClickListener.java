package com.meltelio.weiyong;

import android.view.View;

class SetSecondOptionClickListener implements View.OnClickListener {
    final SetActivity activity;

    SetSecondOptionClickListener(SetActivity paramSetActivity) {
        this.activity = paramSetActivity;
    }

    /**
     * The second settings option opens the about page.
     */
    public void onClick(View paramView) {
        this.activity.showAboutPage();
    }
}
