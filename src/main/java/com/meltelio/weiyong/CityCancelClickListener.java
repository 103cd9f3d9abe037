package com.meltelio.weiyong;

import android.view.View;

class CityCancelClickListener implements View.OnClickListener {
    CityCancelClickListener(OrientationCity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.setKeyboardHidden(true);
        activity.finish();
    }
    
    final OrientationCity activity;
}
