/*
 * Removes the chosen picture from the submit form: the delete layout is hidden, the preview falls
 * back to nourl_icon and hasPicture is cleared.
 */
package com.meltelio.weiyong;

import android.view.View;

class SubmitClearImageListener implements View.OnClickListener {
    final SubmitfinderActivity activity;

    SubmitClearImageListener(SubmitfinderActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        this.activity.hideDeleteLayout();
        this.activity.pictureView.setImageResource(R.drawable.nourl_icon);
        this.activity.hasPicture = false;
    }
}
