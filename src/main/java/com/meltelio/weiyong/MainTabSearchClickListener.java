/*
 * Opens the search page inside the main tab under the "SEARCHPAGE" tag. SearchActivity.searchMode
 * is set to 0 first because the mode travels as shared static state, not as an intent extra.
 */
package com.meltelio.weiyong;

import android.content.Intent;
import android.view.View;

class MainTabSearchClickListener implements View.OnClickListener {
    MainTabSearchClickListener(MainTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        SearchActivity.searchMode = 0;
        Intent i = new Intent(activity, SearchActivity.class);
        activity.openPage(i, "SEARCHPAGE");
    }
    
    final MainTabActivity activity;
}
