package com.meltelio.weiyong;

import android.content.Context;

import com.meltelio.weiyong.common.ResponseHandler;
import com.meltelio.weiyong.config.AppUtils;

class SubmitResponseCallback extends ResponseHandler {
    final SubmitfinderActivity activity;

    SubmitResponseCallback(SubmitfinderActivity paramSubmitfinderActivity, Context paramContext, boolean paramBoolean) {
        super(paramContext, paramBoolean);
        this.activity = paramSubmitfinderActivity;
    }

    protected void onFailure(String paramString) {
        super.onFailure(paramString);
    }

    /**
     * Every success response counts as submitted, because the body is never inspected. super runs
     * before the toast and finish; the finder reloads its newest items when it shows again.
     */
    protected void onSuccess(String paramString) {
        super.onSuccess(paramString);
        FinderActivity.needRefresh = true;
        AppUtils.showSuccessToast(this.activity, "提交成功");
        this.activity.finish();
    }
}
