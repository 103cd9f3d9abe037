/*
 * Shows SetActivity's feedback page on a click; the form is checked later by
 * FeedbackSubmitClickListener.
 */
package com.meltelio.weiyong;

import android.view.View;

class ShowFeedbackClickListener implements View.OnClickListener {
    final SetActivity activity;

    ShowFeedbackClickListener(SetActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        this.activity.showFeedbackPage();
    }
}
