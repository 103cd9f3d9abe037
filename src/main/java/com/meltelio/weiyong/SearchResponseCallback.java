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

    SearchResponseCallback(SearchActivity paramSearchActivity, Context paramContext, boolean paramBoolean, int paramInt) {
        super(paramContext, paramBoolean);
        this.activity = paramSearchActivity;
        this.pageIndex = paramInt;
    }

    protected void onFailure(String paramString) {
        super.onFailure(paramString);
    }

    protected void onSuccess(String paramString) {
        try {
            JSONObject localJSONObject = new JSONObject(paramString);
            if (localJSONObject.getInt("code") == 0) {
                // An empty page shows the empty state only when nothing is loaded yet. Otherwise
                // the current results are kept as they are.
                if (localJSONObject.getJSONArray("sites").length() > 0) {
                    this.activity.totalCount = localJSONObject.getInt("total");
                    if (this.pageIndex == 0) {
                        this.activity.results = localJSONObject.getJSONArray("sites");
                        this.activity.startIndex = this.activity.results.length();
                    } else {
                        JSONArray localJSONArray = localJSONObject.getJSONArray("sites");
                        if (localJSONArray != null) {
                            for (int i = 0; i < localJSONArray.length(); i++)
                                this.activity.results.put(localJSONArray.getJSONObject(i));
                            // pageIndex counts items already loaded. For example, pageIndex 20
                            // plus 10 new sites gives startIndex 30.
                            this.activity.startIndex = (this.pageIndex + localJSONArray.length());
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
                // A non-zero code shows the server's msg as a long toast.
                Toast.makeText(this.activity, localJSONObject.getString("msg"), Toast.LENGTH_LONG).show();
            }
        } catch (JSONException localJSONException) {
            localJSONException.printStackTrace();
        }
        super.onSuccess(paramString);
    }
}
