package com.meltelio.weiyong;

import android.view.View;

class SubmitPictureClickListener implements View.OnClickListener {
    final SubmitfinderActivity activity;

    SubmitPictureClickListener(SubmitfinderActivity paramSubmitfinderActivity) {
        this.activity = paramSubmitfinderActivity;
    }

    /**
     * Opens the picture dialog without touching the delete bar.
     */
    public void onClick(View paramView) {
        this.activity.showPictureDialog();
    }
}
