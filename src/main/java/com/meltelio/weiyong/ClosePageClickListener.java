/*
 * Closes SetActivity's current page on a click by calling closePage, the same call made after
 * successful feedback.
 */
package com.meltelio.weiyong;

import android.view.View;

class ClosePageClickListener implements View.OnClickListener {
    final SetActivity activity;

    ClosePageClickListener(SetActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        this.activity.closePage();
    }
}
