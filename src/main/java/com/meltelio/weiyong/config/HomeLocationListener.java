/*
 * Location callback that saves the resolved longitude, latitude and province as strings through
 * PrefsUtil, and shows a toast when no location is available.
 */
package com.meltelio.weiyong.config;

import android.content.Context;
import android.widget.Toast;

import com.meltelio.location.LocationHelper;
import com.meltelio.weiyong.common.PrefsUtil;

final class HomeLocationListener implements LocationHelper.LocationCallback {
    final Context context;

    HomeLocationListener(Context context) {
        this.context = context;
    }

    @Override
    public void onLocationResolved(double latitude, double longitude, String countryName, String province,
            String city) {
        if (String.valueOf(longitude).trim().length() == 0 || String.valueOf(latitude).trim().length() == 0) {
            return;
        }
        String address = "" + province + city;
        // Coordinates are stored as String values, so readers must pass a String default to
        // PrefsUtil.getValue; city is not stored.
        PrefsUtil.putValue(context, "longitude", String.valueOf(longitude));
        PrefsUtil.putValue(context, "latitude", String.valueOf(latitude));
        // String.valueOf turns a null province into the text "null".
        PrefsUtil.putValue(context, "province", String.valueOf(province));
    }

    @Override
    public void onLocationUnavailable() {
        Toast.makeText(context, "获取定位失败", Toast.LENGTH_SHORT).show();
    }
}
