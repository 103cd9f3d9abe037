/*
 * Runs as an AsyncTask. The background step reads user menus from DaoManager, wraps each one as an
 * AppInfo carrying a normalized MenuData and an icon, and appends single apps and AppGroup runs to
 * the list it was given. onPostExecute then asks the owner's activity to reload its pages. The
 * list is filled off the UI thread, and the reload happens only after the whole pass finishes.
 */
package com.meltelio.weiyong;

import android.os.AsyncTask;

import com.meltelio.jchunlauncher.AppGroup;
import com.meltelio.jchunlauncher.AppInfo;
import com.meltelio.weiyong.common.AssetReader;
import com.meltelio.weiyong.dbhelper.DaoManager;
import com.meltelio.weiyong.dbhelper.MenuData;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Turns saved user menus into the list the launcher shows: apps with group flag 0 stay single, and
 * consecutive other apps sharing a position form one group.
 */
class AppGroupingTask extends AsyncTask {

    final MainAppActionListener owner;
    final List apps;

    AppGroupingTask(MainAppActionListener mainAppActionListener,
                    List list) {
        super();
        this.owner = mainAppActionListener;
        this.apps = list;
    }

    @Override
    protected Object doInBackground(Object... params) {
        // The varargs array is cast to String[], so execute must be given a real String array; an
        // Object[] fails here.
        return groupApps((String[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        onGroupingDone((String) result);
    }

    protected String groupApps(String... params) {
        MenuData source;
        AppInfo info;
        AppGroup group;

        // Grouping depends on the order this list comes back in, because runs are only detected
        // between consecutive entries.
        List menus = DaoManager.getInstance(owner.activity)
                .listUserMenus();

        // Holds the open run of grouped apps; null or empty means no run is open.
        List<AppInfo> items = null;

        if (menus.size() > 0) {

            for (Iterator<MenuData> iterator = menus.iterator(); iterator.hasNext(); ) {
                MenuData app = iterator.next();


                // The AppInfo carries this new MenuData rather than the DAO's object, with each
                // copied field set on it.
                MenuData dest = new MenuData();
                int page = app.getPage();
                int position = app.getPosition();

                // A null group sort or group flag counts as 0.
                int groupSort = app.getGroupSort() == null ? 0 : app.getGroupSort();
                int groupFlag = app.getGroupFlag() == null ? 0 : app.getGroupFlag();
                String groupName = app.getGroupName();
                dest.setId(app.getId());
                dest.setMenuId(app.getMenuId());
                dest.setTitle(app.getTitle());
                dest.setIconData(app.getIconData());
                dest.setSiteUrl(app.getSiteUrl());
                dest.setCate(app.getCate());
                dest.setIconUrl(app.getIconUrl());
                dest.setPosition(Integer.valueOf(position));
                dest.setPage(Integer.valueOf(page));
                dest.setGroupSort(Integer.valueOf(groupSort));
                dest.setGroupFlag(Integer.valueOf(groupFlag));
                dest.setGroupName(groupName);
                source = dest;
                info = new AppInfo();
                info.setId(source.getMenuId());
                info.setTitle(source.getTitle());

                byte[] bytes = source.getIconData();
                // Stored icon bytes take priority. Without them only the icon URL is set; with
                // them the bitmap gets its corners rounded at radius 25.
                if (bytes == null) {
                    info.setIconUrl(source.getIconUrl());
                } else {
                    info.setIcon(AssetReader.roundCorners(AssetReader
                            .bytesToBitmap(bytes), 25.0F));
                }

                info.setMenuData(source);
                if (groupFlag == 0) {
                    // A single app first closes any open run, so the group keeps its place before
                    // this app; for example, flags 1, 1, 0 add the group and then the single app.
                    if (items != null && items.size() > 0) {
                        group = new AppGroup();
                        group.setId(System.currentTimeMillis() + "");
                        group.setItems(items);
                        group.setTitle(items.get(0).getMenuData().getGroupName());
                        apps.add(group);
                        items = null;
                    }
                    apps.add(info);
                } else {

                    if (items == null) {
                        items = new ArrayList<AppInfo>();
                    }
                    // A run grows while the position matches its first item's; a new position closes it.
                    // Positions 3,3,5 give a group of two, then a run starting with the third.
                    if ((items.size() == 0)
                            || ((items.size() > 0) && (items.get(0)
                            .getMenuData().getPosition() == source
                            .getPosition()))) {
                        items.add(info);

                    } else {
                        // The closed group is titled from its first item's group name, and a new
                        // run starts with the current app.
                        group = new AppGroup();
                        group.setId(System.currentTimeMillis() + "");
                        group.setItems(items);

                        group.setTitle(items.get(0).getMenuData().getGroupName());
                        group.setType(AppInfo.TYPE_FOLDER);

                        apps.add(group);
                        items = new ArrayList<AppInfo>();
                        items.add(info);

                    }
                }
            }

        }
        // After the loop, a run that is still open is added as the last group. For menus A (flag
        // 0), B and C (flag 1, position 3) and D (flag 1, position 5), the list becomes A, group B
        // C, group D.
        if (items != null && items.size() > 0) {
            group = new AppGroup();
            group.setId(System.currentTimeMillis() + "");
            group.setItems(items);
            group.setTitle(items.get(0).getMenuData().getGroupName());
            apps.add(group);

        }

        // The result is always null; onPostExecute's cast to String accepts it.
        return null;
    }

    protected void onGroupingDone(String result) {
        owner.activity.reloadPages();
    }
}
