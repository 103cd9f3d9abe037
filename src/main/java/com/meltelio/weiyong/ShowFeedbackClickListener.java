package com.meltelio.weiyong;

import android.view.View;

class ShowFeedbackClickListener implements View.OnClickListener {
    final SetActivity activity;

    ShowFeedbackClickListener(SetActivity paramSetActivity) {
        this.activity = paramSetActivity;
    }

    /**
     * The first settings option opens the feedback page.
     */
    public void onClick(View paramView) {
        this.activity.showFeedbackPage();
    }
}
