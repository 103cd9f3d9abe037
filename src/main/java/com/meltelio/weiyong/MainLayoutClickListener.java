package com.meltelio.weiyong;

import android.view.View;

/**
 * A tap on the screen outside the grid leaves edit mode.
 */
class MainLayoutClickListener implements View.OnClickListener {
    final MainActivity2 activity;

    MainLayoutClickListener(MainActivity2 activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        this.activity.exitEditMode();
    }
}
