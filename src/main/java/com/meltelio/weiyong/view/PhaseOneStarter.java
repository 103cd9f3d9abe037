package com.meltelio.weiyong.view;

class PhaseOneStarter implements Runnable {
    final PhaseThreeListener listener;

    PhaseOneStarter(PhaseThreeListener listener) {
        this.listener = listener;
    }

    /**
     * Runs on the container's message queue 300 ms after phase three ends.
     */
    public void run() {
        listener.holder.firstView.startAnimation(listener.holder.firstAnim);
    }
}
