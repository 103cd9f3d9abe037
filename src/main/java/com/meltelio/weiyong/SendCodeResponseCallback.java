/*
 * On a successful response to SendCodeListener's method "A1101" request, runs the base
 * ResponseHandler handling and then calls startCountdown on the activity.
 */
package com.meltelio.weiyong;

import android.content.Context;

import com.meltelio.weiyong.common.ResponseHandler;

class SendCodeResponseCallback extends ResponseHandler {

    final SendCodeListener listener;

    SendCodeResponseCallback(SendCodeListener listener, Context context, boolean isDialogFlag) {
        super(context, isDialogFlag);
        this.listener = listener;
    }

    @Override
    protected void onSuccess(String result) {
        super.onSuccess(result);
        listener.activity.startCountdown();
    }
}
