/*
 * Closes SubmitfinderActivity on a click by calling finish, without submitting or saving the form.
 */
package com.meltelio.weiyong;

import android.view.View;

class SubmitFinishClickListener implements View.OnClickListener {
    final SubmitfinderActivity activity;

    SubmitFinishClickListener(SubmitfinderActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        this.activity.finish();
    }
}
