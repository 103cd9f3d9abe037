/*
 * Handles a tap on a city row. While a keyword is typed it takes the name from the search results,
 * otherwise from the full list. It shows the name, stores it under "province", and returns it to
 * the caller as the "cityname" extra with RESULT_OK before finishing. The position indexes
 * whichever list is on screen, so the branch chosen must match that list.
 */
package com.meltelio.weiyong;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.meltelio.weiyong.common.PrefsUtil;
import com.meltelio.weiyong.model.CityItem;

import java.util.ArrayList;

class CityListItemClickListener implements AdapterView.OnItemClickListener {
    CityListItemClickListener(OrientationCity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long rowId) {
        // With the keyword empty the full list is shown, so only a typed keyword picks from the
        // search results.
        if (activity.isSearching && activity.keywordInput.length() > 0) {
            // In search mode the tapped position maps directly onto filteredCities.
            String cityName = activity.filteredCities.get(position).getValue();

            activity.locationText.setText(cityName);
            PrefsUtil.putValue(activity, "province", cityName);
            Intent returnIntent = new Intent();
            returnIntent.putExtra("cityname", cityName);
            activity.setResult(Activity.RESULT_OK, returnIntent);
            activity.toggleKeyboard(true);
            activity.finish();
        } else {
            // If getAllCities gives null, the tap does nothing and the screen stays open.
            ArrayList<CityItem> list = activity.getAllCities();
            if (list != null) {
                activity.locationText.setText(list.get(position).getValue());
                PrefsUtil.putValue(activity, "province", list.get(position).getValue());
                Intent returnIntent = new Intent();
                returnIntent.putExtra("cityname", list.get(position).getValue());
                activity.setResult(Activity.RESULT_OK, returnIntent);
                activity.toggleKeyboard(true);
                activity.finish();
            }
        }
    }
    final OrientationCity activity;
}
