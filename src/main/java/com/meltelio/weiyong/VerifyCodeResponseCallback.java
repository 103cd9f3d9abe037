/*
 * Logs the reply to VerifyCodeSubmitListener's method "A1102" request, runs the base handling, and
 * passes the text to UserManagerActivity.handleLoginResponse, the same method that
 * ThirdPartyLoginResponseCallback uses.
 */
package com.meltelio.weiyong;

import android.content.Context;

import com.meltelio.weiyong.common.Logger;
import com.meltelio.weiyong.common.ResponseHandler;

class VerifyCodeResponseCallback extends ResponseHandler {

    final VerifyCodeSubmitListener listener;

    VerifyCodeResponseCallback(VerifyCodeSubmitListener listener, Context context, boolean isDialogFlag) {
        super(context, isDialogFlag);
        this.listener = listener;
    }

    @Override
    protected void onSuccess(String result) {
        Logger.d("result", result);
        super.onSuccess(result);
        listener.activity.handleLoginResponse(result);
    }
}
