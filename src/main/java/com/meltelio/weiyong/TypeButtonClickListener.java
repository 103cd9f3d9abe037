package com.meltelio.weiyong;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.meltelio.weiyong.config.AppUtils;

/**
 * Filters the finder by the tapped category: the id is looked up by the button's text, as the
 * submit screen does (a name not in the list, such as 全部, gives 0, which is every category).
 * selectedTypeButton always holds the selected button; the menu closes and page 1 reloads.
 */
class TypeButtonClickListener implements View.OnClickListener {
    final FinderActivity activity;

    final Button button;

    TypeButtonClickListener(FinderActivity activity, Button button) {
        this.activity = activity;
        this.button = button;
    }

    public void onClick(View view) {
        this.activity.categoryId = AppUtils.findTypeId(this.activity, this.button.getText().toString());
        this.activity.selectedTypeButton.setBackgroundResource(R.drawable.find_type_btn_noraml);
        this.activity.selectedTypeButton.setTextColor(this.activity.getResources().getColor(R.color.color_text_normal));
        this.button.setBackgroundResource(R.drawable.find_type_btn_press);
        this.button.setTextColor(this.activity.getResources().getColor(R.color.color_text_selected));
        this.activity.selectedTypeButton = this.button;
        this.activity.typeMenu.startAnimation(this.activity.hideMenuAnimation);
        this.activity.typeMenu.setVisibility(LinearLayout.INVISIBLE);
        this.activity.toggleButton.setBackgroundResource(R.drawable.find_type_down);
        this.activity.loadData(0, null);
    }
}
