/*
 * Forces the soft keyboard up for SearchActivity's search input when run. Being a Runnable, it can
 * be posted to a Handler or view to run later.
 */
package com.meltelio.weiyong;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

class ShowKeyboardRunnable implements Runnable{
    final SearchActivity activity;

    ShowKeyboardRunnable(SearchActivity activity)
    {
        this.activity = activity;
    }

    public void run()
    {
        ((InputMethodManager)this.activity.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(this.activity.searchInput, InputMethodManager.SHOW_FORCED);
    }
}
