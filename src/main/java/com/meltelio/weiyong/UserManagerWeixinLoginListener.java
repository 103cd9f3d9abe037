package com.meltelio.weiyong;

import android.view.View;

import com.umeng.socialize.bean.h;

class UserManagerWeixinLoginListener implements View.OnClickListener {
    final UserManagerActivity activity;

    UserManagerWeixinLoginListener(UserManagerActivity paramUserManagerActivity) {
        this.activity = paramUserManagerActivity;
    }

    /**
     * Starts login through performUmLogin with h.WEIXIN.
     */
    public void onClick(View paramView) {
        this.activity.performUmLogin(h.WEIXIN);
    }
}
