package com.meltelio.weiyong;

import android.content.Context;
import android.widget.Toast;

import com.meltelio.weiyong.common.Logger;
import com.meltelio.weiyong.common.ResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

class FeedbackResponseCallback extends ResponseHandler{
    final SetActivity activity;

    FeedbackResponseCallback(SetActivity paramSetActivity, Context paramContext, boolean paramBoolean)
    {
        super(paramContext, paramBoolean);
        this.activity = paramSetActivity;
    }

    protected void onFailure(String paramString)
    {
        super.onFailure(paramString);
    }

    protected void onSuccess(String paramString)
    {
        // The full response body is logged before parsing.
        Logger.d("logtag", paramString);
        try
        {
            JSONObject localJSONObject = new JSONObject(paramString);
            // Only code 0 clears both inputs, shows a toast and closes the page. Otherwise the
            // inputs keep their text and the server msg is shown.
            if (localJSONObject.getInt("code") == 0)
            {
                this.activity.feedbackTitleInput.setText("");
                this.activity.feedbackContentInput.setText("");
                Toast.makeText(this.activity, "反馈成功！", 1).show();
                this.activity.closePage();
            }
            else
            {
                Toast.makeText(this.activity, localJSONObject.getString("msg"), 1).show();
            }
        }catch (JSONException localJSONException){
            localJSONException.printStackTrace();
        }
        super.onSuccess(paramString);
    }
}
