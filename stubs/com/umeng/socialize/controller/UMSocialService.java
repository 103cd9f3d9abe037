package com.umeng.socialize.controller;

import android.content.Context;
import android.os.Bundle;

import com.umeng.socialize.bean.h;
import com.umeng.socialize.bean.n;
import com.umeng.socialize.controller.listener.SocializeListeners;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for Umeng social SDK's sign-in service (UMSocialService). It signs in nobody: an OAuth
 * request is answered at once with a uid made from the platform, and a user-info request with
 * the fields that platform would give, made from the request.
 */
public class UMSocialService {

    static final Set<h> authorized = new HashSet<h>();

    public void doOauthVerify(Context context, h platform, SocializeListeners.UMAuthListener listener) {
        listener.b(platform);
        authorized.add(platform);
        Bundle value = new Bundle();
        value.putString("uid", uidOf(platform));
        listener.a(value, platform);
    }

    public void getPlatformInfo(Context context, h platform, SocializeListeners.UMDataListener listener) {
        listener.b();
        Map<String, Object> info = new HashMap<String, Object>();
        String nickname = platform.name().toLowerCase() + "用户";
        if (platform == h.WEIXIN) {
            info.put("openid", uidOf(platform));
            info.put("nickname", nickname);
            info.put("headimgurl", "");
        } else {
            info.put("uid", uidOf(platform));
            info.put("screen_name", nickname);
            info.put("profile_image_url", "");
        }
        listener.a(200, info);
    }

    public void deleteOauth(Context context, h platform, SocializeListeners.SocializeClientListener listener) {
        listener.a();
        authorized.remove(platform);
        listener.a(200, new n());
    }

    public static boolean isAuthorized(h platform) {
        return authorized.contains(platform);
    }

    private static String uidOf(h platform) {
        return platform.name().toLowerCase() + "_openid";
    }
}
