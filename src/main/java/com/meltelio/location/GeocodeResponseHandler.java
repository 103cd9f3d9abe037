/*
 * Parses a reverse-geocoding JSON reply into the helper's country, province and city. It then
 * saves those with the coordinates to the helper's preferences, reports them to the helper's
 * callback and stops location updates. The helper's package-private fields are shared state: this
 * handler writes them and LocationHelper's getters read them.
 */
package com.meltelio.location;

import android.content.Context;

import com.meltelio.weiyong.common.ResponseHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class GeocodeResponseHandler extends ResponseHandler {
    final LocationHelper helper;

    GeocodeResponseHandler(LocationHelper helper, Context context, boolean showDialog) {
        super(context, showDialog);
        this.helper = helper;
    }

    @Override
    protected void onSuccess(String content) {
        // 解析获取的城市名称
        try {
            JSONObject json = new JSONObject(content);
            JSONArray resultArray = json.optJSONArray("results");
            for (int i = 0; i < resultArray.length(); i++) {
                JSONObject result = resultArray.optJSONObject(i);
                JSONArray addressComponents = result.optJSONArray("address_components");
                for (int j = 0; j < addressComponents.length(); j++) {
                    JSONObject addressComponent = addressComponents.optJSONObject(j);
                    // Matching uses the whole types array as JSON text, so order and extra entries
                    // matter: ["political","locality"] would not match. Later matches, across all
                    // results, overwrite earlier ones.
                    String type = addressComponent.optJSONArray("types").toString();
                    if ("[\"country\",\"political\"]".equals(type)) {//国
                        helper.setCountry(addressComponent.optString("long_name"));
                    }
                    if ("[\"locality\",\"political\"]".equals(type)) {//省
                        helper.setProvince(addressComponent.optString("long_name"));
                    }
                    if ("[\"sublocality_level_1\",\"sublocality\",\"political\"]".equals(type)) {//市
                        helper.setCity(addressComponent.optString("long_name"));
                    }
                }
            }
            // Coordinates are stored as strings, which loadCachedLocation parses back with
            // Double.valueOf. commit writes synchronously.
            helper.preferences.edit().putString("country", helper.country)
                    .putString("province", helper.province)
                    .putString("city", helper.city)
                    .putString("latitude", String.valueOf(helper.getLatitude()))
                    .putString("longitude", String.valueOf(helper.getLongitude())).commit();
            helper.callback.onLocationResolved(helper.getLatitude(), helper.getLongitude(), helper.country, helper.province, helper.city);
            // Unregisters the listener, so one successful reply ends the current locating run.
            helper.stopLocating();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        super.onSuccess(content);
    }
}
