package com.meltelio.location;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

/**
 * 位置变化时记录新坐标并重新解析地址
 */
class LocationUpdateListener implements LocationListener {
    final LocationHelper helper;

    LocationUpdateListener(LocationHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onLocationChanged(Location location) {
        if (location != null) {
            helper.setLatitude(location.getLatitude());
            helper.setLongitude(location.getLongitude());
            helper.reverseGeocode();
        }
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
        if (helper.callback != null) {
            helper.callback.onLocationUnavailable();
        }
    }
}
