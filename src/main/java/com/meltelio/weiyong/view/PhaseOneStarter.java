/*
 * A Runnable that starts secondAnim on the second view, reaching the shared views through the
 * PhaseZeroListener's flipViews field.
 */
package com.meltelio.weiyong.view;

class PhaseOneStarter implements Runnable {
    final PhaseZeroListener listener;

    PhaseOneStarter(PhaseZeroListener listener) {
        this.listener = listener;
    }

    public void run() {
        listener.flipViews.secondView.startAnimation(listener.flipViews.secondAnim);
    }
}
