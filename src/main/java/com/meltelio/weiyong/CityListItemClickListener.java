package com.meltelio.weiyong;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.meltelio.weiyong.common.PrefsUtil;
import com.meltelio.weiyong.model.NameValuePair2;

import java.util.ArrayList;

class CityListItemClickListener implements AdapterView.OnItemClickListener {
    CityListItemClickListener(OrientationCity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long rowId) {
        if (activity.isSearchMode) {
            String gname = ((NameValuePair2) activity.searchResults.get(position)).getValue();

            activity.cityText.setText(gname);
            PrefsUtil.putValue(activity, "province", gname);
            Intent returnIntent = new Intent();
            returnIntent.putExtra("cityname", gname);
            activity.setResult(Activity.RESULT_OK, returnIntent);
            activity.setKeyboardHidden(true);
            activity.finish();
        } else {
            ArrayList<NameValuePair2> list = activity.getCurrentCities();
            if (list != null) {
                activity.cityText.setText(list.get(position).getValue());
                PrefsUtil.putValue(activity, "province", list.get(position).getValue());
                Intent returnIntent = new Intent();
                returnIntent.putExtra("cityname", list.get(position).getValue());
                activity.setResult(Activity.RESULT_OK, returnIntent);
                activity.setKeyboardHidden(true);
                activity.finish();
            }
        }
    }
    final OrientationCity activity;
}
