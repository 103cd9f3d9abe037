/*
 * Receives location results for the main tab. On success it shows the resolved province and saves
 * it under "province" only if none is saved yet, so a city picked earlier in the city list is
 * kept. On failure it shows a short toast.
 */
package com.meltelio.weiyong;

import android.widget.Toast;

import com.meltelio.location.LocationHelper;
import com.meltelio.weiyong.common.PrefsUtil;

class MainTabLocationListener implements LocationHelper.LocationCallback {

    MainTabLocationListener(MainTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLocationResolved(double latitude, double longitude, String country, String province, String city) {
        // String.valueOf of a double is never empty, so this test passes for every resolved
        // location.
        if (String.valueOf(latitude).trim().length() != 0 && String.valueOf(longitude).trim().length() != 0) {
            // The stored value is compared by its string form, so a missing key read with default
            // "" counts as unset.
            if (String.valueOf(PrefsUtil.getValue(activity, "province", "")).equals("")) {
                PrefsUtil.putValue(activity, "province", String.valueOf(province));
            }
            activity.locationText.setText(String.valueOf(province));
        }
    }

    @Override
    public void onLocationUnavailable() {
        Toast.makeText(activity, "获取定位失败", Toast.LENGTH_SHORT).show();
    }

    final MainTabActivity activity;
}
