/*
 * Reads the tapped row from FinderActivity.items by list position. It passes the row's url, title
 * and id to WebViewActivity inside an EXTRAWEBBUNDLE bundle.
 */
package com.meltelio.weiyong;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.meltelio.weiyong.config.AppUtils;

import org.json.JSONObject;

/**
 * Opens the tapped finder item in the web-app container and reports the visit (A1602), which the
 * server counts and keeps in the browsing history.
 */
class FinderItemClickListener implements AdapterView.OnItemClickListener {
    final FinderActivity activity;

    FinderItemClickListener(FinderActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            // Position indexes items directly, so the list must have no rows before the data.
            JSONObject item = this.activity.items.getJSONObject(position);
            Intent intent = new Intent(this.activity, WebViewActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("EXTRAWEBURL", item.getString("url"));
            // Title uses optString, so a missing title gives an empty name, while a missing url or
            // id throws before anything opens or is reported.
            bundle.putString("EXTRAWEBCHINESENAME", item.optString("title"));
            bundle.putString("EXTRAWEBAPPID", item.getString("id"));
            intent.putExtra("EXTRAWEBBUNDLE", bundle);
            // The visit is reported before the screen starts, tagged 打开_发现 as its source.
            AppUtils.postSiteClick(this.activity, item.getString("id"), item.getString("url"), "打开_发现");
            this.activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
