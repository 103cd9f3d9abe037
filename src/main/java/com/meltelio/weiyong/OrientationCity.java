/*
 * Lets the user pick a city from a list grouped by initial letter. The list is read from the asset
 * cityList.txt and parsed by parseCityJson into a TreeMap from group key to cities, which
 * GroupedListAdapter displays. The header shows the stored "province" preference. Each listener
 * made in initListeners is given this activity, and getAllCities, containsCity and toggleKeyboard
 * are public helpers over its state.
 */
package com.meltelio.weiyong;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltelio.location.AssortView;
import com.meltelio.location.GroupedListAdapter;
import com.meltelio.weiyong.common.AssetReader;
import com.meltelio.weiyong.common.PrefsUtil;
import com.meltelio.weiyong.model.CityItem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrientationCity extends BaseActivity{
	
    public static final String ENCODING = "UTF-8";
	
	ListView cityList;
	
	TextView locationText;
	
	
	/**
	 * Keys are "#" for hot cities plus each letter A to Z. TreeMap orders them as strings, and '#'
	 * sorts before 'A', so the hot group comes first.
	 */
	TreeMap<String, ArrayList<CityItem>> cityMap;
	

	
	GroupedListAdapter adapter;
	
	RelativeLayout stoneLayout;
	
	RelativeLayout hotCityLayout;
	
	
	
	RelativeLayout searchBar;
	
	AssortView assortView;
	
	ArrayList<CityItem> filteredCities=new ArrayList<CityItem>();
	
	boolean isSearching=false;
	
	EditText keywordInput;
	
	LinearLayout titleLayout;
	
	LinearLayout locationLayout;
	
	View clearButton;
	
	View noResultView;
	
	View searchHintView;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_location);
		initViews();
	}
	
	public void initViews(){
		cityList=(ListView)findViewById(R.id.elist);
		assortView=(AssortView)findViewById(R.id.assort);
		searchBar=(RelativeLayout)findViewById(R.id.search_bar);
		titleLayout=(LinearLayout)findViewById(R.id.title_liearLayout);
		locationText=(TextView)findViewById(R.id.tv_location);
		// Shows the stored "province" value, or the default text when none is stored, turned into
		// a string.
		locationText.setText(String.valueOf(PrefsUtil.getValue(OrientationCity.this, "province", "未选择城市")));
		stoneLayout=(RelativeLayout)findViewById(R.id.rl_stone);
		hotCityLayout=(RelativeLayout)findViewById(R.id.hot_city);
		locationLayout=(LinearLayout)findViewById(R.id.ll_location);
		keywordInput=(EditText)findViewById(R.id.keyword);
		clearButton=findViewById(R.id.iv_city_clear);
		noResultView=findViewById(R.id.tv_city_noresult);
		searchHintView=findViewById(R.id.tv_city_hint);
		// loadCityData runs before the listeners are attached because it sets cityMap, which
		// getAllCities reads.
		loadCityData();
		initListeners();
		
	}
	
	
	
	
	public void loadCityData(){
		String data=AssetReader.readAssetFile(OrientationCity.this, "cityList.txt");
		cityMap=parseCityJson(data);
		adapter=new GroupedListAdapter(OrientationCity.this,cityMap, true);
		cityList.setAdapter(adapter);
		
	}
	
	public void initListeners(){
		cityList.setOnItemClickListener(new CityListItemClickListener(OrientationCity.this));
		findViewById(R.id.search_back).setOnClickListener(new CityCancelClickListener(OrientationCity.this));
		searchBar.setOnClickListener(new CitySearchClickListener(OrientationCity.this));
		findViewById(R.id.tv_cancel).setOnClickListener(new CityResetClickListener(OrientationCity.this));
	    keywordInput.addTextChangedListener(new CityFilterWatcher(OrientationCity.this));
		assortView.setOnTouchAssortListener(new CityLetterListener(OrientationCity.this));
		clearButton.setOnClickListener(new CityClearClickListener(OrientationCity.this));
		
	}
	
	
	/**
	 * Matches on value alone, not name, so a hot entry (name "#") and the same city under its
	 * letter count as the same city. An empty list gives false.
	 */
	public boolean containsCity(ArrayList<CityItem> cityList,CityItem city){
		boolean result=false;
		for(CityItem thisCity:cityList){
			if(thisCity.getValue().equals(city.getValue())){
				result=true;
				break;
			}
		}
		return result;
	}
	
	
	/**
	 * Concatenates the groups in key order with hot cities first, so a city that is also hot
	 * appears twice; containsCity can be used to drop such repeats.
	 */
	public ArrayList<CityItem> getAllCities(){
		Iterator iterator=cityMap.keySet().iterator();
		ArrayList<CityItem> result=new ArrayList<CityItem>();
		while(iterator.hasNext()){
			String letter=iterator.next().toString();
			result.addAll(cityMap.get(letter));
		}
		return result;
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * Expects an object whose "hot" and letter keys map to arrays of arrays, and reads index 1 of
	 * each inner array as the city value. Example: {"hot":[["a","Xi'an"]],"X":[["b","Xi'an"]]}
	 * gives "#" -> [Xi'an], "X" -> [Xi'an] and empty lists for the other 25 letters. On a
	 * JSONException the map built so far is returned.
	 */
	public TreeMap<String, ArrayList<CityItem>> parseCityJson(String str){
		TreeMap<String, ArrayList<CityItem>> dataList=new TreeMap<String, ArrayList<CityItem>>();
		try{
			JSONObject dataJson=new JSONObject(str);
			JSONArray hotArray=dataJson.optJSONArray("hot");
			int hotLength=hotArray.length();
			ArrayList<CityItem> headerList=new ArrayList<CityItem>();
			for(int i=0;i<hotLength;i++){
				CityItem city_item=new CityItem();
				// Hot cities get the group key "#" as their name, in the same way that letter
				// cities get their letter.
				city_item.setName("#");
				city_item.setValue((String)hotArray.getJSONArray(i).get(1));
				headerList.add(city_item);
			}
			dataList.put("#", headerList);
			
			String[] array = { "A", "B", "C", "D", "E", "F", "G", "H", "I",  
		              "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T",  
		              "U", "V", "W", "X", "Y", "Z" };
			for(String letter:array){
				JSONArray cityArray=dataJson.optJSONArray(letter);
				ArrayList<CityItem> cityList=new ArrayList<CityItem>();
				if(cityArray!=null){
					int length=cityArray.length();
					for(int i=0;i<length;i++){
						CityItem city_item=new CityItem();
						city_item.setName(letter);
						city_item.setValue((String)cityArray.getJSONArray(i).get(1));
						cityList.add(city_item);
					}
				}
				// A letter gets a key even when its array is missing, so a full parse always
				// yields 27 keys.
				dataList.put(letter, cityList);
			}
			
		}catch(JSONException e){
			e.printStackTrace();
		}
		
		return dataList;
	}
	
	
	
	/**
	 * true hides the keyboard through the input's window token with HIDE_NOT_ALWAYS; false asks
	 * the input method to show it for keywordInput.
	 */
	public void toggleKeyboard(boolean hide){
		if(hide)
			((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
				.hideSoftInputFromWindow(keywordInput
						.getWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);
		else
			((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(
					keywordInput, 0);
	}
	
	
	
}
