/*
 * Asks the main tab's current child activity to refresh its city; the cast fails with
 * ClassCastException if that activity is not a CityActivity.
 */
package com.meltelio.weiyong;

class CityRefreshRunnable implements Runnable {

    CityRefreshRunnable(MainTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ((CityActivity) activity.getCurrentActivity()).refreshCity();
    }
    
    final MainTabActivity activity;
}
