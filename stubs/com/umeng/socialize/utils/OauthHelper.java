package com.umeng.socialize.utils;

import android.content.Context;

import com.umeng.socialize.bean.h;
import com.umeng.socialize.controller.UMSocialService;

/**
 * Stand-in for Umeng social SDK's OauthHelper: whether the sign-in stand-in holds an
 * authorisation for the platform.
 */
public class OauthHelper {

    public static boolean isAuthenticated(Context context, h platform) {
        return UMSocialService.isAuthorized(platform);
    }
}
