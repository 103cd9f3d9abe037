/*
 * A Runnable posted by PhaseOneListener that starts thirdAnim on the third view through that
 * listener's holder.
 */
package com.meltelio.weiyong.view;

class PhaseTwoStarter implements Runnable {
    final PhaseOneListener listener;

    PhaseTwoStarter(PhaseOneListener listener) {
        this.listener = listener;
    }

    public void run() {
        listener.holder.thirdView.startAnimation(listener.holder.thirdAnim);
    }
}
