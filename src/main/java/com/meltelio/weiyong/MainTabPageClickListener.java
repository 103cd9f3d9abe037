package com.meltelio.weiyong;

import android.view.View;

class MainTabPageClickListener implements View.OnClickListener {
    MainTabPageClickListener(MainTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startClearAnimation();
    }

    final MainTabActivity activity;
}
