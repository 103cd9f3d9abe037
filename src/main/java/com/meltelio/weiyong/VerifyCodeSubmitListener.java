/*
 * Submits the phone number and verification code typed on UserManagerActivity as a method "A1102"
 * request with the device id, posted as form field "data". VerifyCodeResponseCallback handles the
 * reply.
 */
package com.meltelio.weiyong;

import android.view.View;

import com.meltelio.weiyong.common.DisplayUtil;
import com.meltelio.weiyong.common.HttpTask;
import com.meltelio.weiyong.config.AppUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

class VerifyCodeSubmitListener implements View.OnClickListener {

    final UserManagerActivity activity;

    VerifyCodeSubmitListener(UserManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String phoneNumber = activity.phoneEdit.getText().toString();
        String verifyCode = activity.validateCodeEdit.getText().toString();
        // validateCode is called only when the phone number passes, so a bad number
        // short-circuits. Both checks must pass before anything is sent.
        boolean validateOK = activity.validatePhone(phoneNumber);
        if (validateOK) {
            validateOK = activity.validateCode(verifyCode);
        }

        if (validateOK) {
            JSONObject jsonObject = new JSONObject();
            try {
                // The mobile number and code are sent exactly as typed, without trimming.
                jsonObject.put("method", "A1102");
                jsonObject.put("device", DisplayUtil.getDeviceId(activity));
                jsonObject.put("mobile", phoneNumber);
                jsonObject.put("code", verifyCode);
                jsonObject = AppUtils.addCommonParams(activity, jsonObject);
            } catch (Exception e) {
                // If building the JSON throws, the trace is printed and the partly filled object
                // is still posted.
                e.printStackTrace();
            }

            List<NameValuePair> list = new ArrayList<NameValuePair>();
            BasicNameValuePair valuePair = new BasicNameValuePair("data", jsonObject.toString());
            list.add(valuePair);
            VerifyCodeResponseCallback callback = new VerifyCodeResponseCallback(this, activity, true);
            HttpTask task = new HttpTask(callback);
            task.post("http://api.service.example/service", list);
        }
    }
}
