package com.meltelio.weiyong;

import android.view.View;

class SetThirdOptionClickListener implements View.OnClickListener {
    final SetActivity activity;

    SetThirdOptionClickListener(SetActivity paramSetActivity) {
        this.activity = paramSetActivity;
    }

    /**
     * The third settings option closes the current page.
     */
    public void onClick(View paramView) {
        this.activity.closePage();
    }
}
