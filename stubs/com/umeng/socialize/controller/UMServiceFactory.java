package com.umeng.socialize.controller;

/**
 * Stand-in for Umeng social SDK's UMServiceFactory: hands out the sign-in service stand-in.
 */
public class UMServiceFactory {

    public static UMSocialService getUMSocialService(String descriptor) {
        return new UMSocialService();
    }
}
