/*
 * Background task for the news screen. It prepares a looper on its own thread and builds a JSON
 * request with method "A1501" and the last message id from "max_m_size". It adds the common
 * parameters, sends the JSON via HttpTask as the "data" parameter, and then loops until
 * NewsFetchCallback quits the looper.
 */
package com.meltelio.weiyong;

import android.os.Looper;

import com.meltelio.weiyong.common.HttpTask;
import com.meltelio.weiyong.common.PrefsUtil;
import com.meltelio.weiyong.config.AppUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

class NewsFetchRunnable implements Runnable {
    NewsFetchRunnable(NewsActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void run() {
        // The looper must exist before the callback is created on this thread, and loop() comes
        // last because it blocks until quit.
        Looper.prepare();
        JSONObject json = new JSONObject();
        try {
            json.put("method", "A1501");
            json.put("lastId",
                    PrefsUtil.getValue(activity, "max_m_size", 0));
            // If building the JSON fails, the partly filled object is still sent.
            json = AppUtils.addCommonParams(activity, json);
        } catch (Exception e) {
            e.printStackTrace();
        }
        List<NameValuePair> parameters = new ArrayList<NameValuePair>();
        parameters.add(new BasicNameValuePair("data", json.toString()));
        String url = "http://api.app.example/service";
        HttpTask task = new HttpTask(new NewsFetchCallback(this, activity, false));
        task.get(url, parameters);
        Looper.loop();
    }
    
    final NewsActivity activity;
}
