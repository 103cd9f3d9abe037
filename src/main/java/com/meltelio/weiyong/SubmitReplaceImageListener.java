/*
 * Hides the delete layout, then opens showPictureDialog. This listener leaves hasPicture and the
 * preview unchanged.
 */
package com.meltelio.weiyong;

import android.view.View;

class SubmitReplaceImageListener implements View.OnClickListener {
    final SubmitfinderActivity activity;

    SubmitReplaceImageListener(SubmitfinderActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        this.activity.hideDeleteLayout();
        this.activity.showPictureDialog();
    }
}
