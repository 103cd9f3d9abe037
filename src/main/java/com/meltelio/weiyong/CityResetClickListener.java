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
        activity.searchLayout.setVisibility(View.GONE);
        activity.cityListLayout.setVisibility(View.VISIBLE);
        activity.currentCityLayout.setVisibility(View.VISIBLE); 
        activity.hotCityLayout.setVisibility(View.VISIBLE); 
        activity.sideIndexBar.setVisibility(View.VISIBLE); 
        activity.cityHeader.setVisibility(View.VISIBLE);
        String citydata = AssetReader.readAssetFile(activity, "cityList.txt");

        activity.cityGroups = activity.parseCityGroups(citydata);
        activity.cityAdapter = new GroupedListAdapter(activity, activity.cityGroups, true);
        activity.cityListView.setAdapter(activity.cityAdapter);
        activity.isSearchMode = false;
        activity.setKeyboardHidden(true);
    }
    
    final OrientationCity activity;
}
