/*
 * Static helpers shared by the config classes: request builders for the service API, preference
 * and string helpers, the shared toast and dialog holders, and caching of the home image. Each
 * post method fills a JSONObject with a method code and passes it through addCommonParams for the
 * c, b and v fields. It then wraps the JSON as one data form field and sends it with HttpTask.get,
 * whose ResponseHandler subclass handles the reply. The static toast, dialog and loadingDialog
 * fields each hold one instance at a time. Their show and dismiss methods replace or clear them,
 * and other classes such as AppListParser read them.
 */
package com.meltelio.weiyong.config;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.meltelio.location.LocationHelper;
import com.meltelio.weiyong.MyApplication;
import com.meltelio.weiyong.R;
import com.meltelio.weiyong.common.DisplayUtil;
import com.meltelio.weiyong.common.HttpTask;
import com.meltelio.weiyong.common.Logger;
import com.meltelio.weiyong.common.PrefsUtil;
import com.meltelio.weiyong.common.ServiceUrls;
import com.meltelio.weiyong.dbhelper.DaoManager;
import com.meltelio.weiyong.dbhelper.MenuData;
import com.meltelio.weiyong.view.FlipViewsHolder;
import com.meltelio.weiyong.view.TipDialog;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class AppUtils {
	/**短时间提示框*/
	public static Toast toast;
	
	/**
	 * Tip dialog created by showTipDialog; it is reset to null on dismiss so the next show builds
	 * a fresh one.
	 */
	private static TipDialog dialog; 
	
	/** 等待动画提示框 */
	private static FlipViewsHolder loadingDialog;
	
	private static Handler handler = new Handler(); 
	
	/**
	 * Sends method A1001 with the favour id list, lbox, cached location and device id. The reply
	 * goes to LoginCallback, whose success path parses the app list and opens the main screen.
	 */
	public static void postFavorList(Activity activity,ArrayList<Integer> data , String lbox ,String comanyStr,int micro_stite){
		// Location comes from preferences written elsewhere; missing values are sent as empty
		// strings.
		String longitude = (String) PrefsUtil.getValue(activity, "longitude", "");
		String latitude = (String) PrefsUtil.getValue(activity, "latitude", "");
		JSONObject returnJsonObject = new JSONObject();
		try {
			returnJsonObject.put("method", "A1001");
	    	String device_id = DisplayUtil.getDeviceId(activity);
	    	returnJsonObject.put("device", device_id);
	    	returnJsonObject.put("favor", data);
	    	returnJsonObject.put("lbox", lbox);
	    	returnJsonObject.put("mobile", "");
	    	returnJsonObject.put("merchant", "");
	    	returnJsonObject.put("ms", 2);
	    	returnJsonObject.put("longitude",longitude);
			returnJsonObject.put("latitude",latitude);
	    	returnJsonObject = addCommonParams(activity, returnJsonObject);
	    	Logger.d("dev", "dev"+returnJsonObject.get("longitude"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Built outside the try, so the request is still sent with whatever fields were set if a
		// put fails.
		List<NameValuePair> postParameters = new ArrayList<NameValuePair>();
		postParameters.add(new BasicNameValuePair("data", returnJsonObject.toString()));
		HttpTask task = new HttpTask(new LoginCallback(activity, false, activity));
		task.get("http://api.service-host.example/service", postParameters);
	}
	public static void saveAppRecord(Long id, String menuId, String alias, String name,
			String summary, String path, String siteUrl, String iconUrl,
			Integer column, Integer row, byte[] iconData, String iconPath, String cate,
			Integer visitCount, String uid, Integer childIndex, Integer isChild,
			String groupTitle, Integer level, Activity act, boolean isNew){
		// Passes every positional argument into MenuData in the same order and adds the result
		// through DaoManager. Callers such as AppListParser depend on that order, passing column
		// before row and childIndex before isChild.
		MenuData menuData = new MenuData(id,menuId,alias,name,summary,path,siteUrl,iconUrl,column,row,
				iconData,iconPath,cate,visitCount,uid,childIndex,isChild,groupTitle,level,isNew);
		DaoManager.getInstance(act).addMenu(menuData);
	} 
	/**
	 * Fetches the whole body of a URL, after ServiceUrls.resolve, into memory in 1 KB reads. It
	 * returns null if the URL, the connection or the read fails. Only the connect step has a
	 * five-second limit.
	 */
	public static byte[] downloadBytes(String url) {  
        ByteArrayOutputStream bytes = null;  
        HttpURLConnection conn = null;  
        InputStream instream = null;
        byte[] data = null;  
        try
        {  
        	URL address = new URL(ServiceUrls.resolve(url));  
            conn = (HttpURLConnection) address.openConnection();  
            // 5秒超时  
            conn.setConnectTimeout(5 * 1000);  
            instream = conn.getInputStream();
           
            // 生成一个字节数组输出流  
            bytes = new ByteArrayOutputStream();
            byte[] b = new byte[1024];
            int count = 0; 
            while ( (count = instream.read(b) ) !=-1 ) {
            	bytes.write(b, 0, count); 
            }
            data = bytes.toByteArray(); // 读取数据到字节数组中  
        } catch (Exception e) { 
            e.printStackTrace();  
        } finally {  
            // Disconnecting in finally releases the connection on both success and failure.
            if (conn != null) {  
                conn.disconnect();  
            }  
        }  
        return data; 
    }  
	/**
	 * Stores one string with commit, which writes synchronously before returning; getPref reads it
	 * back with an empty-string default.
	 */
	public static void putPref(Activity activity,String name,String value){
		SharedPreferences share = activity.getSharedPreferences("", Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = share.edit();
		edit.putString(name, value);
		edit.commit();
	}
	public static String getPref(Activity activity,String name){
		SharedPreferences share = activity.getSharedPreferences("", Context.MODE_PRIVATE);
		return share.getString(name, "");
	}
	/**
	 * Null gives null and an empty list gives an empty string; ["a","b"] gives "a,b".
	 */
	public static String joinWithComma(List<String> items) {  
		if (items == null) { 
			return null;
		}  
		StringBuilder sb = new StringBuilder();  
		boolean notFirst = false; // 是否非第一个元素  
		for (String item : items) {  
			if (notFirst) { 
				sb.append(",");
			} else {  
				notFirst = true; // 第一个元素已经过去，下面都得加逗号  
			}  
			sb.append(item);  
		}  
		return sb.toString(); 
	}
	/**
	 * Reverses joinWithComma. String.split drops trailing empty pieces, so "a,,b," gives [a, , b].
	 * The returned list is fixed-size.
	 */
	public static List<String> splitByComma(String str) {  
		return Arrays.asList(str.split(","));  
	}
	public static void showTipDialog(Context context,boolean canTouch){
		try {
			// Creates and shows a new tip dialog only when none is showing, so repeated calls
			// don't stack dialogs; any exception while showing is swallowed.
			if(dialog==null || !dialog.isShowing()){
				dialog = new TipDialog(context);
				dialog.setCanceledOnTouchOutside(canTouch);
				dialog.show();
			}
		} catch (Exception e) {
		}
	}
	/** 关闭等待动画*/
	public static void dismissTipDialog() {
		if(dialog != null &&dialog.isShowing()) {
			dialog.dismiss();
			dialog = null;
		}
	}
	/** 显示等待动画*/
	public static void showLoadingDialog(Context context) {
		// A loading dialog that is still showing is dismissed first, so only the newest one is
		// tracked and closed by dismissLoadingDialog.
		if(loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}
		loadingDialog = new FlipViewsHolder(context);
		loadingDialog.setCanceledOnTouchOutside(false);
		loadingDialog.show();
	}
	/** 关闭等待动画*/
	public static void dismissLoadingDialog() {
		if(loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}
	}
	/**成功提示框*/
	@SuppressLint("ShowToast")
	public static void showSuccessToast(Activity activity,String msg){
		// Cancels the current toast first so messages don't queue behind it.
		if(toast != null) {  
			toast.cancel();  
		}  
		// Spaces pad the message so the text sits away from the edges of the centred toast.
		toast = Toast.makeText(activity.getApplicationContext(), "    "+msg+"    ", Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.CENTER, 0, 0); //居中显示
		// 10 dp in pixels; for example, density 2.0 gives 20 px of padding on each side of the
		// check mark.
		int dp = (int) (DisplayUtil.getDensity(activity)*10);
		// Relies on the default toast view being a LinearLayout; index 0 puts the icon before the
		// text.
		LinearLayout ll = (LinearLayout) toast.getView();
		ImageView imageview = new ImageView(activity.getApplicationContext());
		imageview.setPadding(dp, dp, dp, dp);
		imageview.setImageResource(R.drawable.toast_gou);
		ll.addView(imageview, 0);
		toast.show();
	}
	/**短时间提示框*/
	@SuppressWarnings("deprecation")
	@SuppressLint({ "ShowSysToast", "ShowToast" })
	public static void showToast(Activity activity,String msg){
		if(toast != null) {  
			toast.cancel();  
		}  
		toast = Toast.makeText(activity.getApplicationContext(), msg, Toast.LENGTH_SHORT);
		toast.show();
	}
	public static void showAlert(Context context,String msg){
		new AlertDialog.Builder(context)
		.setTitle(android.R.string.dialog_alert_title)
		.setMessage(msg)
		.setPositiveButton(android.R.string.ok, null)
		.setCancelable(false)
		.create()
		.show();
	}
	/**获得apk版本名**/
	public static String getVersionName(Context context){		
		// Returns an empty string when the package lookup fails, just as getVersionCode returns
		// -1.
		String versionName = "";
		try {
			versionName = context.getPackageManager().
					getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {e.printStackTrace();}
		return versionName;


	}
	/**获得apk版本号**/
	public static int getVersionCode(Context context){
		int code = -1;
		try {
			code = context.getPackageManager().
					getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {e.printStackTrace();}		
		return code;	
	}
	/**启动上报接口**/
	public static void postStartupReport(Context context){
		// Startup report, method A1601, with device id and model; the JSON is sent even if one put
		// failed.
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("method", "A1601");
			jsonObject.put("ms", 2);
			jsonObject.put("device_id",DisplayUtil.getDeviceId(context));
			jsonObject.put("device_type", Build.MODEL);
			jsonObject.put("type", "启动微用");
			jsonObject = AppUtils.addCommonParams(context, jsonObject);
		} catch (Exception e) {
			e.printStackTrace();
		}
		List<NameValuePair> postParameters = new ArrayList<NameValuePair>();
		postParameters.add(new BasicNameValuePair("data", jsonObject.toString()));
		HttpTask task = new HttpTask(new StartupReportCallback(context, false));
		task.get("http://api.service-host.example/service", postParameters);
	}
	/**网址单击上报接口**/
	public static void postSiteClick(Context context,String id , String url , String type){
		// Site click report, method A1602. Unlike the other senders, the request is built inside
		// the try, so any failure while building it means nothing is sent.
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("method", "A1602");
			jsonObject.put("ms", 2);
			jsonObject.put("device_id", DisplayUtil.getDeviceId(context));
			jsonObject.put("device_type", Build.MODEL);
			jsonObject.put("site_id", id);
			jsonObject.put("site_url", url);
			jsonObject.put("type", type);
			jsonObject = addCommonParams(context, jsonObject);
			List<NameValuePair> postParameters = new ArrayList<NameValuePair>();
			postParameters.add(new BasicNameValuePair("data", jsonObject.toString()));
			HttpTask task = new HttpTask(new SiteClickCallback(context, false));
			task.get("http://api.service-host.example/service", postParameters);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	public static void postDeleteById(Activity context , int id){
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("method", "A1204");
			// A non-empty token identifies the user; otherwise the uid is sent in its place.
			if(AppConstants.token != null && !AppConstants.token.equals("")){
				jsonObject.put("token", AppConstants.token);
			}else{
				jsonObject.put("uid", AppConstants.uid);
			}
			jsonObject.put("id", id);
			jsonObject = addCommonParams(context, jsonObject);
		} catch (Exception e) {
			e.printStackTrace();
		}
		List<NameValuePair> postParameters = new ArrayList<NameValuePair>();
		postParameters.add(new BasicNameValuePair("data", jsonObject.toString()));
		HttpTask task = new HttpTask(new ItemDeleteCallback(context, false));
		task.get("http://api.service-host.example/service", postParameters);
	}
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public static void showConfirmDialog(Activity activity, final String targetUrl, String msg, final int action){
		AlertDialog.Builder builder = null;
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
			builder = new AlertDialog.Builder(activity,AlertDialog.THEME_HOLO_LIGHT);
		else
			builder = new AlertDialog.Builder(activity);
		builder.setTitle("提示");
		builder.setMessage(msg);
		builder.setPositiveButton("确认", new DialogActionListener(action,          
				activity,
				targetUrl));
		builder.setNegativeButton("取消", new DialogCancelListener(action, 
				activity));
		// A dialog for action 4 can't be dismissed with the back key, leaving confirm or cancel as
		// the only ways out.
		if(action == 4)
			builder.setCancelable(false);
		builder.show();
	}
	public static void requestLocation(Activity activity) {
		// 开启定位服务
		startLocation(activity);
	}
	public static void startLocation(Context context) {
		// 开启定位服务
		LocationHelper helper = LocationHelper.getInstance(context); 
		// Starts from the cached location and hands the result to HomeLocationListener.
		helper.loadCachedLocation(new HomeLocationListener(context));
	}
	/**
	 * Adds c, b and the version code to the given object and returns that same object. org.json
	 * removes a key whose value is null, so an unset cached email or session id is left out.
	 */
	public static JSONObject addCommonParams(Context context , JSONObject json){
		try {
			json.put("c", AppConstants.cachedEmail);
			json.put("b", AppConstants.cachedSessionId);
			json.put("v", AppUtils.getVersionCode(context));//版本号
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}
	/**
	 * Holds the same c, b and v values as addCommonParams in URL query form, plus a fixed m=2;
	 * Uri.encode percent-escapes the two cached strings.
	 */
	public static String buildQueryString(Activity activity){
		StringBuffer sb = new StringBuffer("");
		sb.append("c=").append(Uri.encode(AppConstants.cachedEmail));
		sb.append("&b=").append(Uri.encode(AppConstants.cachedSessionId));
		sb.append("&v=").append(AppUtils.getVersionCode(activity));
		sb.append("&m=").append("2");
		return sb.toString();
	}
	/**应用中心网址**/
	public static String buildAppCenterUrl(Activity activity){
		String shop = "http://api.service-host.example/www/appv2/appCenter.html?";
		return shop+ AppUtils.buildQueryString(activity);
	}
	/**游戏中心网址**/
	public static String buildGameCenterUrl(Activity activity){
		String game = "http://api.service-host.example/www/appv2/gameCenter.html?";
		return game+ AppUtils.buildQueryString(activity);
	}
	/**
	 * Maps a type name to the id at the same index in a parallel resource array; an unknown name
	 * gives 0.
	 */
	public static int findTypeId(Activity activity, String typeName) {
		String[] fintTypeStrArry = activity.getResources().getStringArray(R.array.finttypestr);
		int[] findTypeIdArry = activity.getResources().getIntArray(R.array.findtypeid);
		for(int i = 0; i < fintTypeStrArry.length;i++){
			if(fintTypeStrArry[i].equals(typeName)){
				return findTypeIdArry[i];
			}
		}
		return 0;
	}
	/**
	 * Rebuilds the apps layout from the stored menus: apps is a list of pages, each a list of ids
	 * in stored order. Each run of grouped menus becomes one generated key in its page, and json
	 * maps that key to {groupName: [child ids]}. For example, A (page 0), B and C (page 0, grouped
	 * at position 1 as G) and D (page 1) give apps [[A, K], [D]] with K = {G: [B, C]}.
	 */
	public static JSONObject buildAppsJson(Activity activity,JSONObject json){
		//存放组信息的集合
		ArrayList<ArrayList<String>> apps = new ArrayList<ArrayList<String>>();
		//存放每组ids的集合
		ArrayList<String> group = new ArrayList<String>();
		ArrayList<String> child = null;

		// Page currently being filled; a menu with a different page closes it.
		int currentLine = 0;//当前行
		// Position shared by the menus in the open group; a grouped menu at another position
		// starts a new group.
		int folderPosition = 0;
		// 子项集合在json中所用的键
		String childKey = "";
		List<MenuData> menus = DaoManager.getInstance(activity).listUserMenus();
		try {
			if(menus.size()>0){	
				for (MenuData menu : menus) {
					int page = menu.getPage();
					int position = menu.getPosition();
					int groupSort = (menu.getGroupSort()==null)?0:menu.getGroupSort();
					int groupFlag = (menu.getGroupFlag()==null)?0:menu.getGroupFlag();
					String groupName = menu.getGroupName();
					String menuId = menu.getMenuId();
					// Runs only once something has been collected. It stores any open group in the
					// page, then stores the page and starts a new one.
					if((group.size()>0||child!=null)&&(currentLine != page))//每组结束后将信息加入组中
					{
						if(child!=null){//本页最后的分组先加入本组
							JSONObject inner = new JSONObject();
							inner.put(childKey, child);
							// The millisecond time and the random number are added as numbers
							// before "000000" is appended. A 13-digit time therefore gives a
							// 19-character key, longer than the 15 characters above which
							// AppListParser treats an id as a group.
							String folderKey = System.currentTimeMillis() + new Random().nextInt(10000) + "000000";
							json.put(folderKey, inner);
							group.add(folderKey);
							child = null;
						}
						apps.add(group);//存放每组
						currentLine = page;//重新赋值
						group = new ArrayList<String>();
					}

					// An ungrouped menu closes any open group, which is stored before the menu's
					// own id so page order is kept.
					if(groupFlag==0){
						if(!(child==null||child.size()<=0)){
							JSONObject inner = new JSONObject();
							inner.put(childKey, child);
							int rand = new Random().nextInt(10000);
							String folderKey = System.currentTimeMillis() + rand + "000000"; 
							json.put(folderKey, inner);
							group.add(folderKey);
							child = null;
						}
						group.add(menuId);
					}else{
						if(child==null){
							child = new ArrayList<String>();
						}
						// The open group is non-empty and this menu has a different position, so
						// the open group is stored and a new one starts with this menu.
						if(!(child.size()==0)&&(child.size()>0&&position!=folderPosition)){
							JSONObject inner = new JSONObject();
							inner.put(childKey, child);
							int rand = new Random().nextInt(10000);
							String folderKey = System.currentTimeMillis() + rand + "000000"; 
							json.put(folderKey, inner);
							group.add(folderKey);

							child = new ArrayList<String>();
							child.add(menuId);
							folderPosition = position;
							// The group name of the latest member becomes the key inside the
							// stored group.
							childKey = groupName;
						}else{
							child.add(menuId);
							folderPosition = position;
							childKey = groupName;
						}
					}
				}
				// Stores a group still open after the last menu, then stores the last page.
				if(child!=null&&child.size()>0){
					JSONObject inner = new JSONObject();
					inner.put(childKey, child);
					int rand = new Random().nextInt(10000);
					String folderKey = System.currentTimeMillis() + rand + "000000"; 
					json.put(folderKey, inner);
					group.add(folderKey);
				}
				apps.add(group);
			}
			// With no menus, apps is an empty list.
			json.put("apps", apps);

		}catch (Exception e) {
			e.printStackTrace();
		}
		return json;
	}
	/**
	 * Home info request, method A1301; the reply goes to HomeBannerHandler.
	 */
	public static void postHomeInfo(Activity activity){
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("method", "A1301");
			jsonObject.put("ms", 2);
			jsonObject = AppUtils.addCommonParams(activity, jsonObject);
		} catch (Exception e) {
			e.printStackTrace();
		}
		List<NameValuePair> postParameters = new ArrayList<NameValuePair>();
		postParameters.add(new BasicNameValuePair("data", jsonObject.toString()));
		HttpTask task = new HttpTask(new HomeBannerHandler(activity, false,activity));
		task.get("http://api.service-host.example/service", postParameters);
	}
	/**
	 * Downloads a URL into a file; any failure resets the weyoo_home_update preference to 0.
	 */
	static void downloadFile(Activity activity,String SERVER_URL, String FILE_SAVE_PATH) { 
		try { 
			File file = new File(FILE_SAVE_PATH); 
			URL url = new URL(ServiceUrls.resolve(SERVER_URL)); 
			URLConnection conn = url.openConnection(); 
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			try (DataInputStream dis = new DataInputStream(conn.getInputStream())) {//读到流结束，无长度（分块传输）时也能下载
				byte[] b = new byte[1024];
				int count = 0;
				while ((count = dis.read(b)) != -1) {
					bytes.write(b, 0, count);
				}
			}
			// The file is opened only after the whole body has been read, so a failed download
			// leaves any existing file untouched.
			byte[] data = bytes.toByteArray();
			try (DataOutputStream fos = new DataOutputStream(new FileOutputStream(file))) {
				fos.write(data); 
				fos.flush(); 
			}
		} 
		catch (FileNotFoundException e) { 
			PrefsUtil.putValue(activity, "weyoo_home_update", 0L);
			e.printStackTrace(); 
			// A missing target path also shows the error in a long toast.
			Toast.makeText(activity, "失败："+e, Toast.LENGTH_LONG).show();
		} 
		catch (IOException e) { 
			PrefsUtil.putValue(activity, "weyoo_home_update", 0L);
			e.printStackTrace(); 
		} 
		catch (Exception e) { 
			PrefsUtil.putValue(activity, "weyoo_home_update", 0L);
			e.printStackTrace(); 
		} 
	}
	public static boolean hasCachedImage() {
		// False when the file is absent or the check throws.
		boolean result = false;
		try {
			if (new File(getCachePath()).exists())
				result = true;
		} catch (Exception e) {}
		return result;
	}
	public static Bitmap loadCachedImage() {
		// Null if the file can't be opened or decoded.
		Bitmap bitmap = null;
		try (FileInputStream fis = new FileInputStream(getCachePath())) {
			bitmap = BitmapFactory.decodeStream(fis);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return bitmap;
	}
	static String getCachePath() {
		// External storage is used when it is mounted or not removable, otherwise the app's files
		// directory; in both cases the image is weyoo_home.png in that directory.
		String cachePath = Environment.MEDIA_MOUNTED
				.equals(Environment.getExternalStorageState())
				|| !Environment.isExternalStorageRemovable() ? Environment.getExternalStorageDirectory()
						.getPath() : MyApplication.getInstance().getFilesDir()
						.getPath();
		return cachePath + "/weyoo_home.png";

	}
}
