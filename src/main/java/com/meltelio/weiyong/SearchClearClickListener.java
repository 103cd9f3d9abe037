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
        // inputCleared is set only after clearInput returns, so callbacks fired during clearing
        // still see the old value.
        this.activity.clearInput();
        this.activity.inputCleared = true;
    }
}
