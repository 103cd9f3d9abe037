/*
 * Logs a successful response under the tag "result", runs the base ResponseHandler handling, and
 * passes the raw text to UserManagerActivity.startBackgroundTask.
 */
package com.meltelio.weiyong;

import android.content.Context;

import com.meltelio.weiyong.common.Logger;
import com.meltelio.weiyong.common.ResponseHandler;

class UserManagerResponseCallback extends ResponseHandler {

    final UserManagerActivity activity;

    UserManagerResponseCallback(UserManagerActivity activity, Context context, boolean isDialogFlag) {
        super(context, isDialogFlag);
        this.activity = activity;
    }

    @Override
    protected void onSuccess(String result) {
        Logger.d("result", result);
        super.onSuccess(result);
        activity.startBackgroundTask(result);
    }
}
