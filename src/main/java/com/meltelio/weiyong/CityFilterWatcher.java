package com.meltelio.weiyong;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.meltelio.location.GroupedListAdapter;
import com.meltelio.weiyong.common.AssetReader;
import com.meltelio.weiyong.model.NameValuePair2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.TreeMap;

/**
 * Filters the city list as the user types. Non-empty text shows every matching city in one flat
 * group, and empty text restores the full grouped list.
 */
class CityFilterWatcher implements TextWatcher {
    final OrientationCity city;

    CityFilterWatcher(OrientationCity paramOrientationCity) {
        this.city = paramOrientationCity;
    }

    public void afterTextChanged(Editable paramEditable) {
    }

    public void beforeTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3) {
    }

    public void onTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3) {
        String str = paramCharSequence.toString();
        if (str.length() != 0) {
            this.city.clearButton.setVisibility(View.VISIBLE);
            this.city.assortView.setVisibility(View.GONE);
            // The result map has a single key, "查询结果", holding all matches. The letter index is
            // hidden while this flat list is shown.
            TreeMap localTreeMap = new TreeMap();
            Iterator localIterator = this.city.cityMap.keySet().iterator();
            ArrayList localArrayList = new ArrayList();
            while (true) {
                if (!localIterator.hasNext()) {
                    localTreeMap.put("查询结果", localArrayList);
                    // searchResults and the adapter share the same list object.
                    this.city.filteredCities = localArrayList;
                    this.city.noResultView.setVisibility(localArrayList.isEmpty() ? View.VISIBLE : View.GONE);
                    this.city.adapter = new GroupedListAdapter(this.city, localTreeMap, false);
                    this.city.cityList.setAdapter(this.city.adapter);
                    return;
                }
                String tempstr = (String) localIterator.next();
                ArrayList localArrayList2 = (ArrayList) this.city.cityMap.get(tempstr);
                // Cities match by a case-sensitive substring test on the city name. containsCity is
                // checked before adding, so a city found under more than one key is listed once.
                for (int i = 0; i < localArrayList2.size(); i++) {
                    if ((((NameValuePair2) localArrayList2.get(i)).getValue().contains(str))
                            && (!this.city.containsCity(localArrayList, (NameValuePair2) localArrayList2.get(i)))) {
                        localArrayList.add(localArrayList2.get(i));
                    }
                }
            }
        } else {
            this.city.clearButton.setVisibility(View.GONE);
            this.city.noResultView.setVisibility(View.GONE);
            this.city.searchHintView.setVisibility(View.GONE);
            this.city.assortView.setVisibility(View.VISIBLE);

            // Clearing the text rereads cityList.txt and replaces cityMap, so cityMap holds the
            // full list again on every clear.
            String localObject = AssetReader.readAssetFile(this.city, "cityList.txt");
            this.city.cityMap = this.city.parseCityJson(localObject);
            this.city.adapter = new GroupedListAdapter(this.city, this.city.cityMap, true);
            this.city.cityList.setAdapter(this.city.adapter);
        }
    }
}
