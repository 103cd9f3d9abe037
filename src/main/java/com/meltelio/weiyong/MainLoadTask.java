/*
 * Reloads the main app list: after the background step, it clears the activity's items and passes
 * that same emptied list to itemListener.onAppsLoaded.
 */
package com.meltelio.weiyong;

import android.os.AsyncTask;

class MainLoadTask extends AsyncTask {

    final MainActivity activity;

    MainLoadTask(MainActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    protected Object doInBackground(Object... params) {
        // The varargs array must be a String[] at runtime, or this cast fails.
        return loadData((String[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        onDataLoaded((String) result);
    }

    protected String loadData(String... params) {
        return "";
    }


    protected void onDataLoaded(String result) {
        activity.items.clear();
        activity.itemListener.onAppsLoaded(activity.items);
    }
}
