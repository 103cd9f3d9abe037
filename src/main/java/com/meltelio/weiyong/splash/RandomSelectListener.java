/*
 * Click handler that replaces the user's choice with a random one: it enables the experience
 * button, resets every option to unselected, then marks distinct random options as selected and
 * records their ids in the activity's selectedIds. Each option button carries its id in tag_zero
 * and its state in tag_first, "0" for unselected and "1" for selected, the same convention
 * SelectToggleListener flips.
 */
package com.meltelio.weiyong.splash;

import android.view.View;

import com.meltelio.weiyong.R;

import java.util.Random;

class RandomSelectListener implements View.OnClickListener {
    final SwitchViewDemoActivity activity;

    RandomSelectListener(SwitchViewDemoActivity switchViewDemoActivity) {
        this.activity = switchViewDemoActivity;
    }

    @Override
    public void onClick(View v) {
        int picked = 0;
        this.activity.experienceButton.setEnabled(true);
        this.activity.experienceButton.setAlpha(1.0f);
        this.activity.selectedIds.clear();
        int length = this.activity.optionButtons.size();
        for (int i = 0; i < length; i++) {
            if (!(this.activity.optionButtons.get(i).getTag(R.id.tag_first) + "").equals("0")) {
                this.activity.optionButtons.get(i).setTag(R.id.tag_first, "0");
                this.activity.optionButtons.get(i).setTextColor(this.activity.getResources().getColor(R.drawable.drawable_ncheck));
                this.activity.optionButtons.get(i).setBackgroundResource(R.drawable.btn_inittype_select);
            }
        }
        // with two or three options, leave one unselected
        int limit = length <= 3 && length > 1 ? length - 1 : length;
        // At most three are picked: 5 options give a limit of 5 and three picks, 3 options a limit
        // of 2, 1 option a limit of 1, and with none the loop does not run.
        for (; picked < 3 && picked < limit; picked++) {
            int index;
            do {
                index = new Random().nextInt(length);
            } while (this.activity.selectedIds.contains((Integer) this.activity.optionButtons.get(index).getTag(R.id.tag_zero)));
            this.activity.optionButtons.get(index).setTag(R.id.tag_first, "1");
            this.activity.optionButtons.get(index).setTextColor(this.activity.getResources().getColor(R.drawable.drawable_white));
            this.activity.optionButtons.get(index).setBackgroundResource(R.drawable.btn_inittype_press);
            this.activity.selectedIds.add((Integer) this.activity.optionButtons.get(index).getTag(R.id.tag_zero));
        }
    }
}
