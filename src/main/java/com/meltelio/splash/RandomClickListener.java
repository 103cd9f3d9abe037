package com.meltelio.splash;

import android.view.View;
import android.widget.Button;

import com.meltelio.weiyong.R;

import java.util.Random;

/**
 * Clears every category, then selects up to three distinct random ones (with two or three
 * categories, one stays unselected) and enables 体验. Does what the current splash's
 * RandomSelectListener does for this older splash.
 */
class RandomClickListener implements View.OnClickListener {
    final SwitchViewDemoActivity activity;

    RandomClickListener(SwitchViewDemoActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        this.activity.experienceButton.setEnabled(true);
        this.activity.categoryIds.clear();
        int length = this.activity.categoryButtons.size();
        for (Button button : this.activity.categoryButtons) {
            button.setTag(R.id.tag_first, "0");
            button.setTextColor(this.activity.getResources().getColor(R.drawable.btn_color));
            button.setBackgroundResource(R.drawable.btn_inittype_select);
        }
        int limit = length <= 3 && length > 1 ? length - 1 : length;
        for (int picked = 0; picked < 3 && picked < limit; picked++) {
            Button button;
            do {
                button = this.activity.categoryButtons.get(new Random().nextInt(length));
            } while (this.activity.categoryIds.contains((Integer) button.getTag(R.id.tag_zero)));
            button.setTag(R.id.tag_first, "1");
            button.setTextColor(this.activity.getResources().getColor(R.drawable.drawable_white));
            button.setBackgroundResource(R.drawable.btn_inittype_press);
            this.activity.categoryIds.add((Integer) button.getTag(R.id.tag_zero));
        }
    }
}
