package com.meltelio.weiyong;

import android.view.inputmethod.InputMethodManager;

class ShowKeyboardRunnable implements Runnable{
    final SearchActivity activity;

    ShowKeyboardRunnable(SearchActivity paramSearchActivity)
    {
        this.activity = paramSearchActivity;
    }

    /**
     * "input_method" is Context.INPUT_METHOD_SERVICE, and flag 2 is SHOW_FORCED.
     */
    public void run()
    {
        ((InputMethodManager)this.activity.getSystemService("input_method")).showSoftInput(this.activity.searchInput, 2);
    }
}
