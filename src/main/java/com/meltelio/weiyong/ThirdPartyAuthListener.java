/*
 * Receives authorization results from the social SDK for UserManagerActivity. When the result
 * bundle carries a non-empty "uid", that value becomes the open id passed to requestPlatformInfo.
 * An empty or missing "uid" shows a failure toast instead.
 */
package com.meltelio.weiyong;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.umeng.socialize.a.a_2;
import com.umeng.socialize.bean.h;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.meltelio.weiyong.config.AppUtils;

class ThirdPartyAuthListener implements SocializeListeners.UMAuthListener {

    final UserManagerActivity activity;

    ThirdPartyAuthListener(UserManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void b(h platform) {
    }

    @Override
    public void a(a_2 socializeException, h platform) {
        // This callback and a(h) only dismiss the tip dialog, while b(h) is empty.
        AppUtils.dismissTipDialog();
    }

    @Override
    public void a(Bundle value, h platform) {
        String openId = value.getString("uid");
        // TextUtils.isEmpty treats both null and "" as missing.
        if (!TextUtils.isEmpty(openId)) {
            activity.requestPlatformInfo(openId, platform);
        } else {
            AppUtils.dismissTipDialog();
            Toast.makeText(activity, "授权失败...", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void a(h platform) {
        AppUtils.dismissTipDialog();
    }
}
