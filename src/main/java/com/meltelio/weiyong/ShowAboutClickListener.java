/*
 * Shows SetActivity's about page on a click by calling showAboutPage; nothing else changes here.
 */
package com.meltelio.weiyong;

import android.view.View;

class ShowAboutClickListener implements View.OnClickListener {
    final SetActivity activity;

    ShowAboutClickListener(SetActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        this.activity.showAboutPage();
    }
}
