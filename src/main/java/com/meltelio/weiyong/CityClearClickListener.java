package com.meltelio.weiyong;

import android.view.View;

/**
 * Clears the picker's keyword; CityFilterWatcher then shows the full list again.
 */
class CityClearClickListener implements View.OnClickListener {
    CityClearClickListener(OrientationCity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.keywordInput.setText("");
    }

    final OrientationCity activity;
}
