package com.meltelio.weiyong;

import android.view.View;

class SubmitFinderClickListener implements View.OnClickListener {
    final SubmitfinderActivity activity;

    SubmitFinderClickListener(SubmitfinderActivity paramSubmitfinderActivity) {
        this.activity = paramSubmitfinderActivity;
    }

    /**
     * Submits the finder form.
     */
    public void onClick(View paramView) {
        this.activity.submitFinder();
    }
}
