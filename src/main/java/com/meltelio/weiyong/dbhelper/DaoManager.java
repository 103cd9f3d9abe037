/*
 * Reads and writes the app's SQLite tables for menus, the user record, search history, messages
 * and bookmarks. Each getInstance call makes a new wrapper over the database from MyApplication's
 * data helper, so an instance holds nothing but that handle. Rows map to model objects field by
 * field through paired methods (menuValues with queryMenus, userValues with findUserInfo), so a
 * column change must be made in both. Nullable columns come back as null through the cursor
 * helpers. Menus are split into home-grid and city-tab rows by the IS_VISIT column.
 */
package com.meltelio.weiyong.dbhelper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.meltelio.weiyong.MyApplication;
import com.meltelio.weiyong.model.BookMark;
import com.meltelio.weiyong.model.NewsMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads and writes the app's tables in "webapp.db" (opened through MyApplication.getDataHelper).
 */
public class DaoManager {

    /**
     * Package-private so AppDaoMaster creates and drops tables under the same names.
     */
    static final String TABLE_MENU = "MENU_DATA";
    static final String TABLE_USER = "USER_INFO";
    static final String TABLE_SEARCH = "SEARCH_HISTORY";
    static final String TABLE_MESSAGE = "MESSAGE";
    static final String TABLE_BOOKMARK = "BOOK_MARK";

    /** Level of the apps on the user's home grid */
    private static final String USER_LEVEL = "0";
    /** Level of the city tab's apps */
    private static final String SYSTEM_LEVEL = "1";
    /**
     * Sorts by row, then column, then child index, so a group's children follow their cell in
     * order: (row 0, col 1, child 2), (0,1,0) and (0,0,5) come out as (0,0,5), (0,1,0), (0,1,2).
     */
    private static final String MENU_ORDER = "MENU_ROW, MENU_COLUMN, CHILD_INDEX";

    private final SQLiteDatabase db;

    private DaoManager(SQLiteDatabase db) {
        this.db = db;
    }

    public static DaoManager getInstance(Context context) {
        // The application context is passed so the helper is not tied to the caller's activity.
        return new DaoManager(MyApplication.getDataHelper(context.getApplicationContext()).getDatabase());
    }

    // ---- menus ----

    /** Inserts the menu and writes the generated id back into it */
    public void addMenu(MenuData menu) {
        // db.insert returns the new row id, or -1 when the insert fails, and that value is stored
        // in the menu either way.
        long id = db.insert(TABLE_MENU, null, menuValues(menu));
        menu.setId(id);
    }

    public void updateMenu(MenuData menu) {
        // Rewrites every column of the row with this _id from the menu's current fields, not only
        // the ones that changed.
        db.update(TABLE_MENU, menuValues(menu), "_id=?", new String[] { String.valueOf(menu.getId()) });
    }

    public void deleteUserMenu(String menuId) {
        // Only home-grid rows are removed; a city-tab row with the same MENU_ID stays.
        db.delete(TABLE_MENU, "MENU_ID=? AND IS_VISIT=?", new String[] { menuId, USER_LEVEL });
    }

    /** User menus ordered by page, cell and place in the group */
    public List<MenuData> listUserMenus() {
        return queryMenus("IS_VISIT=?", new String[] { USER_LEVEL }, null);
    }

    public List<MenuData> listSystemMenus() {
        return queryMenus("IS_VISIT=?", new String[] { SYSTEM_LEVEL }, null);
    }

    /** The user menu with this app id, or null */
    public MenuData findUserMenu(String menuId) {
        // With limit "1" and MENU_ORDER, if several rows share the id, the one with the lowest
        // row, column and child index is returned.
        List<MenuData> menus = queryMenus("MENU_ID=? AND IS_VISIT=?", new String[] { menuId, USER_LEVEL }, "1");
        return menus.isEmpty() ? null : menus.get(0);
    }

    /** Whether the app id is on the user's home grid */
    public boolean hasMenu(String menuId) {
        // Counts matching rows without loading them.
        return DatabaseUtils.queryNumEntries(db, TABLE_MENU, "MENU_ID=? AND IS_VISIT=?",
                new String[] { menuId, USER_LEVEL }) > 0;
    }

    public void clearUserMenus() {
        db.delete(TABLE_MENU, "IS_VISIT=?", new String[] { USER_LEVEL });
    }

    public void clearSystemMenus() {
        db.delete(TABLE_MENU, "IS_VISIT=?", new String[] { SYSTEM_LEVEL });
    }

    private List<MenuData> queryMenus(String selection, String[] args, String limit) {
        List<MenuData> menus = new ArrayList<MenuData>();
        // A null column list selects every column; MENU_ORDER applies to every menu query.
        Cursor c = db.query(TABLE_MENU, null, selection, args, null, null, MENU_ORDER, limit);
        try {
            while (c.moveToNext()) {
                // Arguments follow MenuData's constructor order; IS_USER_MENU is turned back into
                // a boolean by comparing it with 1, while other integer columns may come back
                // null.
                menus.add(new MenuData(getLong(c, "_id"), getString(c, "MENU_ID"), getString(c, "ALIAS"),
                        getString(c, "NAME"), getString(c, "SUMMARY"), getString(c, "PATH"),
                        getString(c, "SITE_URL"), getString(c, "ICON_URL"), getInt(c, "MENU_COLUMN"),
                        getInt(c, "MENU_ROW"), getBlob(c, "ICON_DATA"), getString(c, "ICON_PATH"),
                        getString(c, "CATE"), getInt(c, "VISIT_COUNT"), getString(c, "UID"),
                        getInt(c, "CHILD_INDEX"), getInt(c, "IS_CHILD"), getString(c, "GROUP_TITLE"),
                        getInt(c, "IS_VISIT"), getInt(c, "IS_USER_MENU") == 1));
            }
        } finally {
            c.close();
        }
        return menus;
    }

    private static ContentValues menuValues(MenuData menu) {
        ContentValues v = new ContentValues();
        // _id is written only when the menu already has one; otherwise AUTOINCREMENT assigns it.
        if (menu.id != null) {
            v.put("_id", menu.id);
        }
        v.put("MENU_ID", menu.menuId);
        v.put("ALIAS", menu.alias);
        v.put("NAME", menu.name);
        v.put("SUMMARY", menu.summary);
        v.put("PATH", menu.path);
        v.put("SITE_URL", menu.siteUrl);
        v.put("ICON_URL", menu.iconUrl);
        v.put("MENU_COLUMN", menu.column);
        v.put("MENU_ROW", menu.row);
        v.put("ICON_DATA", menu.iconData);
        v.put("ICON_PATH", menu.iconPath);
        v.put("CATE", menu.cate);
        v.put("VISIT_COUNT", menu.visitCount);
        v.put("UID", menu.uid);
        v.put("CHILD_INDEX", menu.childIndex);
        v.put("IS_CHILD", menu.isChild);
        v.put("GROUP_TITLE", menu.groupTitle);
        // The model's level goes into IS_VISIT, the column the user and city-tab queries filter
        // on: "0" for the home grid, "1" for the city tab.
        v.put("IS_VISIT", menu.level);
        // The boolean is stored as 0 or 1 to fill the NOT NULL column.
        v.put("IS_USER_MENU", menu.isNew ? 1 : 0);
        return v;
    }

    // ---- user ----

    public boolean hasUserInfo() {
        // True as soon as any user row exists.
        return DatabaseUtils.queryNumEntries(db, TABLE_USER) > 0;
    }

    public void addUserInfo(UserInfo user) {
        long id = db.insert(TABLE_USER, null, userValues(user));
        user.setId(id);
    }

    /** The single user row, or null */
    public UserInfo findUserInfo() {
        // Reads the row with the lowest _id; if more than one exists, the rest are ignored.
        Cursor c = db.query(TABLE_USER, null, null, null, null, null, "_id", "1");
        try {
            if (!c.moveToFirst()) {
                return null;
            }
            UserInfo user = new UserInfo();
            user.setId(getLong(c, "_id"));
            // Column and field names differ: USERNAME holds the uid and EMAIL holds the nickname.
            // userValues uses the same mapping, so both must change together.
            user.setUid(getString(c, "USERNAME"));
            user.setToken(getString(c, "TOKEN"));
            user.setNickname(getString(c, "EMAIL"));
            user.setAvatar(getBlob(c, "AVATAR"));
            user.setExtra(getString(c, "EXTRA"));
            return user;
        } finally {
            c.close();
        }
    }

    public void updateUserInfo(UserInfo user) {
        db.update(TABLE_USER, userValues(user), "_id=?", new String[] { String.valueOf(user.getId()) });
    }

    private static ContentValues userValues(UserInfo user) {
        ContentValues v = new ContentValues();
        if (user.getId() != null) {
            v.put("_id", user.getId());
        }
        v.put("USERNAME", user.getUid());
        v.put("TOKEN", user.getToken());
        v.put("EMAIL", user.getNickname());
        v.put("AVATAR", user.getAvatar());
        v.put("EXTRA", user.getExtra());
        return v;
    }

    // ---- search history ----

    /** Saves the keyword; an earlier entry of the same keyword is replaced */
    public void saveSearchHistory(SearchHistory history) {
        // Deleting and then inserting keeps one row per keyword and gives it the new date, which
        // moves it to the top of listSearchHistory.
        db.delete(TABLE_SEARCH, "KEYWORD=?", new String[] { history.getKeyword() });
        ContentValues v = new ContentValues();
        v.put("KEYWORD", history.getKeyword());
        v.put("DATE", history.getDate());
        db.insert(TABLE_SEARCH, null, v);
    }

    /** Newest first */
    public List<SearchHistory> listSearchHistory() {
        List<SearchHistory> list = new ArrayList<SearchHistory>();
        // No limit is applied; every saved keyword is returned.
        Cursor c = db.query(TABLE_SEARCH, null, null, null, null, null, "DATE DESC");
        try {
            while (c.moveToNext()) {
                SearchHistory history = new SearchHistory();
                history.setKeyword(getString(c, "KEYWORD"));
                history.setDate(c.getLong(c.getColumnIndexOrThrow("DATE")));
                list.add(history);
            }
        } finally {
            c.close();
        }
        return list;
    }

    public void clearSearchHistory() {
        db.delete(TABLE_SEARCH, null, null);
    }

    // ---- messages ----

    public void insertMessage(NewsMessage message) {
        ContentValues v = new ContentValues();
        // The message's own id is stored as the primary key, so inserting an id already present
        // fails; db.insert returns -1 without throwing, and the earlier message is kept.
        v.put("_id", message.getId());
        v.put("TITLE", message.getTitle());
        v.put("CONTENT", message.getContent());
        v.put("SEND_TIME", message.getSendTime());
        v.put("TYPE", message.getType());
        db.insert(TABLE_MESSAGE, null, v);
    }

    /** Newest (highest id) first */
    public List<NewsMessage> listMessages() {
        List<NewsMessage> list = new ArrayList<NewsMessage>();
        Cursor c = db.query(TABLE_MESSAGE, null, null, null, null, null, "_id DESC");
        try {
            while (c.moveToNext()) {
                list.add(new NewsMessage(c.getLong(c.getColumnIndexOrThrow("_id")), getString(c, "TITLE"),
                        getString(c, "CONTENT"), getString(c, "SEND_TIME"), getString(c, "TYPE")));
            }
        } finally {
            c.close();
        }
        return list;
    }

    /** Deletes the count messages with the lowest ids */
    public void removeOldestMessages(int count) {
        // The subquery picks the count lowest ids: with ids 3, 7 and 9 and count 2, messages 3 and
        // 7 are deleted. A count of 0 deletes nothing, and a negative count, which SQLite treats
        // as no limit, deletes all.
        db.execSQL("DELETE FROM " + TABLE_MESSAGE + " WHERE _id IN (SELECT _id FROM " + TABLE_MESSAGE
                + " ORDER BY _id LIMIT ?)", new Object[] { count });
    }

    /** The highest stored message id, 0 when there is none */
    public long getLatestMessageId() {
        // MAX over an empty table is NULL, which IFNULL turns into 0.
        return DatabaseUtils.longForQuery(db, "SELECT IFNULL(MAX(_id), 0) FROM " + TABLE_MESSAGE, null);
    }

    // ---- bookmarks ----

    public void addBookMark(BookMark bookMark) {
        ContentValues v = new ContentValues();
        // Without an id, AUTOINCREMENT assigns one.
        if (bookMark.getId() != null) {
            v.put("_id", bookMark.getId());
        }
        v.put("TITLE", bookMark.getTitle());
        v.put("URL", bookMark.getUrl());
        v.put("TIME", bookMark.getTime());
        db.insert(TABLE_BOOKMARK, null, v);
    }

    public List<BookMark> listBookMarks() {
        List<BookMark> list = new ArrayList<BookMark>();
        // Ordered by _id, so the earliest inserted bookmark comes first.
        Cursor c = db.query(TABLE_BOOKMARK, null, null, null, null, null, "_id");
        try {
            while (c.moveToNext()) {
                BookMark bookMark = new BookMark();
                bookMark.setId(getLong(c, "_id"));
                bookMark.setTitle(getString(c, "TITLE"));
                bookMark.setUrl(getString(c, "URL"));
                bookMark.setTime(getLong(c, "TIME"));
                list.add(bookMark);
            }
        } finally {
            c.close();
        }
        return list;
    }

    public boolean hasBookMark(String url) {
        // True when a bookmark with exactly this URL exists.
        return DatabaseUtils.queryNumEntries(db, TABLE_BOOKMARK, "URL=?", new String[] { url }) > 0;
    }

    public void deleteBookMark(String url) {
        // Removes every bookmark with this URL.
        db.delete(TABLE_BOOKMARK, "URL=?", new String[] { url });
    }

    // ---- cursor helpers (null columns stay null) ----

    private static String getString(Cursor c, String column) {
        // Cursor.getString already returns null for a NULL column.
        return c.getString(c.getColumnIndexOrThrow(column));
    }

    private static Long getLong(Cursor c, String column) {
        int i = c.getColumnIndexOrThrow(column);
        // isNull is checked first because getLong returns 0 for NULL, which would make a missing
        // value look like 0.
        return c.isNull(i) ? null : c.getLong(i);
    }

    private static Integer getInt(Cursor c, String column) {
        int i = c.getColumnIndexOrThrow(column);
        return c.isNull(i) ? null : c.getInt(i);
    }

    private static byte[] getBlob(Cursor c, String column) {
        int i = c.getColumnIndexOrThrow(column);
        return c.isNull(i) ? null : c.getBlob(i);
    }
}
