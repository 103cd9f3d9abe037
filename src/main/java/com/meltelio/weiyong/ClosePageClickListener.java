package com.meltelio.weiyong;

import android.view.View;

class ClosePageClickListener implements View.OnClickListener {
    final SetActivity activity;

    ClosePageClickListener(SetActivity paramSetActivity) {
        this.activity = paramSetActivity;
    }

    /**
     * The third settings option closes the current page.
     */
    public void onClick(View paramView) {
        this.activity.closePage();
    }
}
