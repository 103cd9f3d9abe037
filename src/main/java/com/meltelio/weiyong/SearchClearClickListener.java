package com.meltelio.weiyong;

import android.view.View;

class SearchClearClickListener implements View.OnClickListener
{
    final SearchActivity activity;

    SearchClearClickListener(SearchActivity paramSearchActivity)
    {
        this.activity = paramSearchActivity;
    }

    public void onClick(View paramView)
    {
        // resumeFocus is set only after exitSearch returns, so callbacks fired during clearing
        // still see the old value.
        this.activity.exitSearch();
        this.activity.resumeFocus = true;
    }
}
