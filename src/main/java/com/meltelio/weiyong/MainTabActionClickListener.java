package com.meltelio.weiyong;

import android.view.View;

class MainTabActionClickListener implements View.OnClickListener {
    MainTabActionClickListener(MainTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openClearMode();
    }

    final MainTabActivity activity;
}
