/*
 * Makes the clicked category button the single selected one in SubmitfinderActivity. The category
 * id is looked up from the button's label, the previous button gets the normal background and text
 * color, and this button gets the pressed look and becomes categoryButton.
 */
package com.meltelio.weiyong;

import android.view.View;
import android.widget.Button;

import com.meltelio.weiyong.config.AppUtils;

class CategoryButtonClickListener implements View.OnClickListener {
    final SubmitfinderActivity activity;

    final Button button;

    CategoryButtonClickListener(SubmitfinderActivity activity, Button button) {
        this.activity = activity;
        this.button = button;
    }

    public void onClick(View view) {
        this.activity.selectedCategoryId = AppUtils.findTypeId(this.activity, this.button.getText().toString());
        // categoryButton is the previous selection and must be non-null; if it is this same
        // button, it is reset and then highlighted again below.
        this.activity.categoryButton.setBackgroundResource(R.drawable.find_type_btn_noraml);
        this.activity.categoryButton.setTextColor(this.activity.getResources().getColor(R.color.color_text_normal));
        this.button.setBackgroundResource(R.drawable.find_type_btn_press);
        this.button.setTextColor(this.activity.getResources().getColor(R.color.color_text_selected));
        this.activity.categoryButton = this.button;
    }
}
