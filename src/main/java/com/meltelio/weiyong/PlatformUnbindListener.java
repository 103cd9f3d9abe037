/*
 * Reports the result of removing a platform's authorization on UserManagerActivity as a short
 * toast naming that platform; the no-argument callback is empty.
 */
package com.meltelio.weiyong;

import android.widget.Toast;

import com.umeng.socialize.bean.h;
import com.umeng.socialize.bean.n;
import com.umeng.socialize.controller.listener.SocializeListeners;

class PlatformUnbindListener implements SocializeListeners.SocializeClientListener{

    final UserManagerActivity activity;
    final h platform;

    PlatformUnbindListener(UserManagerActivity activity, h platform) {
        this.activity = activity;
        this.platform = platform;
    }

    @Override
    public void a() {
    }

    @Override
    public void a(int status, n response) {
        // Status 200 counts as success. Any other status shows the failure text with the status in
        // brackets, e.g. 500 gives "解除…平台授权失败[500]".
        String text = "解除" + platform.toString() + "平台授权成功";
        if (status != 200) {
            text = "解除" + platform.toString() + "平台授权失败[" + status + "]";
        }
        Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
    }
}
