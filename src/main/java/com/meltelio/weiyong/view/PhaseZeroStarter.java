/*
 * Starts firstView's firstAnim when run, reaching both through the holder of the
 * PhaseThreeListener it was given.
 */
package com.meltelio.weiyong.view;

class PhaseZeroStarter implements Runnable {
    final PhaseThreeListener listener;

    PhaseZeroStarter(PhaseThreeListener listener) {
        this.listener = listener;
    }

    public void run() {
        listener.holder.firstView.startAnimation(listener.holder.firstAnim);
    }
}
