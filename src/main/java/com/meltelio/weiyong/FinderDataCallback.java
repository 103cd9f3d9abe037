/*
 * Parses one finder page response and merges it into FinderActivity's shared items, pageCount and
 * adapter, then ends any pull gesture with a result code. The activity's currentPage must already
 * hold the requested page, because it decides both replace-or-append and which pull animation
 * ends.
 */
package com.meltelio.weiyong;

import android.content.Context;
import android.widget.Toast;

import com.meltelio.pulltorefresh.PullToRefreshLayout;
import com.meltelio.weiyong.common.ResponseHandler;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Handles one A1202 page: page 1 replaces the finder's items, later pages are appended. pages
 * becomes pageCount. A pull in progress (pull is null otherwise) is ended either way.
 */
class FinderDataCallback extends ResponseHandler {
    final FinderActivity activity;

    final PullToRefreshLayout pull;

    FinderDataCallback(FinderActivity activity, Context context, boolean showProgress, PullToRefreshLayout pull) {
        super(context, showProgress);
        this.activity = activity;
        this.pull = pull;
    }

    /**
     * A network failure ends the pull with result 1.
     */
    protected void onFailure(String errorMsg) {
        super.onFailure(errorMsg);
        finishPull(1);
    }

    protected void onSuccess(String result) {
        super.onSuccess(result);
        try {
            JSONObject json = new JSONObject(result);
            // A nonzero code leaves items untouched and shows the server's msg, yet still ends the
            // pull with 0.
            if (json.getInt("code") == 0) {
                JSONArray list = json.getJSONArray("list");
                if (this.activity.currentPage <= 1) {
                    this.activity.items = list;
                } else {
                    for (int i = 0; i < list.length(); i++)
                        this.activity.items.put(list.getJSONObject(i));
                }
                this.activity.pageCount = json.getInt("pages");
                this.activity.adapter.notifyDataSetChanged();
            } else {
                Toast.makeText(this.activity, json.getString("msg"), Toast.LENGTH_SHORT).show();
            }
            finishPull(0);
        } catch (Exception e) {
            // Any JSON error, such as a missing list or pages field, ends the pull with 1.
            e.printStackTrace();
            finishPull(1);
        }
    }

    private void finishPull(int result) {
        if (this.pull == null)
            return;
        // Page 1 or below came from a refresh, so the header finishes; later pages finish the
        // footer.
        if (this.activity.currentPage <= 1)
            this.pull.finishRefresh(result);
        else
            this.pull.finishLoadMore(result);
    }
}
