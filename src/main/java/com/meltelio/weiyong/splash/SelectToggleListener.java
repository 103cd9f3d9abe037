/*
 * Click handler bound to one option button that flips it between unselected ("0" in tag_first) and
 * selected ("1"), updating its colours and adding or removing its tag_zero id in the activity's
 * selectedIds.
 */
package com.meltelio.weiyong.splash;

import android.view.View;
import android.widget.Button;

import com.meltelio.weiyong.R;

class SelectToggleListener implements View.OnClickListener {
    final Button button;
    final SwitchViewDemoActivity activity;

    SelectToggleListener(SwitchViewDemoActivity switchViewDemoActivity, Button button) {
        this.activity = switchViewDemoActivity;
        this.button = button;
    }

    @Override
    public void onClick(View v) {
        if ((this.button.getTag(R.id.tag_first) + "").equals("0")) {
            this.button.setTag(R.id.tag_first, "1");
            this.button.setTextColor(this.activity.getResources().getColor(R.drawable.drawable_white));
            this.button.setBackgroundResource(R.drawable.btn_inittype_press);
            // Selecting anything makes the experience button usable again at full opacity.
            this.activity.selectedIds.add((Integer) this.button.getTag(R.id.tag_zero));
            this.activity.experienceButton.setEnabled(true);
            this.activity.experienceButton.setAlpha(1.0f);
            return;
        }
        this.button.setTag(R.id.tag_first, "0");
        this.button.setTextColor(this.activity.getResources().getColor(R.drawable.drawable_ncheck));
        this.button.setBackgroundResource(R.drawable.btn_inittype_select);
        // The Integer cast makes this remove(Object), removing the id itself rather than the entry
        // at that index.
        this.activity.selectedIds.remove((Integer) this.button.getTag(R.id.tag_zero));
        // Once the last id is gone the experience button is disabled and dimmed to half opacity.
        if (this.activity.selectedIds.size() == 0) {
            this.activity.experienceButton.setEnabled(false);
            this.activity.experienceButton.setAlpha(0.5f);
        }
    }
}
