/*
 * Holds shared constants: integer message codes that handlers switch on, string keys named for web
 * item fields, and one mutable delay value.
 */
package com.meltelio.weiyong.common;

public class AppConstants {

    /**
     * CallbackHandler reacts only to the success and failure codes, so MSG_CANCEL has no case
     * there and is ignored by it.
     */
    public static final int MSG_SUCCESS = 101;
    public static final int MSG_FAILURE = 102;
    public static final int MSG_CANCEL = 103;

    public static final String EXTRA_WEB_URL = "EXTRAWEBURL";
    public static final String EXTRA_WEB_APP_ID = "EXTRAWEBAPPID";
    public static final String EXTRA_WEB_BYTE_URL = "EXTRAWEBBYTEURL";
    public static final String EXTRA_WEB_CHINESE_NAME = "EXTRAWEBCHINESENAME";
    public static final String EXTRA_WEB_BUNDLE = "EXTRAWEBBUNDLE";
    public static final String EXTRA_WEB_IMG_URL = "EXTRAWEBIMGURL";
    public static final String EXTRA_WEB_CATE = "EXTRAWEBCATE";
    public static final String EXTRA_WEB_APP_SIZE = "EXTRAWEBAPPSIZE";
    /**
     * This is not final, so any code can change the value at runtime, unlike the other constants.
     */
    public static int DELAY_MS = 1000;
}
