/*
 * Parses an app-list response on its own thread and rewrites the user's menu records inside one
 * database transaction, then closes the calling UserManagerActivity with RESULT_OK. The JSON
 * carries a "code" and, when that code is 0, an "apps" array of rows. Each row is an array of
 * entries, and an entry's position gives the column (j) and row (i) saved with its record. An
 * entry whose id is longer than 15 characters is a group, and its members sit in a top-level array
 * stored under that id. Whatever happens during parsing, the finally block ends the transaction,
 * dismisses the loading dialog, sets MainActivity.dataChanged and finishes the activity.
 */
package com.meltelio.weiyong;

import android.app.Activity;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import com.meltelio.weiyong.config.AppUtils;
import com.meltelio.weiyong.dbhelper.DaoManager;

import org.json.JSONArray;
import org.json.JSONObject;

class AppListParseThread extends Thread {

    final UserManagerActivity activity;
    final String json;

    AppListParseThread(UserManagerActivity activity, String json) {
        this.activity = activity;
        this.json = json;
    }

    @Override
    public void run() {
        // Preparing a Looper here means Looper.myLooper() in the finally block returns this
        // thread's Looper rather than null.
        Looper.prepare();
        SQLiteDatabase db = MyApplication.getDataHelper(activity).getDatabase();
        // setTransactionSuccessful is reached only when parsing completes without an exception, so
        // endTransaction commits only in that case; otherwise this database's work in the
        // transaction is rolled back.
        db.beginTransaction();
        try {
            JSONObject jsonObject = new JSONObject(json);
            int code = jsonObject.getInt("code");
            // A non-zero code clears and saves nothing, yet the transaction is still marked
            // successful and the activity still finishes.
            if (code == 0) {
                JSONArray appArray = jsonObject.getJSONArray("apps");
                int count = appArray.length();
                // Clearing happens only after "apps" has been read, so a response without "apps"
                // throws before any menu is removed.
                DaoManager.getInstance(activity).clearUserMenus();
                for (int i = 0; i < count; i++) {
                    JSONArray array = appArray.getJSONArray(i);
                    int length = array.length();
                    for (int j = 0; j < length; j++) {
                        JSONObject object = array.getJSONObject(j);
                        String id = object.getString("id");
                        String iconUrl = object.getString("iconUrl");
                        String title = object.getString("title");
                        // Group case: each member is saved at the group's own (j, i) slot with its
                        // index k, flag 1 and the group title as parent title. For example, an
                        // entry at row 2, column 3 with 4 members yields 4 records at (3, 2) with
                        // k from 0 to 3.
                        if (id.length() > 15) {
                            JSONArray array2 = jsonObject.getJSONArray(id);
                            for (int k = 0; k < array2.length(); k++) {
                                JSONObject object2 = array2.getJSONObject(k);
                                AppUtils.saveAppRecord(null, object2.getString("id"), null,
                                    object2.getString("title"), null, null, object2.getString("siteUrl"),
                                    object2.getString("iconUrl"), j, i, null, null, object2.getString("cate"), 0, null, k, 1, title, 0,
                                    activity, false);
                            }
                        } else {
                            // Plain entry: saved with index 0 and flag 0, and its own title is
                            // passed both as the title and as the parent title.
                            AppUtils.saveAppRecord(null, id, null, title, null, null, object.getString("siteUrl"), iconUrl, j, i, null,
                                null, object.getString("cate"), 0, null, 0, 0, title, 0, activity, false);
                        }
                    }
                }
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The steps in finally run on both success and failure, so the caller always receives
            // RESULT_OK and is finished.
            db.endTransaction();
            AppUtils.dismissLoadingDialog();
            MainActivity.dataChanged = true;
            Intent intent = new Intent();
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
            Looper.myLooper().quit();
        }
        Looper.loop();
    }
}
