package com.meltelio.weiyong;

import android.view.KeyEvent;
import android.widget.TextView;

class SearchEditorActionListener implements TextView.OnEditorActionListener{
    final SearchActivity activity;

    SearchEditorActionListener(SearchActivity paramSearchActivity)
    {
        this.activity = paramSearchActivity;
    }

    public boolean onEditorAction(TextView paramTextView, int paramInt, KeyEvent paramKeyEvent)
    {
        // 6 is EditorInfo.IME_ACTION_DONE. Returning false leaves the event unconsumed, so default
        // handling still runs.
        if (paramInt == 6)
            this.activity.saveHistoryKeyword();
        return false;
    }
}
