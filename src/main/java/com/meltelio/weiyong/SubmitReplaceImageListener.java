package com.meltelio.weiyong;

import android.view.View;

class SubmitReplaceImageListener implements View.OnClickListener {
    final SubmitfinderActivity activity;

    SubmitReplaceImageListener(SubmitfinderActivity paramSubmitfinderActivity) {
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
