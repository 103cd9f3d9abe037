/*
 * Handles the server's reply to a feedback submission from SetActivity. A JSON code of 0 clears
 * both input fields, shows a success toast and closes the page, while any other code shows the
 * server's msg as a toast. Malformed JSON is only printed, and the base onSuccess runs afterwards
 * in every case.
 */
package com.meltelio.weiyong;

import android.content.Context;
import android.widget.Toast;

import com.meltelio.weiyong.common.Logger;
import com.meltelio.weiyong.common.ResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

class FeedbackResponseCallback extends ResponseHandler{
    final SetActivity activity;

    FeedbackResponseCallback(SetActivity activity, Context context, boolean showToast)
    {
        super(context, showToast);
        this.activity = activity;
    }

    protected void onFailure(String errorMsg)
    {
        super.onFailure(errorMsg);
    }

    protected void onSuccess(String result)
    {
        Logger.d("logtag", result);
        try
        {
            JSONObject json = new JSONObject(result);
            // A missing code or msg key throws JSONException, which is caught below, so no toast
            // is shown and the page stays open.
            if (json.getInt("code") == 0)
            {
                this.activity.feedbackTitleInput.setText("");
                this.activity.feedbackContentInput.setText("");
                Toast.makeText(this.activity, "反馈成功！", Toast.LENGTH_LONG).show();
                this.activity.closePage();
            }
            else
            {
                Toast.makeText(this.activity, json.getString("msg"), Toast.LENGTH_LONG).show();
            }
        }catch (JSONException e){
            e.printStackTrace();
        }
        super.onSuccess(result);
    }
}
