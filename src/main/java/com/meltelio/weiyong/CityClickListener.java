/*
 * Click listener that calls refreshCity on the city activity, ignoring which view was tapped.
 */
package com.meltelio.weiyong;

import android.view.View;

class CityClickListener implements View.OnClickListener {

    final CityActivity activity;

    CityClickListener(CityActivity cityActivity) {
        this.activity = cityActivity;
    }

    @Override
    public void onClick(View v) {


        activity.refreshCity();

    }
}
