/*
 * Finds the device's position and resolves it to a country, province and city, reporting through a
 * LocationCallback. getInstance builds one shared instance, and its constructor starts locating at
 * once. startLocating registers a listener and takes the last known GPS fix, or, failing that and
 * with a connection, the network fix. It stores the coordinates and calls reverseGeocode.
 * GeocodeResponseHandler then fills the name fields, persists everything to preferences, calls the
 * callback and calls stopLocating. loadCachedLocation sets the callback and replays the last
 * persisted result.
 */
package com.meltelio.location;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.text.TextUtils;

import com.meltelio.weiyong.common.AssetReader;
import com.meltelio.weiyong.common.HttpTask;

import java.util.ArrayList;

import org.apache.http.NameValuePair;

public class LocationHelper {
    /**
     * Stays 0.0 until startLocating stores a fix.
     */
    private double latitude = 0.0d;// 纬度
    private double longitude = 0.0d;// 经度
    private LocationManager locationManager;
    private Context context;

    LocationListener locationListener;
    /**
     * Set only by loadCachedLocation; startLocating and the geocode handler report to whatever is
     * set at that time.
     */
    LocationCallback callback;//定位回调对象
    SharedPreferences preferences;
    //定位到的位置信息，分别为国家、省、市
    String country = "", province = "", city = "";

    private static LocationHelper instance;

    private LocationHelper(Context ctxt) {
        context = ctxt;
        // The same preferences file that the geocode handler writes and loadCachedLocation reads.
        preferences = context.getSharedPreferences("weiyong", Context.MODE_PRIVATE);
        // 开始定位
        try {
            startLocating(ctxt);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取附近位置设置
     *
     * @param callback the callback object
     */
    public void loadCachedLocation(LocationCallback callback) {
        this.callback = callback;
        String country = preferences.getString("country", "");
        String province = preferences.getString("province", "");
        String city = preferences.getString("city", "");
        String cachedLatitude = preferences.getString("latitude", "");
        String cachedLongitude = preferences.getString("longitude", "");

        // Both coordinates must be cached, while empty names are passed on as they are. On a first
        // run nothing is reported, but the callback is still kept for later results.
        if (!TextUtils.isEmpty(cachedLongitude) && !TextUtils.isEmpty(cachedLatitude)) {
            this.callback.onLocationResolved(Double.valueOf(cachedLatitude), Double.valueOf(cachedLongitude), country, province, city);
        }
    }

    /**
     * 定位到当前的位置回调
     */
    public interface LocationCallback {
        /**
         * 定位成功后的回调函数
         *
         * @param latitude  纬度
         * @param longitude 经度
         * @param country   国
         * @param province  省
         * @param city      城市
         */
        public void onLocationResolved(double latitude, double longitude, String country, String province, String city);

        public void onLocationUnavailable();
    }

    //默认为单例模式
    public static LocationHelper getInstance(Context ctxt) {
        // The first caller's context is kept, and contexts passed later are ignored.
        if (instance == null) {
            instance = new LocationHelper(ctxt);
        }
        return instance;
    }

    public void startLocating(Context ctxt) {
        // An earlier listener is removed first, so only the new one stays registered.
        stopLocating();
        locationManager = (LocationManager) ctxt.getSystemService(Context.LOCATION_SERVICE);
        Location location = null;
        locationListener = new LocationUpdateListener(this);
        // 先通过GPS来获取位置
        location = getGpsLocation(ctxt, locationListener);
        // The network is tried only when GPS gave no fix and both connectivity checks pass.
        if (location == null && AssetReader.isNetworkAvailable(ctxt) && AssetReader.isNetworkConnected(ctxt)) {
            // 如果GPS定位失败，则通Network进行定位
            location = getNetworkLocation(ctxt, locationListener);
            // A network fix is reported at once, with the names from the previous geocode (empty
            // on the first run). A GPS fix is reported only after geocoding.
            if (location != null && callback != null) {
                callback.onLocationResolved(location.getLatitude(), location.getLongitude(), country, province, city);
            }
        }
        // If neither provider gave a fix, only the registered listener remains.
        if (location != null) {
            setLatitude(location.getLatitude()); // 纬度
            setLongitude(location.getLongitude());// 经度
            reverseGeocode();//根据经纬度获取详细地址
        }
    }

    /**
     * 获取GPS的位置信息
     *
     * @param ctxt     上下文
     * @param listener 监听者对象
     * @return 最后已知的GPS位置，GPS不可用时为null
     */
    private Location getGpsLocation(Context ctxt, LocationListener listener) {
        Location location = null;
        // 判断GPS是否可用
        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            // When GPS is disabled, this returns before any listener is registered.
            return null;
        }
        // 绑定监听，有4个参数
        // 参数1，设备：这里时GPS设备
        // 参数2，位置信息更新周期，单位毫秒
        // 参数3，位置变化最小距离，单位米
        // 参数4，监听
        if (locationManager.getAllProviders() != null
                && locationManager.getAllProviders().contains(
                LocationManager.GPS_PROVIDER)) {
            locationManager.requestLocationUpdates(
                    LocationManager.GPS_PROVIDER, 1000, 1, listener);
        }
        // 获取GPS的位置信息
        location = locationManager
                .getLastKnownLocation(LocationManager.GPS_PROVIDER);
        // May be null even with GPS enabled if no fix has been recorded yet.
        return location;
    }

    /**
     * 获取通过网络的位置信息
     *
     * @param ctxt     上下文
     * @param listener 监听者对象
     * @return 最后已知的网络位置，网络定位不可用时为null
     */
    private Location getNetworkLocation(Context ctxt, LocationListener listener) {
        Location location = null;
        // 判断Network是否可用
        if (!locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            return null;
        }
        // 绑定监听，有4个参数
        // 参数1，设备：这里时网络定位
        // 参数2，位置信息更新周期，单位毫秒
        // 参数3，位置变化最小距离，单位米
        // 参数4，监听
        if (locationManager.getAllProviders() != null
                && locationManager.getAllProviders().contains(
                LocationManager.NETWORK_PROVIDER)) {
            // The minimum distance is 0, so only the 1000 ms period limits updates.
            locationManager.requestLocationUpdates(
                    LocationManager.NETWORK_PROVIDER, 1000, 0, listener);
        }
        // 获取网络的位置信息
        location = locationManager
                .getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        return location;
    }

    /**
     * 通过谷歌的地图逆向解析方法获取其位置信息
     */
    final void reverseGeocode() {
        // Coordinates go in as Double.toString text, for example 39.9,116.4, and the names come
        // back in Chinese.
        String url = "http://www.google.cn/maps/api/geocode/json?latlng=" + getLatitude() + "," + getLongitude() + "&sensor=false&language=zh-CN";
        ArrayList<NameValuePair> pairs = new ArrayList<NameValuePair>();
        // The handler is given this helper so it can write the names back and stop locating.
        new HttpTask(new GeocodeResponseHandler(this, context, false)).get(url, pairs);
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    /**
     * 结束位置信息的监听
     */
    public void stopLocating() {
        // removeUpdates uses the current listener, so this must run before either field is
        // replaced. Afterwards both fields are null and startLocating can begin again.
        if (locationManager != null) {
            locationManager.removeUpdates(locationListener);
            locationManager = null;
        }
        if (locationListener != null) {
            locationListener = null;
        }
    }

}
