package com.meltelio.weiyong;

import android.content.Context;

import com.meltelio.weiyong.common.ResponseHandler;
import com.meltelio.weiyong.config.AppUtils;

class SubmitResponseCallback extends ResponseHandler {
    final SubmitfinderActivity activity;

    SubmitResponseCallback(SubmitfinderActivity activity, Context context, boolean showProgress) {
        super(context, showProgress);
        this.activity = activity;
    }

    protected void onFailure(String errorMsg) {
        super.onFailure(errorMsg);
    }

    /**
     * Every success response counts as submitted, because the body is never inspected. super runs
     * before the toast and finish; the finder reloads its newest items when it shows again.
     */
    protected void onSuccess(String result) {
        super.onSuccess(result);
        FinderActivity.needRefresh = true;
        AppUtils.showSuccessToast(this.activity, "提交成功");
        this.activity.finish();
    }
}
