package com.meltelio.weiyong;

import android.view.View;

class MainTabTitleClickListener implements View.OnClickListener {

    MainTabTitleClickListener(MainTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openUserAccount();
    }
    
    final MainTabActivity activity;
}
