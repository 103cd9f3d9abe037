/*
 * Wraps MainActivity.openUserGuide in a Runnable so the guide opens whenever it runs.
 */
package com.meltelio.weiyong;

class OpenUserGuideRunnable implements Runnable {

    final MainActivity activity;

    OpenUserGuideRunnable(MainActivity activity) {
        this.activity = activity;
    }


    @Override
    public void run() {
        activity.openUserGuide();
    }
}
