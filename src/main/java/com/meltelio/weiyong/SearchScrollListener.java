package com.meltelio.weiyong;

import android.widget.AbsListView;

class SearchScrollListener implements AbsListView.OnScrollListener{
    final SearchActivity activity;

    SearchScrollListener(SearchActivity paramSearchActivity)
    {
        this.activity = paramSearchActivity;
    }

    public void onScroll(AbsListView arg0, int arg1, int arg2, int arg3) {
    }

    @Override
    public void onScrollStateChanged(AbsListView arg0, int arg1) {
        this.activity.hideKeyboard();
        this.activity.saveHistoryKeyword();
    }
}
