/*
 * Turns the login response into the user's stored uid and menu layout on a worker thread, then
 * opens the main tab screen. LoginCallback constructs it with the raw response body and starts it.
 * run parses the JSON, inserts or updates the user record, replaces the stored menus through
 * AppUtils.saveAppRecord, and navigates using the callback's activity. A nonzero code instead
 * posts the server's msg as a toast through the callback. The thread prepares a Looper at the
 * start and quits it in finally, so the closing loop call returns and the thread ends.
 */
package com.meltelio.weiyong.config;

import android.content.Intent;
import android.os.Looper;
import android.widget.Toast;

import com.meltelio.weiyong.MainTabActivity;
import com.meltelio.weiyong.R;
import com.meltelio.weiyong.common.PrefsUtil;
import com.meltelio.weiyong.dbhelper.DaoManager;
import com.meltelio.weiyong.dbhelper.UserInfo;

import org.json.JSONArray;
import org.json.JSONObject;

class AppListParser extends Thread{
	final LoginCallback callback;
	final String json;
	AppListParser(LoginCallback callback, String json) {
		this.callback = callback;
		this.json = json;
	}
	@Override
	public void run() {
		// Gives this worker thread a Looper so that code run here which needs one to build a
		// Handler can do so; prepare may be called only once per thread, which holds because a
		// Thread runs once.
		Looper.prepare();
		try {
			JSONObject jsonObject = new JSONObject(json);
			int code = jsonObject.getInt("code");
			// Code 0 is success; any other code carries a user-facing msg instead of uid and apps.
			if(code == 0){
				AppConstants.uid = jsonObject.getString("uid");
				AppUtils.putPref(callback.activity, "uid", AppConstants.uid);
				JSONArray apps = jsonObject.getJSONArray("apps");
				int len = apps.length();
				// Inserts a user record when none exists; otherwise it overwrites the uid of the
				// record findUserInfo returns and blanks its extra field.
				if (!DaoManager.getInstance(callback.activity).hasUserInfo()) {
					UserInfo user = new UserInfo();
					user.setUid(AppConstants.uid);
					DaoManager.getInstance(callback.activity).addUserInfo(user);
				} else {
					UserInfo user = DaoManager.getInstance(callback.activity).findUserInfo();
					user.setUid(AppConstants.uid);
					user.setExtra("");
					DaoManager.getInstance(callback.activity).updateUserInfo(user);
				}
				// Old menus are dropped only when the response brings some, so an empty apps array
				// leaves the stored layout untouched.
				if(len>0){
					DaoManager.getInstance(callback.activity).clearUserMenus();
				}
				// apps is an array of rows: the outer index i is saved as the row and the inner
				// index j as the column, so apps[1][2] is stored with column 2 and row 1.
				for(int i = 0; i < len; i++){
					JSONArray rows = apps.getJSONArray(i);
					int rowCount = rows.length();
					for(int j = 0; j< rowCount ; j++){
						JSONObject row = rows.getJSONObject(j);
						String menu_id = row.getString("id");
						String icon = row.getString("iconUrl");
						String title = row.getString("title");
						if(menu_id.length()>15){//id超过15位时为分组，子项在同名键下
							// The group's children sit under a top-level key equal to the group
							// id. Each child is saved with its index m as childIndex, isChild 1
							// and the group's title, and shares the group's column and row.
							JSONArray innerApps = jsonObject.getJSONArray(menu_id);
							int len2 = innerApps.length();
							for(int m=0;m<len2;m++ ){
								JSONObject innerApp = innerApps.getJSONObject(m);
								String siteId = innerApp.getString("id");
								String name = innerApp.getString("title");
								String siteUrl = innerApp.getString("siteUrl");
								String iconUrl = innerApp.getString("iconUrl");
								String cate = innerApp.getString("cate");
								AppUtils.saveAppRecord(null, siteId, null, name, null, null, siteUrl, iconUrl, j, i, null, null, cate, 0, null, m, 1, title, 0, callback.activity, false);
							}
						}else{
							String siteUrl = row.getString("siteUrl");
							String cate = row.getString("cate");
							// Plain items use childIndex 0 and isChild 0, and pass their own title
							// as the group title.
							AppUtils.saveAppRecord(null, menu_id, null, title, null, null, siteUrl, icon, j, i, null, null, cate, 0, null, 0, 0, title, 0, callback.activity, false);
						}

					}
				}
				PrefsUtil.putValue(callback.activity, "r_point_tips", true);
				AppUtils.dismissLoadingDialog();
				AppUtils.putPref(callback.activity, "ISAPPMOVE", "1");
				// Navigation happens only after all records are saved; the slide animation covers
				// the switch away from the finished activity.
				callback.activity.startActivity(new Intent(callback.activity, MainTabActivity.class));
				callback.activity.finish();
				callback.activity.overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
			}else{
				final String msg = jsonObject.getString("msg");
				callback.post(new Runnable() {//提示交给主线程显示，本线程的消息循环随后结束
					@Override
					public void run() {
						Toast.makeText(callback.activity, msg, Toast.LENGTH_LONG).show();
					}
				});
			}

		} catch (Exception e) {
			// Any parse or database error only hides the spinner; no navigation or message
			// follows.
			AppUtils.dismissLoadingDialog();
				e.printStackTrace();
		} finally {
			if (AppUtils.toast != null)
				AppUtils.toast.cancel();
			// Quitting here, before loop, makes the later Looper.loop() return instead of block,
			// so the thread finishes on every path.
			Looper.myLooper().quit();
		}
		Looper.loop();
	}

}
