/*
 * Runs the search screen hosted in MainTabActivity, whose methods it calls through getParent.
 * Until a query is sent it lists the search history kept by DaoManager. performSearch swaps in the
 * result list, and requestSearch sends a paged A2001 request through HttpTask with a
 * SearchResponseCallback. SearchResultAdapter draws rows from the results JSONArray and loads
 * icons with rounded corners and a first-time fade. The pull-to-refresh layout's load-more asks
 * for the next page, and openSearchResult hands a chosen row to the parent's openWebPage.
 */
package com.meltelio.weiyong;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tendcloud.tenddata.TCAgent;
import com.meltelio.pulltorefresh.PullToRefreshLayout;
import com.meltelio.weiyong.common.AssetReader;
import com.meltelio.weiyong.common.HttpTask;
import com.meltelio.weiyong.common.StringUtil;
import com.meltelio.weiyong.config.AppConstants;
import com.meltelio.weiyong.config.AppUtils;
import com.meltelio.weiyong.dbhelper.DaoManager;
import com.meltelio.weiyong.dbhelper.SearchHistory;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;
import com.nostra13.universalimageloader.core.assist.LoadedFrom;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchActivity extends AbsListViewBaseActivity{
	
	ListView typeList;
	
	SearchHistoryAdapter historyAdapter;
	
	TextView resultHint;
	
	RelativeLayout emptyLayout;
	
	TextView emptyText;
	
	RelativeLayout clearLayout;
	
	RelativeLayout searchLayout;
	
	PullToRefreshLayout refreshLayout;
	
	/**
	 * This value is static, so every instance shares it. MainTabSearchClickListener sets it to 0;
	 * the delayed keyboard in onCreate is shown only while it is 0.
	 */
	public static int searchMode=0;
	
	private ArrayList<String> suggestions = new ArrayList();
	private ArrayList<Button> buttons = new ArrayList();
	
	EditText searchInput;
	
	SearchResultAdapter resultAdapter;
	
	/**
	 * SearchResultAdapter reads its count and rows directly from this array. It starts empty in
	 * onCreate, so no rows show until results arrive.
	 */
	JSONArray results;
	
	/**
	 * This is the offset sent with the last request; SearchResponseCallback moves it past the
	 * items received. onLoadMore compares it with totalCount to decide whether more pages exist.
	 */
	int startIndex=0;
	
	/**
	 * onLoadMore compares startIndex with this value. While it stays 0, startIndex is never below
	 * it, so no further page is requested.
	 */
	int totalCount=0;
	
	/**
	 * The query of the last request. onLoadMore reuses it, so further pages belong to the same
	 * search even if the input has changed since.
	 */
	private String keyword="";
	
	List<SearchHistory> historyList=new ArrayList<SearchHistory>();
	
	DisplayImageOptions imageOptions;
	
	private int selectedIndex=0;
	
	/**
	 * When true, the next onResume shows the keyboard and resets the flag, so this happens only
	 * once.
	 */
	boolean resumeFocus=false;
	
	Handler handler=new SearchHistoryHandler(SearchActivity.this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search);
		AppManager.getInstance().addActivity(SearchActivity.this);
	
		// Icons show ic_stub while loading, ic_empty for an empty URL and ic_error on failure.
		// They are cached in memory and on disk and drawn with corner radius 25.
		imageOptions=new DisplayImageOptions.Builder()
											.showImageOnLoading(R.drawable.ic_stub)
											.showImageForEmptyUri(R.drawable.ic_empty)
											.showImageOnFail(R.drawable.ic_error)
											.cacheInMemory(true)
											.cacheOnDisk(true)
											.displayer(new RoundedCornerDisplayer(25))
											.build();
		resultHint=(TextView)findViewById(R.id.tv_about_result);
		emptyLayout=(RelativeLayout)findViewById(R.id.rl_nohistory);
		emptyText=(TextView)findViewById(R.id.no_text);
		clearLayout=(RelativeLayout)findViewById(R.id.rl_clear);
		refreshLayout = (PullToRefreshLayout)findViewById(R.id.refresh_view);
		refreshLayout.setOnRefreshListener(new SearchRefreshController());
		// Results stay hidden until performSearch runs a query.
		refreshLayout.setVisibility(View.GONE);
		searchInput = (EditText)findViewById(R.id.search_input);
		// NO_EXTRACT_UI stops the full-screen edit box in landscape. DONE sets the action key
		// whose press reaches SearchEditorActionListener.
		searchInput.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI | EditorInfo.IME_ACTION_DONE);
		showKeyboard();
		searchInput.requestFocus();
		searchInput.setOnEditorActionListener(new SearchEditorActionListener(SearchActivity.this));
		searchInput.addTextChangedListener(new SearchTextWatcher(SearchActivity.this));
		contentList = (ListView)findViewById(R.id.content_view);
		contentList.setOnScrollListener(new SearchScrollListener(SearchActivity.this));
		results=new JSONArray();
		resultAdapter=new SearchResultAdapter();
		typeList = (ListView)findViewById(R.id.list_search_type);
		searchLayout=(RelativeLayout)findViewById(R.id.mSearchRelayout);
		contentList.setOnItemClickListener(new SearchItemClickListener(SearchActivity.this));
		contentList.setAdapter(resultAdapter);
		TextView searchBack=(TextView)findViewById(R.id.search_back);
		searchBack.setOnClickListener(new SearchClearClickListener(SearchActivity.this));
		if(searchMode==0){
		 new Handler().postDelayed(new ShowKeyboardRunnable(SearchActivity.this), 100);
		}
		historyList=DaoManager.getInstance(SearchActivity.this).listSearchHistory();
		
		if(historyList.size()>0){
			clearLayout.setVisibility(View.VISIBLE);
			emptyLayout.setVisibility(View.GONE);
		}
		// The adapter gets this same list object, so later in-place changes to historyList show
		// after notifyDataSetChanged.
		historyAdapter=new SearchHistoryAdapter(SearchActivity.this, historyList);
		typeList.setAdapter(historyAdapter);
		typeList.setOnItemClickListener(new SearchSuggestionClickListener(SearchActivity.this));
		clearLayout.setOnClickListener(new ClearHistoryClickListener(SearchActivity.this));
	}
	
	
	public void updateHistoryVisibility(){
		historyAdapter.notifyDataSetChanged();
		if(historyList.size()>0){
			clearLayout.setVisibility(View.VISIBLE);
			emptyLayout.setVisibility(View.GONE);
		}else{
			// INVISIBLE keeps the clear row's space. The empty view is not shown here, unlike in
			// onResume.
			clearLayout.setVisibility(View.INVISIBLE);
		}
	}
	
	
	
	final void openSearchResult(int position,byte[] iconBytes){
		Intent intent=new Intent(SearchActivity.this,WebViewActivity.class);
		Bundle bundle=new Bundle();
		try{
			// siteUrl, id and cate are read with getString, which throws when the key is absent.
			// The first missing key skips everything after it, including the analytics event and
			// postSiteClick, but the page still opens with the extras set so far. Example: a row
			// without "cate" opens its URL with no category extra.
			String appUrl=results.getJSONObject(position).getString("siteUrl");
			bundle.putByteArray("EXTRAWEBBYTEURL", iconBytes);
			bundle.putString("EXTRAWEBURL",appUrl );
			bundle.putString("EXTRAWEBCHINESENAME", results.getJSONObject(position).optString("title", ""));
			bundle.putString("EXTRAWEBAPPID", results.getJSONObject(position).getString("id"));
			bundle.putString("EXTRAWEBCATE", results.getJSONObject(position).getString("cate"));
			Map<String,String> labels=new HashMap<String, String>();
			labels.put("应用名称", results.getJSONObject(position).optString("title", ""));
			TCAgent.onEvent(this, "打开应用", "搜索点击",labels);
			AppUtils.postSiteClick(SearchActivity.this, results.getJSONObject(position).getString("id"), appUrl,"打开_搜索");
		}catch(JSONException e){
			e.printStackTrace();
		}
		// This activity must be hosted by MainTabActivity, because the parent is cast to it to
		// open the page.
		intent.putExtra("EXTRAWEBBUNDLE", bundle);
		((MainTabActivity)getParent()).openWebPage(intent);
	}
	
	
	
	void performSearch(boolean showDialog){
		String keyword=searchInput.getText().toString();
		// Blank input, or input for which StringUtil.checkInput returns non-null, sends nothing
		// and leaves the views unchanged. A search always starts at offset 0, and history is not
		// saved here.
		if(!keyword.trim().equals("")&&StringUtil.checkInput(keyword)==null){
			typeList.setVisibility(View.GONE);
			refreshLayout.setVisibility(View.VISIBLE);
			contentList.setVisibility(View.VISIBLE);
			requestSearch(keyword, 0,showDialog);
		}
	}
	
	
	
	public void saveHistoryKeyword(){
		if(!searchInput.getText().toString().trim().equals("")){
		    SearchHistory history=new SearchHistory();
		    history.setKeyword(searchInput.getText().toString().trim());
		    history.setDate(System.currentTimeMillis());
		    DaoManager.getInstance(SearchActivity.this).saveSearchHistory(history);
		    // The list is cleared and refilled in place rather than reassigned, because
		    // SearchHistoryAdapter holds this list object. The reloaded rows come in the order
		    // DaoManager returns them.
		    historyList.clear();
		    historyList.addAll(DaoManager.getInstance(SearchActivity.this).listSearchHistory());
		    historyAdapter.notifyDataSetChanged();
		    emptyLayout.setVisibility(View.GONE);
		    clearLayout.setVisibility(View.VISIBLE);
		}
	}
	
	
	
	final void notifyResultsChanged(){
		resultAdapter.notifyDataSetChanged();
	}
	
	private void requestSearch(String query,int start,boolean showDialog){
		Map<String,String> labels=new HashMap<String, String>();
		labels.put("搜索关键字", query);
		TCAgent.onEvent(SearchActivity.this, "搜索", "搜索关键字", labels);
		// startIndex and keyword are set before sending so that onLoadMore can continue this
		// search. Example: the first call sends start 0 and size 50; once startIndex is 50 and
		// totalCount is 120, load-more asks for start 50.
		startIndex=start;
		keyword=query;
		JSONObject searchObject=new JSONObject();
		try{
			searchObject.put("method", "A2001");
			searchObject.put("uid", AppConstants.uid);
			searchObject.put("query",query);
			searchObject.put("start", start);
			searchObject.put("size", 50);
			// addCommonParams returns the object to send, so its result replaces searchObject. Any
			// exception while building is ignored, and whatever was put so far is sent.
			searchObject=AppUtils.addCommonParams(SearchActivity.this, searchObject);
		}catch(Exception e){}
		List<NameValuePair> nameValuePairs=new ArrayList<NameValuePair>();
		// The whole request goes as one JSON string in the "data" parameter of a GET.
		nameValuePairs.add(new BasicNameValuePair("data", searchObject.toString()));
		HttpTask httpTask=new HttpTask(new SearchResponseCallback(SearchActivity.this,SearchActivity.this,showDialog,start));
		httpTask.get("http://api.appportal.example/service", nameValuePairs);
	}
	
	
	public void exitSearch(){
		hideKeyboard();
		// Clearing shownUrls makes icons fade in again the next time the screen is used.
		ImageFadeInListener.shownUrls.clear();
		((MainTabActivity)getParent()).setTabContentVisible(true);
		// Emptying the input also fires SearchTextWatcher.
		searchInput.setText("");
		onPause();
	}
	
	public byte[] compressBitmap(Bitmap bitmap){
		ByteArrayOutputStream baos=new ByteArrayOutputStream();
		// PNG is lossless, so the quality value 100 has no effect, and the bytes keep any
		// transparency of the rounded icon.
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
		return baos.toByteArray();
	}
	
	final void hideKeyboard(){
		((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
	}
	
	
	private void showKeyboard(){
		((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
	}
	
	
	@Override
	public void onResume() {
		super.onResume();
		TCAgent.onResume(this);
		if(resumeFocus){
		   showKeyboard();
		   resumeFocus=false;
		}
		// The history is read again only to set visibility. The rows still come from historyList,
		// which this read does not refresh.
		List<SearchHistory> history=DaoManager.getInstance(SearchActivity.this).listSearchHistory();
		if(history.size()>0){
			clearLayout.setVisibility(View.VISIBLE);
			typeList.setVisibility(View.VISIBLE);
			emptyLayout.setVisibility(View.GONE);
		}else{
			emptyLayout.setVisibility(View.VISIBLE);
			clearLayout.setVisibility(View.GONE);
			typeList.setVisibility(View.GONE);
		}
		searchInput.requestFocus();
		historyAdapter.notifyDataSetChanged();
	}

	
	@Override
	protected void onPause() {
		super.onPause();
		TCAgent.onPause(this);
	}
	
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		AppManager.getInstance().removeActivity(SearchActivity.this);
	}
	
	
	
	class SearchRefreshController implements PullToRefreshLayout.RefreshListener{

		@Override
		public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
			// Pull-down does no reload; it only sends a message to PullRefreshStopHandler after 1
			// ms.
			new PullRefreshStopHandler(this,pullToRefreshLayout).sendEmptyMessageDelayed(0, 1);
		}

		@Override
		public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
			// There are no more pages once startIndex reaches totalCount. Example: startIndex 100
			// with totalCount 100 sends no request, only a message after 100 ms.
			if(startIndex>=totalCount){
				new PullLoadDelayHandler(this,pullToRefreshLayout).sendEmptyMessageDelayed(0, 100);
			}else{
				requestSearch(keyword, startIndex,true);
				// The stop message is sent after 1000 ms whether or not the response has arrived.
				new PullLoadStopHandler(SearchRefreshController.this,pullToRefreshLayout).sendEmptyMessageDelayed(0, 1000);
			}			
		}	
	}
	
	class SearchResultAdapter extends BaseAdapter{
		final SearchActivity activity=SearchActivity.this;
		private ImageLoadingListener imageLoadingListener=new ImageFadeInListener();
		@Override
		public int getCount() {
			return results.length();
		}
		
		@Override
		public Object getItem(int position) {
			// Returns the position rather than the JSON row; openSearchResult reads the row from
			// results by position.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			SearchResultHolder holder;
			if(convertView==null){
				convertView=getLayoutInflater().inflate(R.layout.search_list_item, parent, false);
				holder=new SearchResultHolder();
				holder.titleView=(TextView)convertView.findViewById(R.id.list_search_text1);
				holder.iconView=(ImageView)convertView.findViewById(R.id.list_search_ImageView1);
				holder.addButton=(ImageButton)convertView.findViewById(R.id.list_search_btn);
				convertView.setTag(holder);
			}else{
				holder=(SearchResultHolder)convertView.getTag();
			}
			// If the row cannot be read, iconUrl stays empty and the loader shows the ic_empty
			// image set for empty URLs.
			String iconUrl="";
			try{
				iconUrl=results.getJSONObject(position).optString("iconUrl","");
				holder.titleView.setText(results.getJSONObject(position).optString("title",""));
				// The add button's tag matches its image: "yes" when DaoManager.hasMenu finds the
				// row's id, else "no". Both branches run on every bind, so a recycled view never
				// keeps the old state.
				if(DaoManager.getInstance(SearchActivity.this).hasMenu(results.getJSONObject(position).optString("id",""))){
					holder.addButton.setImageResource(R.drawable.btn_search_yes);
					holder.addButton.setTag("yes");
				}else{
					holder.addButton.setImageResource(R.drawable.btn_search_no);
					holder.addButton.setTag("no");
				}
			}catch(JSONException e){
				e.printStackTrace();
			}
			// A new listener is set on each bind because a recycled view may now stand for another
			// position.
			holder.addButton.setOnClickListener(new AddAppClickListener(SearchResultAdapter.this,holder,position));
			imageLoader.displayImage(iconUrl, holder.iconView, imageOptions, imageLoadingListener);
			return convertView;
		}
		
		class SearchResultHolder{
			public TextView titleView;
			public ImageView iconView;
			ImageButton addButton;

			private SearchResultHolder(){}
		}
	}
	

	
	class SearchHistoryAdapter extends BaseAdapter{
		Context context;
		List<SearchHistory> historyList;
		
		public SearchHistoryAdapter(Context context,List<SearchHistory> historyList){
			this.context=context;
			this.historyList=historyList;
		}
		
	
		@Override
		public int getCount() {
			return historyList.size();
		}

		@Override
		public Object getItem(int position) {
			return historyList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A fresh row is inflated on every call; convertView is not reused.
			convertView=getLayoutInflater().inflate(R.layout.activity_history_item, null);
			TextView historyText=(TextView)convertView.findViewById(R.id.tv_tag);
			historyText.setText(historyList.get(position).getKeyword());
			return convertView;
		}		
	}
	
	
	
	/**
	 * Rounds the corners into a new bitmap, as the image library's rounded displayer once did, so
	 * the row icon stays a BitmapDrawable: the row click and the add button read its bitmap.
	 */
	private static class RoundedCornerDisplayer implements BitmapDisplayer{
		private final int radius;
		
		RoundedCornerDisplayer(int radius){
			this.radius=radius;
		}
		
		@Override
		public void display(Bitmap bitmap, ImageAware imageAware, LoadedFrom loadedFrom) {
			imageAware.setImageBitmap(AssetReader.roundCorners(bitmap, radius));
		}
	}
	
	@SuppressWarnings("static-access")
	private static class ImageFadeInListener extends SimpleImageLoadingListener{

		/**
		 * Being static, the list is shared by all adapters and lasts until exitSearch clears it.
		 * Collections.synchronizedList makes each single call lock the list.
		 */
		static final List<String> shownUrls=Collections.synchronizedList(new LinkedList<String>());
		
		// fade the image in only the first time its URL is shown
		@Override
		public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
			if(loadedImage!=null){
				ImageView imageView=(ImageView)view;
				// A null bitmap from a failed load is skipped. The URL is recorded after its first
				// fade, so later rebinds of a recycled row show the icon at once.
				boolean firstDisplay=!shownUrls.contains(imageUri);
				if(firstDisplay){
					FadeInBitmapDisplayer.animate(imageView, 300);
					shownUrls.add(imageUri);
				}
			}
		}
	}
}
