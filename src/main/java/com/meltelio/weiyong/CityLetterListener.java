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

/**
 * Scrolls the city list to the group picked on the side letter index.
 */
class CityLetterListener implements AssortView.OnTouchAssortListener {
    PopupWindow popupWindow;
    final OrientationCity city;
    View contentView;
    TextView titleView;

    CityLetterListener(OrientationCity paramOrientationCity) {
        this.city = paramOrientationCity;

        // The popup layout is inflated once per listener, with no parent view.
        this.contentView = LayoutInflater.from(this.city).inflate(
                R.layout.alert_dialog_menu_layout, null);
        this.titleView = ((TextView) this.contentView
                .findViewById(R.id.content));
    }

    public void onLetterSelected(String paramString) {
        // The chosen letter shows in a popup in the middle of the screen until the touch ends.
        if (this.popupWindow == null) {
            this.popupWindow = new PopupWindow(this.contentView, ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, false);
            this.popupWindow.showAtLocation(this.city.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        }
        this.titleView.setText(paramString);
        // Position of the first entry of the selected group: sum of the sizes of all groups before it
        int i = 0;
        // This relies on cityMap's key order matching the order of the groups in the list. An
        // unknown letter leaves i at the total of all entries.
        Iterator localIterator1 = this.city.cityMap.keySet().iterator();
        while (localIterator1.hasNext()) {
            String str = (String) localIterator1.next();
            ArrayList localArrayList = (ArrayList) this.city.cityMap.get(str);
            if (str.equals(paramString)) {
                break;
            }
            i += localArrayList.size();
        }
        this.city.cityList.setSelection(i);
    }

    /**
     * Dismisses any popup that is showing and drops the reference, so a later touch starts without
     * one.
     */
    public void onRelease() {
        if (this.popupWindow != null) {
            this.popupWindow.dismiss();
        }
        this.popupWindow = null;
    }
}
