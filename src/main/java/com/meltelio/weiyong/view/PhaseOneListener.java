/*
 * Acts as one step of a four-view cycle that shares a FlipViewsHolder. When its animation starts,
 * the first, third and fourth views are hidden. When it ends, the second view is hidden, the third
 * is shown, and 300 ms later PhaseTwoStarter starts the third view's animation.
 */
package com.meltelio.weiyong.view;

import android.view.View;
import android.view.animation.Animation;

class PhaseOneListener implements Animation.AnimationListener {
    final FlipViewsHolder holder;

    PhaseOneListener(FlipViewsHolder holder) {
        this.holder = holder;
    }

    public void onAnimationStart(Animation animation) {
        holder.firstView.setVisibility(View.GONE);
        holder.thirdView.setVisibility(View.GONE);
        holder.fourthView.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    public void onAnimationEnd(Animation animation) {
        holder.secondView.setVisibility(View.GONE);
        holder.thirdView.setVisibility(View.VISIBLE);
        holder.container.postDelayed(new PhaseTwoStarter(this), 300);
    }
}
