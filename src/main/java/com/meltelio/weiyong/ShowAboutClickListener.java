package com.meltelio.weiyong;

import android.view.View;

class ShowAboutClickListener implements View.OnClickListener {
    final SetActivity activity;

    ShowAboutClickListener(SetActivity paramSetActivity) {
        this.activity = paramSetActivity;
    }

    /**
     * The second settings option opens the about page.
     */
    public void onClick(View paramView) {
        this.activity.showAboutPage();
    }
}
