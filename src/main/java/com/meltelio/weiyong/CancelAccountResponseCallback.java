/*
 * Handles a successful account-cancellation response. It takes the "uid" the server returns and
 * stores it as the current user id, resets the "ISAPPMOVE" preference to "0", and closes
 * UserModifyActivity with RESULT_OK and an intent naming MainTabActivity.
 */
package com.meltelio.weiyong;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.meltelio.weiyong.common.ResponseHandler;
import com.meltelio.weiyong.config.AppUtils;

import org.json.JSONObject;

class CancelAccountResponseCallback extends ResponseHandler {

    final CancelAccountConfirmListener listener;

    CancelAccountResponseCallback(CancelAccountConfirmListener listener, Context context, boolean isDialogFlag) {
        super(context, isDialogFlag);
        this.listener = listener;
    }

    @Override
    protected void onSuccess(String result) {
        Log.e("zsw", result);
        super.onSuccess(result);
        try {
            // If the result is not JSON or has no "uid", the exception is caught and nothing is
            // saved, so the activity stays open.
            JSONObject jsonObject = new JSONObject(result);
            String uid = jsonObject.getString("uid");
            listener.listener.activity.saveUserId(uid);
            AppUtils.putPref(listener.listener.activity, "ISAPPMOVE", "0");
            Intent intent = new Intent(listener.listener.activity, MainTabActivity.class);
            listener.listener.activity.setResult(Activity.RESULT_OK, intent);
            listener.listener.activity.finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
