/*
 * Back button for the news screen: marks the home tab active and finishes. When the screen came
 * from a push (pushSource "push_come"), it also starts the main tab, so leaving lands there.
 */
package com.meltelio.weiyong;

import android.content.Intent;
import android.view.View;

class NewsBackClickListener implements View.OnClickListener {
    NewsBackClickListener(NewsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        MainTabActivity.isHomeActive = true;
        activity.finish();
        if (activity.pushSource != null && activity.pushSource.equals("push_come")) {
            Intent i = new Intent(activity, MainTabActivity.class);
            activity.startActivity(i);
        }
    }
    
    final NewsActivity activity;
}
