/*
 * Click listener that hands a tap on the submit button to SubmitfinderActivity.submitFinder.
 */
package com.meltelio.weiyong;

import android.view.View;

class SubmitFinderClickListener implements View.OnClickListener {
    final SubmitfinderActivity activity;

    SubmitFinderClickListener(SubmitfinderActivity activity) {
        this.activity = activity;
    }

    /**
     * Submits the finder form.
     */
    public void onClick(View view) {
        // All validation happens in submitFinder, so a tap always reaches it.
        this.activity.submitFinder();
    }
}
