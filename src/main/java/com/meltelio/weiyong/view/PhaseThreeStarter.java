/*
 * A Runnable posted by PhaseTwoListener that starts fourthAnim on the fourth view, reached through
 * that listener's holder.
 */
package com.meltelio.weiyong.view;

class PhaseThreeStarter implements Runnable {
    final PhaseTwoListener listener;

    PhaseThreeStarter(PhaseTwoListener listener) {
        this.listener = listener;
    }

    public void run() {
        listener.holder.fourthView.startAnimation(listener.holder.fourthAnim);
    }
}
