/*
 * Click listener that forwards a tap to SetActivity.shareApp.
 */
package com.meltelio.weiyong;

import android.view.View;

class ShareAppClickListener implements View.OnClickListener {
    final SetActivity activity;

    ShareAppClickListener(SetActivity activity) {
        this.activity = activity;
    }

    /**
     * The fourth settings option shares the app.
     */
    public void onClick(View view) {
        // The activity builds the share intent, so this listener keeps no state of its own.
        this.activity.shareApp();
    }
}
