/*
 * After a successful request it writes "0" to the "ISAPPMOVE" preference, before the base
 * handler's own success handling.
 */
package com.meltelio.weiyong;

import android.content.Context;

import com.meltelio.weiyong.common.ResponseHandler;
import com.meltelio.weiyong.config.AppUtils;

class MainTabMoveCallback extends ResponseHandler {

    MainTabMoveCallback(MainTabActivity activity,Context context, boolean showProgress) {
        super(context,showProgress);
        this.activity = activity;
    }
    
    @Override
    protected void onSuccess(String response) {
        AppUtils.putPref(activity, "ISAPPMOVE", "0");
        super.onSuccess(response);
    }
    
    final MainTabActivity activity;
}
