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
        return loadData((String[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        onDataLoaded((String) result);
    }

    protected String loadData(String... params) {
        // Fills activity.items off the main thread.
        activity.loadUserApps(activity.items);


        return "";
    }


    protected void onDataLoaded(String result) {
        // The list is cleared before onAppsLoaded, so grouping starts from an empty list.
        activity.items.clear();
        activity.itemListener.onAppsLoaded(activity.items);
    }
}
