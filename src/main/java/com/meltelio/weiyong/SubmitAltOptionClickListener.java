package com.meltelio.weiyong;

import android.view.View;

class SubmitAltOptionClickListener implements View.OnClickListener {
    final SubmitfinderActivity activity;

    SubmitAltOptionClickListener(SubmitfinderActivity paramSubmitfinderActivity) {
        this.activity = paramSubmitfinderActivity;
    }

    /**
     * Submits the finder form.
     */
    public void onClick(View paramView) {
        this.activity.submitFinder();
    }
}
