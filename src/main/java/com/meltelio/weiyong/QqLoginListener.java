/*
 * When the button is tapped, starts a social login by passing h.QQ to
 * UserManagerActivity.authorizePlatform.
 */
package com.meltelio.weiyong;

import android.view.View;

import com.umeng.socialize.bean.h;

class QqLoginListener implements View.OnClickListener {

    final UserManagerActivity activity;

    QqLoginListener(UserManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.authorizePlatform(h.QQ);
    }
}
