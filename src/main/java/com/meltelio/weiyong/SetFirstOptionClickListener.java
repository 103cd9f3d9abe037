package com.meltelio.weiyong;

import android.view.View;

class SetFirstOptionClickListener implements View.OnClickListener {
    final SetActivity activity;

    SetFirstOptionClickListener(SetActivity paramSetActivity) {
        this.activity = paramSetActivity;
    }

    /**
     * The first settings option opens the feedback page.
     */
    public void onClick(View paramView) {
        this.activity.showFeedbackPage();
    }
}
