/*
 * Any change of scroll state on the result list hides the keyboard and saves the current keyword
 * to history, so starting, flinging and stopping a scroll each trigger both calls.
 */
package com.meltelio.weiyong;

import android.widget.AbsListView;

class SearchScrollListener implements AbsListView.OnScrollListener{
    final SearchActivity activity;

    SearchScrollListener(SearchActivity activity)
    {
        this.activity = activity;
    }

    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        this.activity.hideKeyboard();
        this.activity.saveHistoryKeyword();
    }
}
