/*
 * Click listener that toggles the category menu of FinderActivity between shown and hidden and
 * swaps the arrow image to match.
 */
package com.meltelio.weiyong;

import android.view.View;
import android.widget.LinearLayout;

/**
 * Slides the category menu in when it is hidden and out when it is shown; the arrow follows.
 */
class TypeMenuToggleListener implements View.OnClickListener {
    /**
     * All the views and animations it drives belong to the activity, so this listener holds no
     * state.
     */
    final FinderActivity activity;

    TypeMenuToggleListener(FinderActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        // The menu's current visibility alone decides the direction of the toggle.
        if (this.activity.typeMenu.getVisibility() == LinearLayout.VISIBLE) {
            this.activity.typeMenu.startAnimation(this.activity.hideMenuAnimation);
            // The hide animation is started before the view goes INVISIBLE, and INVISIBLE rather
            // than GONE keeps the menu's space in the layout.
            this.activity.typeMenu.setVisibility(LinearLayout.INVISIBLE);
            this.activity.toggleButton.setBackgroundResource(R.drawable.find_type_down);
        } else {
            // The menu is made visible before its show animation starts, so the animation plays on
            // a view that is drawn.
            this.activity.typeMenu.setVisibility(LinearLayout.VISIBLE);
            this.activity.typeMenu.startAnimation(this.activity.showMenuAnimation);
            this.activity.toggleButton.setBackgroundResource(R.drawable.find_type_up);
        }
    }
}
