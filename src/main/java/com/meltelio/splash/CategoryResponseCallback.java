package com.meltelio.splash;

import android.content.Context;
import android.widget.Toast;

import com.meltelio.weiyong.common.ResponseHandler;

import org.json.JSONArray;

/**
 * The A2006 categories: builds the picker page. Does what the current splash's
 * InitResponseHandler does on success for this older splash, which has no error page.
 */
class CategoryResponseCallback extends ResponseHandler {
    final SwitchViewDemoActivity activity;

    CategoryResponseCallback(SwitchViewDemoActivity activity, Context context, boolean showDialog) {
        super(context, showDialog);
        this.activity = activity;
    }

    protected void onSuccess(String content) {
        try {
            this.activity.categories = new JSONArray(content);
            this.activity.setupInitPage();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this.activity, "数据异常", Toast.LENGTH_LONG).show();
        }
        super.onSuccess(content);
    }
}
