/*
 * Parses the JSON reply to a SearchActivity search and updates the activity's shared paging state:
 * results, totalCount and startIndex. A code of 0 with a non-empty sites array stores total,
 * merges the sites, shows the result views and calls notifyResultsChanged. An empty array shows
 * the 暂无相关内容 empty state only when startIndex shows that nothing has been loaded yet. A non-zero
 * code toasts the server's msg, JSON errors are printed, and the base onSuccess runs afterwards in
 * all cases.
 */
package com.meltelio.weiyong;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.meltelio.weiyong.common.ResponseHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles one page of search results. pageIndex 0 replaces results, and any other value appends to
 * it.
 */
class SearchResponseCallback extends ResponseHandler {
    final SearchActivity activity;
    final int pageIndex;

    SearchResponseCallback(SearchActivity activity, Context context, boolean showProgress, int pageIndex) {
        super(context, showProgress);
        this.activity = activity;
        this.pageIndex = pageIndex;
    }

    protected void onFailure(String errorMsg) {
        super.onFailure(errorMsg);
    }

    protected void onSuccess(String result) {
        try {
            JSONObject json = new JSONObject(result);
            if (json.getInt("code") == 0) {
                // A missing sites key throws JSONException into the catch, so the screen is left
                // unchanged.
                if (json.getJSONArray("sites").length() > 0) {
                    // totalCount changes only when a page brought sites, so an empty later page
                    // keeps the earlier total.
                    this.activity.totalCount = json.getInt("total");
                    if (this.pageIndex == 0) {
                        this.activity.results = json.getJSONArray("sites");
                        // After a first page of 20 sites, startIndex is 20.
                        this.activity.startIndex = this.activity.results.length();
                    } else {
                        JSONArray sites = json.getJSONArray("sites");
                        if (sites != null) {
                            for (int i = 0; i < sites.length(); i++)
                                this.activity.results.put(sites.getJSONObject(i));
                            // pageIndex counts items already loaded. For example, pageIndex 20
                            // plus 10 new sites gives startIndex 30.
                            this.activity.startIndex = (this.pageIndex + sites.length());
                        }
                    }
                    this.activity.searchLayout.setVisibility(View.VISIBLE);
                    this.activity.resultHint.setVisibility(View.VISIBLE);
                    this.activity.notifyResultsChanged();
                } else if (this.activity.startIndex <= 0) {
                    this.activity.emptyLayout.setVisibility(View.VISIBLE);
                    this.activity.searchLayout.setVisibility(View.GONE);
                    this.activity.resultHint.setVisibility(View.GONE);
                    this.activity.refreshLayout.setVisibility(View.GONE);
                    this.activity.typeList.setVisibility(View.GONE);
                    this.activity.emptyText.setText("暂无相关内容");
                }
            } else {
                Toast.makeText(this.activity, json.getString("msg"), Toast.LENGTH_LONG).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        super.onSuccess(result);
    }
}
