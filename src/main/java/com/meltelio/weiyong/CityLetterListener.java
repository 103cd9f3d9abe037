/*
 * Connects OrientationCity's side letter index to its city list. While a letter is touched, a
 * popup shows that letter and the list jumps to the first city of the letter's group; releasing
 * dismisses the popup. The jump position counts cities in the groups that cityMap iterates before
 * the chosen key.
 */
package com.meltelio.weiyong;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.meltelio.location.AssortView;

import java.util.ArrayList;
import java.util.Iterator;

class CityLetterListener implements AssortView.OnTouchAssortListener {
    /**
     * Non-null only while a popup is showing; onRelease resets it so that the next touch creates
     * and shows a new window.
     */
    PopupWindow popupWindow;
    final OrientationCity activity;
    View contentView;
    TextView titleView;

    CityLetterListener(OrientationCity activity) {
        this.activity = activity;

        // The content view is inflated once and reused by every popup, so setText on titleView
        // updates whichever popup is showing.
        this.contentView = LayoutInflater.from(this.activity).inflate(
                R.layout.alert_dialog_menu_layout, null);
        this.titleView = ((TextView) this.contentView
                .findViewById(R.id.content));
    }

    public void onLetterSelected(String letter) {
        // The chosen letter shows in a popup in the middle of the screen until the touch ends.
        if (this.popupWindow == null) {
            this.popupWindow = new PopupWindow(this.contentView, ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, false);
            this.popupWindow.showAtLocation(this.activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        }
        this.titleView.setText(letter);
        // Position of the first entry of the selected group: sum of the sizes of all groups before it
        int i = 0;
        Iterator iterator = this.activity.cityMap.keySet().iterator();
        while (iterator.hasNext()) {
            String key = (String) iterator.next();
            ArrayList group = (ArrayList) this.activity.cityMap.get(key);
            // For example, groups A with 3 cities and B with 5 give position 8 for letter C. A
            // letter with no group leaves i at the total number of cities.
            if (key.equals(letter)) {
                break;
            }
            i += group.size();
        }
        this.activity.cityList.setSelection(i);
    }

    public void onRelease() {
        if (this.popupWindow != null) {
            this.popupWindow.dismiss();
        }
        this.popupWindow = null;
    }
}
