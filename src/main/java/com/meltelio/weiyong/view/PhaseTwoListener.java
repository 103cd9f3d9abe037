/*
 * Acts as the third step of the four-view cycle. When its animation starts, the first, second and
 * fourth views are hidden. When it ends, the third view is hidden, the fourth is shown, and 300 ms
 * later PhaseThreeStarter starts the fourth view's animation.
 */
package com.meltelio.weiyong.view;

import android.view.View;
import android.view.animation.Animation;

class PhaseTwoListener implements Animation.AnimationListener {
    final FlipViewsHolder holder;

    PhaseTwoListener(FlipViewsHolder holder) {
        this.holder = holder;
    }

    public void onAnimationStart(Animation animation) {
        holder.firstView.setVisibility(View.GONE);
        holder.secondView.setVisibility(View.GONE);
        holder.fourthView.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    public void onAnimationEnd(Animation animation) {
        holder.thirdView.setVisibility(View.GONE);
        holder.fourthView.setVisibility(View.VISIBLE);
        holder.container.postDelayed(new PhaseThreeStarter(this), 300);
    }
}
