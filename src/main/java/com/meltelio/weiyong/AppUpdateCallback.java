/*
 * Handles the server's reply to an update check. It reads the ad switch and the red-dot flag from
 * the JSON, stores the flag, and signals the main tab's UI handler. It then picks a toast or a
 * confirm dialog from the reply's code. The parsed values are shared through
 * AppConstants.displayAd and the "is_add" preference, which MainTabMessageHandler reads when
 * message 0 arrives.
 */
package com.meltelio.weiyong;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.meltelio.weiyong.common.PrefsUtil;
import com.meltelio.weiyong.common.ResponseHandler;
import com.meltelio.weiyong.config.AppConstants;
import com.meltelio.weiyong.config.AppUtils;

import org.json.JSONObject;

class AppUpdateCallback extends ResponseHandler {
    AppUpdateCallback(MainTabActivity activity,Context context, boolean showProgress,Activity softActivity,int flag) {
        super(context, showProgress);
        this.activity = activity;
        this.softActivity = softActivity;
        this.flag = flag;
    }

    @Override
    protected void onSuccess(String msg) {
        Log.e("更新返回数据",msg);
        try {
            JSONObject jsonObject = new JSONObject(msg);

            // getBoolean throws when "display_ad" is absent, which jumps to the catch and skips
            // everything after it, including the red-dot update; optInt below falls back to 0
            // instead.
            AppConstants.displayAd = jsonObject.getBoolean("display_ad");

            int isAdd = jsonObject.optInt("add_red");
            PrefsUtil.putValue(softActivity, "is_add", isAdd);
            // Sent only after the preference write, so the handler's case 0 reads the new value.
            activity.uiHandler.sendEmptyMessage(0);
            Log.e("是否要显示红点",isAdd + "-->");
            Log.e("dev", AppConstants.displayAd+"display_ad="+jsonObject.getBoolean("display_ad"));


            if (jsonObject.getInt("code") == 0) {

                // With flag 1 an up-to-date reply shows a toast; any other flag keeps the check
                // silent when nothing is new.
                if (flag == 1) {
                    AppUtils.showSuccessToast(softActivity, "已是最新版本");
                }
            } else if (jsonObject.getInt("code") == -1) {

                AppUtils.showConfirmDialog(softActivity, jsonObject.getString("web"),
                        "有新版本更新，是否更新", 2);
            } else if (jsonObject.getInt("code") == -2) {

                AppUtils.showConfirmDialog(softActivity, jsonObject.getString("web"),
                        "有新版本更新，是否更新", 4);
            } else {
                Toast.makeText(softActivity, jsonObject.getString("msg"),
                        Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs even when parsing failed, since the catch only prints the trace.
        super.onSuccess(msg);
    }

    @Override
    protected void onFailure(String msg) {
        super.onFailure(msg);
    }

    final MainTabActivity activity;
    final int flag;
    final Activity softActivity;
}
