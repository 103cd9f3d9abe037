/*
 * Filters OrientationCity's city list as the user types. Non-empty text hides the letter index and
 * collects every city whose name contains the text, across all groups of cityMap. Those cities
 * form one group titled 查询结果, shown through a new GroupedListAdapter, with noResultView visible
 * when nothing matched. Empty text restores the index, rereads cityList.txt from assets, replaces
 * cityMap with the parsed result and shows all groups again. Only onTextChanged does any work.
 */
package com.meltelio.weiyong;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.meltelio.location.GroupedListAdapter;
import com.meltelio.weiyong.common.AssetReader;
import com.meltelio.weiyong.model.CityItem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.TreeMap;

class CityFilterWatcher implements TextWatcher {
    final OrientationCity activity;

    CityFilterWatcher(OrientationCity activity) {
        this.activity = activity;
    }

    public void afterTextChanged(Editable s) {
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String keyword = s.toString();
        // Each keystroke rebuilds the result from the whole cityMap rather than narrowing the
        // previous matches.
        if (keyword.length() != 0) {
            this.activity.clearButton.setVisibility(View.VISIBLE);
            this.activity.assortView.setVisibility(View.GONE);
            // A map with a single key gives the adapter exactly one section.
            TreeMap resultMap = new TreeMap();
            Iterator iterator = this.activity.cityMap.keySet().iterator();
            ArrayList matches = new ArrayList();
            while (true) {
                if (!iterator.hasNext()) {
                    resultMap.put("查询结果", matches);
                    // filteredCities and the adapter share the same list object.
                    this.activity.filteredCities = matches;
                    this.activity.noResultView.setVisibility(matches.isEmpty() ? View.VISIBLE : View.GONE);
                    // The adapter and list are replaced, not updated, so the old adapter is
                    // dropped on every keystroke.
                    this.activity.adapter = new GroupedListAdapter(this.activity, resultMap, false);
                    this.activity.cityList.setAdapter(this.activity.adapter);
                    return;
                }
                String key = (String) iterator.next();
                ArrayList group = (ArrayList) this.activity.cityMap.get(key);
                // Cities match by a case-sensitive substring test on the city name. containsCity is
                // checked before adding, so a city found under more than one key is listed once.
                for (int i = 0; i < group.size(); i++) {
                    if ((((CityItem) group.get(i)).getValue().contains(keyword))
                            && (!this.activity.containsCity(matches, (CityItem) group.get(i)))) {
                        matches.add(group.get(i));
                    }
                }
            }
        } else {
            this.activity.clearButton.setVisibility(View.GONE);
            this.activity.noResultView.setVisibility(View.GONE);
            this.activity.searchHintView.setVisibility(View.GONE);
            this.activity.assortView.setVisibility(View.VISIBLE);

            // Clearing the text rebuilds cityMap from the asset file, so any earlier change to
            // cityMap is replaced by the file's contents.
            String cityData = AssetReader.readAssetFile(this.activity, "cityList.txt");
            this.activity.cityMap = this.activity.parseCityJson(cityData);
            this.activity.adapter = new GroupedListAdapter(this.activity, this.activity.cityMap, true);
            this.activity.cityList.setAdapter(this.activity.adapter);
        }
    }
}
