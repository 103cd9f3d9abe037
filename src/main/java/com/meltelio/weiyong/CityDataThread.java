/*
 * Builds the city request JSON on a worker thread and signals the activity's handler with message
 * 0 once it is ready. A forced update first restores cached adverts and adds the stored update
 * time.
 */
package com.meltelio.weiyong;

import com.meltelio.weiyong.common.PrefsUtil;
import com.meltelio.weiyong.config.AppUtils;

import org.json.JSONObject;

class CityDataThread extends Thread {
    final boolean forceUpdate;

    final CityActivity activity;

    CityDataThread(CityActivity cityActivity, boolean forceUpdate) {
        super();
        this.activity = cityActivity;
        this.forceUpdate = forceUpdate;

    }

    @Override
    public void run() {
        // jsonData is replaced at the start, so the request never carries fields from an earlier
        // run.
        activity.jsonData = new JSONObject();
        try {
            activity.jsonData.put("method", "A1401");
            String province = String.valueOf(PrefsUtil.getValue(activity, "province", ""));
            activity.jsonData.put("city_name", province);

            if (forceUpdate) {

                activity.singleItemIndexes.clear();

                activity.restoreAdverts(activity);
                activity.handler.sendEmptyMessage(1);

                // The cast needs the stored value to be a Long; otherwise the catch logs the error
                // and message 0 is never sent.
                Long updateTime = (Long) PrefsUtil.getValue(activity, "updateTime", 0l);
                activity.jsonData.put("update_time", updateTime);
            }

            activity.jsonData = AppUtils.addCommonParams(activity, activity.jsonData);
            activity.handler.sendEmptyMessage(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
