package com.umeng.socialize.weixin.c;

import android.app.Activity;
import android.os.Bundle;

/**
 * Stand-in for Umeng social SDK's WeChat callback activity (WXCallbackActivity, obfuscated as
 * weixin.c.a_2). No WeChat client answers here, so it only closes itself.
 */
public class a_2 extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
