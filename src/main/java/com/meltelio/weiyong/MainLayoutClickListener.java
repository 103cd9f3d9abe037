package com.meltelio.weiyong;

import android.view.View;

/**
 * A tap on the screen outside the grid leaves edit mode.
 */
class MainLayoutClickListener implements View.OnClickListener {
    final MainActivity2 activity;

    MainLayoutClickListener(MainActivity2 paramMainActivity2) {
        this.activity = paramMainActivity2;
    }

    public void onClick(View paramView) {
        this.activity.exitEditMode();
    }
}
