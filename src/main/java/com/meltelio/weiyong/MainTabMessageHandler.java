/*
 * Main-thread handler of the main tab. Message 0, sent by AppUpdateCallback after it stores
 * "is_add", shows the menu's red dot when that value is 1, mirrors the choice into "l_add" and
 * "msg_new", and redraws the menu. Message 1 posts home info.
 */
package com.meltelio.weiyong;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;

import com.meltelio.weiyong.common.PrefsUtil;
import com.meltelio.weiyong.config.AppUtils;

class MainTabMessageHandler extends Handler {

    MainTabMessageHandler(MainTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                // Compared as a string, so an int or a string 1 under "is_add" both match; the
                // default 0 means no dot.
                if (("" + PrefsUtil.getValue(activity, "is_add", 0)).equals("1")) {
                    activity.redPointView.setVisibility(View.VISIBLE);
                    PrefsUtil.putValue(activity, "l_add", true);
                    PrefsUtil.putValue(activity, "msg_new", true);
                    Log.e("显示红点", "yes");
                } else {
                    // Only the flags are reset here; a dot already shown stays until
                    // MainTabRedDotDismissListener or the news menu row hides it.
                    PrefsUtil.putValue(activity, "l_add", false);
                    PrefsUtil.putValue(activity, "msg_new", false);
                    Log.e("显示红点", "no");
                }
                activity.menuAdapter.notifyDataSetChanged();
                break;
            case 1:
                AppUtils.postHomeInfo(activity);
                break;
        }
    }

    final MainTabActivity activity;
}
