package com.meltelio.weiyong;

import android.view.View;

class SubmitClickListener implements View.OnClickListener {
    final SubmitfinderActivity activity;

    SubmitClickListener(SubmitfinderActivity paramSubmitfinderActivity) {
        this.activity = paramSubmitfinderActivity;
    }

    /**
     * Hides the delete bar before opening the picture dialog.
     */
    public void onClick(View paramView) {
        this.activity.hideDeleteLayout();
        this.activity.showPictureDialog();
    }
}
