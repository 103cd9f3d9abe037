package com.meltelio.weiyong;

/**
 * Posted task that opens the user guide when run.
 */
class MainRefreshRunnable implements Runnable {

    final MainActivity activity;

    MainRefreshRunnable(MainActivity activity) {
        this.activity = activity;
    }


    @Override
    public void run() {
        activity.openUserGuide();
    }
}
