package com.meltelio.splash;

import android.view.View;
import android.widget.Button;

import com.meltelio.weiyong.R;

/**
 * Toggles one category between unselected ("0" under tag_first) and selected ("1"), keeping
 * categoryIds in step with the button's tag_zero id; 体验 is enabled while one is selected. Does
 * what the current splash's SelectToggleListener does for this older splash.
 */
class CategoryClickListener implements View.OnClickListener {
    final SwitchViewDemoActivity activity;

    final Button button;

    CategoryClickListener(SwitchViewDemoActivity activity, Button button) {
        this.activity = activity;
        this.button = button;
    }

    public void onClick(View v) {
        if ((this.button.getTag(R.id.tag_first) + "").equals("0")) {
            this.button.setTag(R.id.tag_first, "1");
            this.button.setTextColor(this.activity.getResources().getColor(R.drawable.drawable_white));
            this.button.setBackgroundResource(R.drawable.btn_inittype_press);
            this.activity.categoryIds.add((Integer) this.button.getTag(R.id.tag_zero));
            this.activity.experienceButton.setEnabled(true);
            return;
        }
        this.button.setTag(R.id.tag_first, "0");
        this.button.setTextColor(this.activity.getResources().getColor(R.drawable.btn_color));
        this.button.setBackgroundResource(R.drawable.btn_inittype_select);
        this.activity.categoryIds.remove((Integer) this.button.getTag(R.id.tag_zero));
        if (this.activity.categoryIds.size() == 0) {
            this.activity.experienceButton.setEnabled(false);
        }
    }
}
