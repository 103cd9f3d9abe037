/*
 * Handler base class for HttpTask's message codes. It shows or dismisses the tip dialog, shows
 * toasts for network and server errors, and forwards to onSuccess or onFailure, which subclasses
 * override. Overrides should call super so that the dialog is dismissed. onMessage is called after
 * every message, whatever its code.
 */
package com.meltelio.weiyong.common;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.meltelio.weiyong.config.AppUtils;

import org.json.JSONObject;

public class ResponseHandler extends Handler {
    private Context context;
    /**
     * When false, this suppresses the tip dialog and the fixed error toasts, but not the
     * server-message toast in code 4 or the empty-response toast in code 2.
     */
    private boolean showToast = true;

    public ResponseHandler(Context context) {
        this.context = context;
    }

    public ResponseHandler(Context context, boolean flag) {
        this.context = context;
        showToast = flag;
    }

    protected void onStart() {
        if (showToast)
            AppUtils.showTipDialog(context, true);
    }

    protected void onMessage(Message msg) {
    }

    protected void onSuccess(String result) {
        AppUtils.dismissTipDialog();
    }

    protected void onFailure(String errorMsg) {
        AppUtils.dismissTipDialog();
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case 0:
            Log.d(context.getClass().getSimpleName(), "http connection start...");
            onStart();
            break;
        case 1:
            // Code 1 carries the exception from HttpTask's generic catch; the dialog is dismissed
            // here even if showToast kept it from appearing.
            AppUtils.dismissTipDialog();
            Exception exception = (Exception) msg.obj;
            exception.printStackTrace();
            Log.e(context.getClass().getSimpleName(), "connection fail." + exception.getMessage());
            showErrorToast("网络连接失败，请检查网络!");
            onFailure("connection fail");
            break;
        case 2:// 成功
            if (showToast)
                AppUtils.dismissTipDialog();
            String result = (String) msg.obj;
            // A null or empty body shows a toast regardless of showToast and skips onSuccess
            // entirely, so subclasses get no callback except onMessage.
            if (result == null || result.equals("")) {
                Toast.makeText(context, "Response data is null", Toast.LENGTH_LONG).show();
                break;
            }
            onSuccess(result);
            break;
        case 3://连接超时
            AppUtils.dismissTipDialog();
            ((Exception) msg.obj).printStackTrace();
            showErrorToast("连接超时，请检查网络重新连接!");
            onFailure("connection fail");
            break;
        case 4:
            AppUtils.dismissTipDialog();
            String errorMsg = "";
            JSONObject json;
            try {
                json = new JSONObject((String) msg.obj);
                // The error body is expected to be JSON with a "message" field; if parsing fails,
                // errorMsg stays empty and onFailure receives "".
                errorMsg = json.getString("message");
                Toast.makeText(context, errorMsg, Toast.LENGTH_LONG).show();
            } catch (Exception e) {
                showErrorToast("网络数据异常，请重新连接!");
            }

            onFailure(errorMsg);
            break;
        default:
            break;
        }

        onMessage(msg);
    }

    private void showErrorToast(String content) {
        if (showToast) {
            Toast.makeText(context, content, Toast.LENGTH_SHORT).show();
        }
    }
}
