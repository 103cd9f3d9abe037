/*
 * Acts as the last step of the four-view cycle. When its animation starts, the first three views
 * are hidden. When it ends, the fourth view is hidden, the first is shown, and after 300 ms
 * PhaseZeroStarter is posted on the container.
 */
package com.meltelio.weiyong.view;

import android.view.View;
import android.view.animation.Animation;

class PhaseThreeListener implements Animation.AnimationListener {
    final FlipViewsHolder holder;

    PhaseThreeListener(FlipViewsHolder holder) {
        this.holder = holder;
    }

    public void onAnimationStart(Animation animation) {
        holder.firstView.setVisibility(View.GONE);
        holder.secondView.setVisibility(View.GONE);
        holder.thirdView.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    public void onAnimationEnd(Animation animation) {
        holder.fourthView.setVisibility(View.GONE);
        holder.firstView.setVisibility(View.VISIBLE);
        holder.container.postDelayed(new PhaseZeroStarter(this), 300);
    }
}
