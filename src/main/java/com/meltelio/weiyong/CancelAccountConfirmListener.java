/*
 * Sends the account-cancellation request once the user confirms. It builds a JSON body with method
 * code "A1105", the device id and the token, adds app data and common parameters through AppUtils,
 * and posts it as the single form field "data". CancelAccountResponseCallback receives the reply,
 * with the activity as its context.
 */
package com.meltelio.weiyong;

import android.content.DialogInterface;

import com.meltelio.weiyong.common.DisplayUtil;
import com.meltelio.weiyong.common.HttpTask;
import com.meltelio.weiyong.common.ResponseHandler;
import com.meltelio.weiyong.config.AppConstants;
import com.meltelio.weiyong.config.AppUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

class CancelAccountConfirmListener implements DialogInterface.OnClickListener {

    final CancelAccountClickListener listener;

    CancelAccountConfirmListener(CancelAccountClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("method", "A1105");
            jsonObject.put("device", DisplayUtil.getDeviceId(listener.activity));
            jsonObject.put("token", AppConstants.token);
            // Each helper returns the object that the next step uses, so buildAppsJson runs before
            // addCommonParams.
            jsonObject = AppUtils.buildAppsJson(listener.activity, jsonObject);
            jsonObject = AppUtils.addCommonParams(listener.activity, jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
        List<NameValuePair> list = new ArrayList<NameValuePair>();
        BasicNameValuePair valuePair = new BasicNameValuePair("data", jsonObject.toString());
        list.add(valuePair);
        // true is passed to ResponseHandler as isDialogFlag.
        ResponseHandler callback = new CancelAccountResponseCallback(this, listener.activity, true);
        HttpTask task = new HttpTask(callback);
        task.post("http://api.service.example/service", list);
    }
}
