package com.meltelio.weiyong;

import android.view.View;
import android.widget.AdapterView;

class SearchSuggestionClickListener implements AdapterView.OnItemClickListener
{
    final SearchActivity activity;

    SearchSuggestionClickListener(SearchActivity activity)
    {
        this.activity = activity;
    }

    /**
     * Runs the clicked history keyword as a search. setText fires SearchTextWatcher, so
     * performSearch(false) runs before the explicit performSearch(true). The cursor is moved to the end of the
     * keyword first.
     */
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        this.activity.searchLayout.setVisibility(View.GONE);
        this.activity.typeList.setVisibility(View.GONE);
        this.activity.resultHint.setVisibility(View.VISIBLE);
        this.activity.refreshLayout.setVisibility(View.VISIBLE);
        this.activity.searchInput.setText(this.activity.historyList.get(position).getKeyword().toString());
        this.activity.searchInput.setSelection(this.activity.searchInput.getText().toString().length());
        this.activity.performSearch(true);
    }
}
