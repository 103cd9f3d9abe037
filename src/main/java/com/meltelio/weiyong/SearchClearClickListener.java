package com.meltelio.weiyong;

import android.view.View;

class SearchClearClickListener implements View.OnClickListener
{
    final SearchActivity activity;

    SearchClearClickListener(SearchActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(View view)
    {
        // resumeFocus is set only after exitSearch returns, so callbacks fired during clearing
        // still see the old value.
        this.activity.exitSearch();
        this.activity.resumeFocus = true;
    }
}
