/*
 * Loading dialog that animates four views one after another, each with its own 300 ms scale
 * animation and listener. show starts the first animation. PhaseZeroListener then hides the other
 * views, swaps the first view for the second when its animation ends, and posts the next phase 300
 * ms later. PhaseZeroStarter, reached from PhaseThreeListener, restarts the first animation, so
 * the chain loops.
 */
package com.meltelio.weiyong.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import com.meltelio.weiyong.R;

/**
 * 等待动画提示框：四个视图依次翻转显示
 */
public class FlipViewsHolder extends Dialog {
    ViewGroup container;
    /**
     * These fields are package-private so the listener and starter classes in this package can
     * switch visibility and restart animations.
     */
    View firstView, secondView, thirdView, fourthView;
    Animation firstAnim, secondAnim, thirdAnim, fourthAnim;

    public FlipViewsHolder(Context context) {
        super(context);
        setContentView(R.layout.customloadingdialog);
        container = (ViewGroup) findViewById(R.id.mnewloadlayout);
        firstView = findViewById(R.id.parent1);
        secondView = findViewById(R.id.parent2);
        thirdView = findViewById(R.id.parent3);
        fourthView = findViewById(R.id.parent4);
        firstAnim = createFlip();
        secondAnim = createFlip();
        thirdAnim = createFlip();
        fourthAnim = createFlip();
        firstAnim.setAnimationListener(new PhaseZeroListener(this));
        secondAnim.setAnimationListener(new PhaseOneListener(this));
        thirdAnim.setAnimationListener(new PhaseTwoListener(this));
        fourthAnim.setAnimationListener(new PhaseThreeListener(this));
    }

    private Animation createFlip() {
        // The animation shrinks the width from full to zero around the horizontal centre while the
        // height stays the same, so each view looks as if it flips edge-on.
        Animation animation = new ScaleAnimation(1f, 0f, 1f, 1f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(300);
        return animation;
    }

    @Override
    public void show() {
        super.show();
        firstView.startAnimation(firstAnim);
    }
}
