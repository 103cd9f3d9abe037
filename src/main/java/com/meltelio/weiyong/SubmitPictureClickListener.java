/*
 * Calls SubmitfinderActivity's showPictureDialog on a click; no form state changes here.
 */
package com.meltelio.weiyong;

import android.view.View;

class SubmitPictureClickListener implements View.OnClickListener {
    final SubmitfinderActivity activity;

    SubmitPictureClickListener(SubmitfinderActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        this.activity.showPictureDialog();
    }
}
