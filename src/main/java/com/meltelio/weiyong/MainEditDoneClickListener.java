/*
 * Leaves edit mode on tap unless a drag is in progress; the tab bar is shown again even during a
 * drag.
 */
package com.meltelio.weiyong;

import android.view.View;

class MainEditDoneClickListener implements View.OnClickListener {

    final MainActivity activity;

    MainEditDoneClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ((MainTabActivity) activity.getParent()).setTabBarVisibility(View.VISIBLE);
        if ((activity.dragHelper == null)
                || (!activity.dragHelper.isDragging())) {
            activity.handleBack();
            // INVISIBLE hides the button but keeps its layout space; ensureAddButtons(1) then runs
            // after leaving edit mode.
            activity.editDoneButton.setVisibility(View.INVISIBLE);

            activity.ensureAddButtons(1);
        }
    }
}
