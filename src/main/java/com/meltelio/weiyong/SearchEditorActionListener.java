package com.meltelio.weiyong;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class SearchEditorActionListener implements TextView.OnEditorActionListener{
    final SearchActivity activity;

    SearchEditorActionListener(SearchActivity paramSearchActivity)
    {
        this.activity = paramSearchActivity;
    }

    public boolean onEditorAction(TextView paramTextView, int paramInt, KeyEvent paramKeyEvent)
    {
        // Returning false leaves the event unconsumed, so default
        // handling still runs.
        if (paramInt == EditorInfo.IME_ACTION_DONE)
            this.activity.saveHistoryKeyword();
        return false;
    }
}
