package com.umeng.socialize.bean;

/**
 * Stand-in for Umeng social SDK's platform enum (SHARE_MEDIA, obfuscated as bean.h): only the
 * platforms the app names.
 */
public enum h {
    WEIXIN, SINA, QQ
}
