package com.meltelio.weiyong;

import android.view.View;

class SubmitFinishClickListener implements View.OnClickListener {
    final SubmitfinderActivity activity;

    SubmitFinishClickListener(SubmitfinderActivity paramSubmitfinderActivity) {
        this.activity = paramSubmitfinderActivity;
    }

    /**
     * Closes the submit screen without submitting.
     */
    public void onClick(View paramView) {
        this.activity.finish();
    }
}
