/*
 * Turns the profile map returned by the social SDK into a method "A1103" login request. It picks
 * the nickname and head-image keys that match the platform, adds the open id and an auth type, and
 * posts the JSON as form field "data". ThirdPartyLoginResponseCallback handles the reply. b()
 * shows the tip dialog, and a null map dismisses it without sending anything.
 */
package com.meltelio.weiyong;

import com.umeng.socialize.bean.h;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.meltelio.weiyong.common.HttpTask;
import com.meltelio.weiyong.config.AppUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

class ThirdPartyUserInfoListener implements SocializeListeners.UMDataListener {

    final UserManagerActivity activity;
    final h platform;
    final String openId;

    ThirdPartyUserInfoListener(UserManagerActivity activity, h platform, String openId) {
        this.activity = activity;
        this.platform = platform;
        this.openId = openId;
    }

    @Override
    public void b() {
        AppUtils.showTipDialog(activity, true);
    }

    @Override
    public void a(int status, Map<String, Object> info) {
        // The status argument is not read; only whether the map is null decides what happens.
        if (info != null) {
            // The auth type is 1 for h.WEIXIN, 2 for h.SINA and 3 for h.QQ. Any other platform
            // sends 1 with an empty nickname and an empty head image.
            int authType = 1;
            String nickname = "";
            String headImg = "";
            // h.WEIXIN reads the "nickname" and "headimgurl" keys, while the other two platforms
            // read "screen_name" and "profile_image_url". A missing key gives null, and putting a
            // null value into the JSON leaves that field out.
            if (platform == h.WEIXIN) {
                nickname = (String) info.get("nickname");
                headImg = (String) info.get("headimgurl");
            } else if (platform == h.SINA) {
                authType = 2;
                nickname = (String) info.get("screen_name");
                headImg = (String) info.get("profile_image_url");
            } else if (platform == h.QQ) {
                authType = 3;
                nickname = (String) info.get("screen_name");
                headImg = (String) info.get("profile_image_url");
            }

            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("method", "A1103");
                jsonObject.put("open_id", openId);
                jsonObject.put("auth_type", authType);
                jsonObject.put("nickname", nickname);
                jsonObject.put("head_image", headImg);
                jsonObject = AppUtils.addCommonParams(activity, jsonObject);
            } catch (Exception e) {
                // Exceptions are printed, and the request is still posted with whatever fields
                // were set.
                e.printStackTrace();
            }

            List<NameValuePair> list = new ArrayList<NameValuePair>();
            BasicNameValuePair valuePair = new BasicNameValuePair("data", jsonObject.toString());
            list.add(valuePair);
            ThirdPartyLoginResponseCallback callback = new ThirdPartyLoginResponseCallback(this, activity, true);
            HttpTask task = new HttpTask(callback);
            task.post("http://api.service.example/service", list);
        } else {
            AppUtils.dismissTipDialog();
        }
    }
}
