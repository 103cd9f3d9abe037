package com.meltelio.weiyong;

import android.view.View;

class SubmitOptionClickListener implements View.OnClickListener {
    final SubmitfinderActivity activity;

    SubmitOptionClickListener(SubmitfinderActivity paramSubmitfinderActivity) {
        this.activity = paramSubmitfinderActivity;
    }

    /**
     * Opens the picture dialog without touching the delete bar.
     */
    public void onClick(View paramView) {
        this.activity.showPictureDialog();
    }
}
