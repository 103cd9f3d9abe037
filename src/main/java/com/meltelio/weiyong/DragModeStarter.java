/*
 * Runs when a long press fires. Inside a folder overlay it only switches the overlay to edit mode.
 * Otherwise it shows the done button and hides the tab bar once, then calls
 * longPressDetector.onEnter().
 */
package com.meltelio.weiyong;

import android.view.View;

class DragModeStarter implements Runnable {
    final LauncherTouchListener owner;
    
    DragModeStarter(LauncherTouchListener owner) {
        this.owner = owner;
    }
    
    @Override
    public void run() {
        if (owner.activity.floatingView != null) {
            owner.activity.floatingView.enterEditMode();
            
            return;
        }
        
        if (owner.activity.editDoneButton.getVisibility() != View.VISIBLE) {
            owner.activity.removeEmptyIcons(1);

            ((MainTabActivity)owner.activity.getParent()).setTabBarVisibility(View.INVISIBLE);
            owner.activity.editDoneButton.setVisibility(View.VISIBLE);
        }

        owner.activity.longPressDetector.onEnter();
    }
}
