/*
 * Enters search mode: sets isSearching, swaps the search bar for the title layout, hides the
 * location, hot-city and index views, then empties the keyword field and focuses it with
 * toggleKeyboard(false).
 */
package com.meltelio.weiyong;

import android.view.View;

class CitySearchClickListener implements View.OnClickListener {
    CitySearchClickListener(OrientationCity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        activity.isSearching = true;
        activity.titleLayout.setVisibility(View.VISIBLE);
        activity.searchBar.setVisibility(View.GONE);
        activity.locationLayout.setVisibility(View.GONE);
        activity.hotCityLayout.setVisibility(View.GONE);
        activity.assortView.setVisibility(View.GONE);
        // An empty keyword makes taps fall back to the full list until something is typed.
        activity.keywordInput.setText("");
        activity.keywordInput.requestFocus();
        activity.toggleKeyboard(false);
    }
    
    final OrientationCity activity;
}
