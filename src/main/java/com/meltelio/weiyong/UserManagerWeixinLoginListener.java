/*
 * Starts a login on a click through UserManagerActivity.performUmLogin, passing the WEIXIN
 * constant of h.
 */
package com.meltelio.weiyong;

import android.view.View;

import com.umeng.socialize.bean.h;

class UserManagerWeixinLoginListener implements View.OnClickListener {
    final UserManagerActivity activity;

    UserManagerWeixinLoginListener(UserManagerActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        this.activity.performUmLogin(h.WEIXIN);
    }
}
