package com.meltelio.weiyong;

import android.view.View;
import android.widget.AdapterView;

import com.meltelio.weiyong.dbhelper.SearchHistory;

class SearchSuggestionClickListener implements AdapterView.OnItemClickListener
{
    final SearchActivity activity;

    SearchSuggestionClickListener(SearchActivity paramSearchActivity)
    {
        this.activity = paramSearchActivity;
    }

    /**
     * Runs the clicked history keyword as a search. setText fires SearchTextWatcher, so
     * search(false) runs before the explicit search(true). The cursor is moved to the end of the
     * keyword first.
     */
    public void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong)
    {
        this.activity.contentLayout.setVisibility(View.GONE);
        this.activity.historyLayout.setVisibility(View.GONE);
        this.activity.resultLayout.setVisibility(View.VISIBLE);
        this.activity.refreshLayout.setVisibility(View.VISIBLE);
        this.activity.searchInput.setText(((SearchHistory)this.activity.historyList.get(paramInt)).getKeyword().toString());
        this.activity.searchInput.setSelection(this.activity.searchInput.getText().toString().length());
        this.activity.search(true);
    }
}
