/*
 * Location callback that keeps only the resolved province, stored under the "province" preference
 * key through PrefsUtil; coordinates, country and city are dropped, and an unavailable location
 * writes nothing.
 */
package com.meltelio.weiyong.splash;

import android.content.Context;

import com.meltelio.location.LocationHelper;
import com.meltelio.weiyong.common.PrefsUtil;

class LocationSaver implements LocationHelper.LocationCallback {
    final SwitchViewDemoActivity activity;
    final Context context;

    LocationSaver(SwitchViewDemoActivity switchViewDemoActivity, Context context) {
        this.activity = switchViewDemoActivity;
        this.context = context;
    }

    @Override
    public void onLocationResolved(double latitude, double longitude, String country, String province, String city) {
        if (!(String.valueOf(latitude).trim().length() == 0 || String.valueOf(longitude).trim().length() == 0)) {
            // String.valueOf turns a null province into the text "null", so that text is what gets
            // stored in that case.
            PrefsUtil.putValue(this.context, "province", String.valueOf(province));
        }
    }

    @Override
    public void onLocationUnavailable() {
    }
}
