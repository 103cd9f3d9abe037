package com.meltelio.weiyong;

/**
 * Posted task that rebuilds the city grid when run.
 */
class CityRefreshRunnable2 implements Runnable {

    final CityActivity activity;

    CityRefreshRunnable2(CityActivity cityActivity) {
        this.activity = cityActivity;
    }

    @Override
    public void run() {
        activity.buildGrid();
    }

}
