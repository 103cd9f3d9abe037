/*
 * Cancel button for the city picker: calls toggleKeyboard(true), as every exit path does, and
 * finishes without setting a result.
 */
package com.meltelio.weiyong;

import android.view.View;

class CityCancelClickListener implements View.OnClickListener {
    CityCancelClickListener(OrientationCity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.toggleKeyboard(true);
        activity.finish();
    }
    
    final OrientationCity activity;
}
