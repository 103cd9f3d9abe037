/*
 * Drives SearchActivity from its search box. Every text change calls performSearch(false). When
 * the text ends up empty, the result list is reset and either the history list or an empty notice
 * is shown instead.
 */
package com.meltelio.weiyong;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import org.json.JSONArray;

class SearchTextWatcher implements TextWatcher{
    final SearchActivity activity;

    SearchTextWatcher(SearchActivity activity)
    {
        this.activity = activity;
    }

    public void afterTextChanged(Editable s)
    {
        // afterTextChanged follows onTextChanged, so this reset is applied after performSearch(false) has
        // already run for the empty text.
        if ((this.activity.searchInput.getText().toString() == null) || (this.activity.searchInput.getText().toString().equals("")))
        {
            this.activity.searchLayout.setVisibility(View.VISIBLE);
            // results is replaced and the adapter notified only when it holds entries, so an
            // already empty array is left alone.
            if (this.activity.results.length() > 0)
            {
                this.activity.results = new JSONArray();
                this.activity.resultAdapter.notifyDataSetChanged();
            }
            // With saved history, typeList is shown; without it, the empty layout shows 暂无搜索记录.
            if (this.activity.historyList.size() > 0)
            {
                this.activity.typeList.setVisibility(View.VISIBLE);
                this.activity.emptyLayout.setVisibility(View.GONE);
            }
            else
            {
                this.activity.typeList.setVisibility(View.GONE);
                this.activity.emptyLayout.setVisibility(View.VISIBLE);
                this.activity.emptyText.setText("暂无搜索记录");
            }
            this.activity.resultHint.setVisibility(View.GONE);
            this.activity.refreshLayout.setVisibility(View.GONE);
        }
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after)
    {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count)
    {
        // Runs for every edit, including deleting down to empty text and setText of a history
        // keyword.
        this.activity.performSearch(false);
    }
}
