/*
 * A view-tree scroll-change listener that keeps a reference to the activity it is built with.
 */
package com.meltelio.weiyong;

import android.view.ViewTreeObserver;

class ScrollChangeListener implements ViewTreeObserver.OnScrollChangedListener {
    final MainActivity activity;
    
    ScrollChangeListener(final MainActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onScrollChanged() {
    }
}
