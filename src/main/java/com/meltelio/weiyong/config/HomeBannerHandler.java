/*
 * Handles the home banner response. It reads the first entry of a JSON array and sets the display
 * timeout. It downloads the entry's image into the cache when update_time has changed or when no
 * cached image exists.
 */
package com.meltelio.weiyong.config;

import android.app.Activity;
import android.content.Context;

import com.meltelio.weiyong.common.PrefsUtil;
import com.meltelio.weiyong.common.ResponseHandler;

import org.json.JSONArray;
import org.json.JSONObject;

final class HomeBannerHandler extends ResponseHandler {
	final Activity activity;

	HomeBannerHandler(Context context, boolean showing, Activity activity) {
		super(context, showing);
		this.activity = activity;
	}

	@Override
	protected void onSuccess(String response) {
		try {
			JSONArray bannerArray = new JSONArray(response);
			if (bannerArray != null && bannerArray.length() > 0) {
				JSONObject bannerData = bannerArray.getJSONObject(0);
				// display_time is in seconds; a value of 3 becomes 3000 ms.
				AppConstants.TIMEOUT_MS = bannerData.getInt("display_time") * 1000;
				// The stored value is read with a Long default, so the cast holds; comparing it
				// with the primitive from getLong unboxes it, making this a numeric comparison.
				if ((Long) PrefsUtil.getValue(activity, "weyoo_home_update", 0L) != bannerData.getLong("update_time")) {
					PrefsUtil.putValue(activity, "weyoo_home_update", bannerData.getLong("update_time"));
					AppUtils.downloadFile(activity, bannerData.getString("image"), AppUtils.getCachePath());
				} else {
					if (!AppUtils.hasCachedImage()) {
						AppUtils.downloadFile(activity, bannerData.getString("image"), AppUtils.getCachePath());
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// This runs even after a swallowed parse error, so the tip dialog is still dismissed.
		super.onSuccess(response);
	}

	@Override
	protected void onFailure(String errorMsg) {
		super.onFailure(errorMsg);
	}
}
