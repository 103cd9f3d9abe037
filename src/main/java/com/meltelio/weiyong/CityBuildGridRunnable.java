/*
 * Wraps CityActivity.buildGrid in a Runnable so the grid rebuild can be scheduled and run later.
 */
package com.meltelio.weiyong;

class CityBuildGridRunnable implements Runnable {

    final CityActivity activity;

    CityBuildGridRunnable(CityActivity cityActivity) {
        this.activity = cityActivity;
    }

    @Override
    public void run() {
        activity.buildGrid();
    }

}
