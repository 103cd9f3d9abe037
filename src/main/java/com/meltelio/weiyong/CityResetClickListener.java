/*
 * Leaves search mode in the city picker. It hides the title layout, shows the search bar,
 * location, hot-city, index and stone views, and rebuilds the grouped list from the bundled
 * "cityList.txt" asset. It also clears isSearching and calls toggleKeyboard(true), undoing what
 * CitySearchClickListener set up.
 */
package com.meltelio.weiyong;

import android.view.View;

import com.meltelio.location.GroupedListAdapter;
import com.meltelio.weiyong.common.AssetReader;

class CityResetClickListener implements View.OnClickListener {
    CityResetClickListener(OrientationCity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        activity.titleLayout.setVisibility(View.GONE);
        activity.searchBar.setVisibility(View.VISIBLE);
        activity.locationLayout.setVisibility(View.VISIBLE); 
        activity.hotCityLayout.setVisibility(View.VISIBLE); 
        activity.assortView.setVisibility(View.VISIBLE); 
        activity.stoneLayout.setVisibility(View.VISIBLE);
        // The asset is reread and reparsed on every tap, so the full list always comes fresh from
        // the file.
        String citydata = AssetReader.readAssetFile(activity, "cityList.txt");

        activity.cityMap = activity.parseCityJson(citydata);
        activity.adapter = new GroupedListAdapter(activity, activity.cityMap, true);
        activity.cityList.setAdapter(activity.adapter);
        // Cleared so that CityListItemClickListener indexes the full list again.
        activity.isSearching = false;
        activity.toggleKeyboard(true);
    }
    
    final OrientationCity activity;
}
