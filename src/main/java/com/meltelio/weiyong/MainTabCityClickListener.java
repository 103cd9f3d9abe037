/*
 * Opens the city picker for a result under request code 11116 with a fade transition;
 * OrientationCity answers with a "cityname" extra.
 */
package com.meltelio.weiyong;

import android.content.Intent;
import android.view.View;

class MainTabCityClickListener implements View.OnClickListener {
    MainTabCityClickListener(MainTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent jumptocity = new Intent(activity, OrientationCity.class);
        activity.startActivityForResult(jumptocity, 11116);
        activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    final MainTabActivity activity;
}
