/*
 * Saves the current search keyword to history when the keyboard's Done action fires in
 * SearchActivity's input.
 */
package com.meltelio.weiyong;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class SearchEditorActionListener implements TextView.OnEditorActionListener{
    final SearchActivity activity;

    SearchEditorActionListener(SearchActivity activity)
    {
        this.activity = activity;
    }

    /**
     * Other actions, such as Search or Go, and calls with any other actionId save nothing.
     */
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event)
    {
        // Returning false leaves the event unconsumed, so default
        // handling still runs.
        if (actionId == EditorInfo.IME_ACTION_DONE)
            this.activity.saveHistoryKeyword();
        return false;
    }
}
