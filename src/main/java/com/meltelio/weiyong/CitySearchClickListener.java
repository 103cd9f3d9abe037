package com.meltelio.weiyong;

import android.view.View;

class CitySearchClickListener implements View.OnClickListener {
    CitySearchClickListener(OrientationCity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        activity.isSearchMode = true;
        activity.searchLayout.setVisibility(View.VISIBLE);
        activity.cityListLayout.setVisibility(View.GONE);
        activity.currentCityLayout.setVisibility(View.GONE);
        activity.hotCityLayout.setVisibility(View.GONE);
        activity.sideIndexBar.setVisibility(View.GONE);
        activity.searchInput.setText("");
        activity.searchInput.requestFocus();
        activity.setKeyboardHidden(false);
    }
    
    final OrientationCity activity;
}
