/*
 * Forwards each tap to MainActivity2.setEditMode(false) and keeps no state besides the activity
 * reference.
 */
package com.meltelio.weiyong;

import android.view.View;

/**
 * 完成: leaves edit mode.
 */
class EditDoneClickListener implements View.OnClickListener {
    final MainActivity2 activity;

    EditDoneClickListener(MainActivity2 activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        this.activity.setEditMode(false);
    }
}
