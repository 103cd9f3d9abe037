/*
 * Parses the city server's JSON reply on its own thread and applies it. It stores update_time,
 * replaces system menus with the apps array, replaces the advert list and banner length, and then
 * asks the activity to reload apps. Each app element is either one app object or a category array
 * whose first entry is the category name. The loading dialog is dismissed in finally whatever
 * happens.
 */
package com.meltelio.weiyong;

import com.meltelio.weiyong.common.JsonTypeDetector;
import com.meltelio.weiyong.common.PrefsUtil;
import com.meltelio.weiyong.config.AppUtils;
import com.meltelio.weiyong.dbhelper.DaoManager;
import com.meltelio.weiyong.model.WebItem;

import org.json.JSONArray;
import org.json.JSONObject;

class CityAppListParseThread extends Thread {

    final String json;
    final CityRequestCallback host;

    CityAppListParseThread(CityRequestCallback callback, String json) {
        super();
        this.host = callback;
        this.json = json;
    }

    @Override
    public void run() {
        JSONObject jsonObj;
        JSONArray apps = null,adverts = null;
        try {

            jsonObj = new JSONObject(json);
            int length = jsonObj.length();
            // An empty object returns at once and saves nothing; the finally block still dismisses
            // the loading dialog.
            if (length == 0)
            {
                return;
            }
            Object updateTime = jsonObj.opt("update_time");
            PrefsUtil.putValue(host.handler.activity, "updateTime", updateTime);

            jsonObj = new JSONObject(json);
            apps = jsonObj.optJSONArray("apps");

            if(apps != null)
            {

                JSONArray category = null;
                String categoryString = null;

                int appsNum = apps.length();

                // System menus are cleared only when the reply has at least one app, so an empty
                // apps array keeps the old ones.
                if(appsNum > 0)
                {
                    //clear system menus
                    DaoManager.getInstance(host.handler.activity).clearSystemMenus();
                }
                for (int i = 0;i<appsNum; i++)
                {


                    // A bad element is logged and stops the loop, leaving earlier records saved
                    // and later ones unsaved; adverts are still parsed after it.
                    try
                    {
                        if(JsonTypeDetector.detect(apps.get(i).toString()).equals(JsonTypeDetector.JsonType.JSON_TYPE_OBJECT))
                        {
                            JSONObject appObject = apps.getJSONObject(i);
                            String id =  appObject.getString("id");
                            String picUrl = appObject.getString("iconUrl");
                            // Each single app is saved with its array index as position and an
                            // icon fetched by downloadBytes on this thread. It passes 0 and an
                            // empty string where category items pass k-1, 1 and the category name.
                            AppUtils.saveAppRecord(null,id,null,appObject.getString("title"),null,null,
                                    appObject.getString("siteUrl"),appObject.getString("iconUrl"),i,0,
                                    AppUtils.downloadBytes(picUrl),
                                    null,appObject.getString("cate"),0,null,0,0,"",1,
                                    host.handler.activity,appObject.getBoolean("isNew"));

                        }
                        else if(JsonTypeDetector.detect(apps.get(i).toString()).equals(JsonTypeDetector.JsonType.JSON_TYPE_ARRAY))
                        {
                            // For a category like [name, app, app], every app shares the
                            // category's index i as its position and is numbered k-1, so the two
                            // apps get 0 and 1.
                            category = apps.getJSONArray(i);
                            categoryString = category.getString(0);
                            for(int k = 1;k<category.length();k++)
                            {

                                JSONObject jsonObject = category.getJSONObject(k);
                                String id =  jsonObject.getString("id");
                                String picUrl = jsonObject.getString("iconUrl");
                                AppUtils.saveAppRecord(null,id,null,jsonObject.getString("title"),null,null,
                                        jsonObject.getString("siteUrl"),jsonObject.getString("iconUrl"),i,0,
                                        AppUtils.downloadBytes(picUrl),
                                        null,jsonObject.getString("cate"),0,null,k-1,1,categoryString,1,
                                        host.handler.activity,jsonObject.getBoolean("isNew"));

                            }
                        }
                    }
                    catch(Exception e)
                    {
                        e.printStackTrace();
                        break;
                    }

                }

            }



            adverts = new JSONObject(json).optJSONArray("adverts");
            if(adverts != null)
            {
                // The server's list replaces the cached adverts a forced load restored.
                host.handler.activity.adverts.clear();
                for (int i = 0; i < adverts.length(); i++) {
                    // optJSONObject gives null for a non-object entry, and the resulting exception
                    // skips the rest, including loadApps.
                    JSONObject obj = adverts.optJSONObject(i);
                    WebItem item = new WebItem();
                    item.setName(obj.optString("image"));
                    item.setUrl(obj.optString("url"));
                    host.handler.activity.adverts.add(item);
                }
                host.handler.activity.saveAdverts(host.handler.activity.adverts);

                int bannerLength = adverts.length();
                PrefsUtil.putValue(host.handler.activity, "banner_length", bannerLength);
                // Message 1 follows a non-empty list and message 2 an empty one, both sent after
                // banner_length has been stored.
                if (adverts.length() != 0) {
                    host.handler.activity.handler.sendEmptyMessage(1);
                } else {
                    host.handler.activity.handler.sendEmptyMessage(2);
                }

            }

            // Reloading happens when either array was present, even if it was empty.
            if(adverts != null ||apps != null)
            {
                host.handler.activity.loadApps();
            }


        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            AppUtils.dismissLoadingDialog();

        }
    }
}
