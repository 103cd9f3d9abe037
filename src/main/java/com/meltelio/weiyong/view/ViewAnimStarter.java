package com.meltelio.weiyong.view;

class ViewAnimStarter implements Runnable {
    final AnimationSetHolder holder;

    ViewAnimStarter(AnimationSetHolder holder) {
        this.holder = holder;
    }

    /**
     * Runs as a posted task and starts the second view's animation.
     */
    public void run() {
        holder.flipViews.secondView.startAnimation(holder.flipViews.secondAnim);
    }
}
