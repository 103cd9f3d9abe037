/*
 * Defines the SQLite schema for the app's five tables and the open helpers that build it.
 * SchemaOpenHelper creates the tables in onCreate and stays abstract because it leaves onUpgrade
 * to subclasses. UpgradableOpenHelper answers any version change by dropping every table and
 * creating it again, so stored data is lost on upgrade. Table names come from DaoManager's
 * constants, so the two classes must agree on them. newSession wraps an already opened database in
 * a DaoSession.
 */
package com.meltelio.weiyong.dbhelper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Holds the "webapp.db" database and creates its tables.
 */
public class AppDaoMaster {

    /**
     * Handed to SQLiteOpenHelper; raising it makes existing databases run onUpgrade, which here
     * wipes all tables.
     */
    private static final int SCHEMA_VERSION = 1;

    private final SQLiteDatabase db;

    public AppDaoMaster(SQLiteDatabase db) {
        this.db = db;
    }

    public DaoSession newSession() {
        return new DaoSession(db);
    }

    /** Creates every table */
    private static void createAllTables(SQLiteDatabase db) {
        // IF NOT EXISTS lets this run over tables that already exist. IS_USER_MENU is the only NOT
        // NULL column, and DaoManager always writes it as 0 or 1.
        db.execSQL("CREATE TABLE IF NOT EXISTS " + DaoManager.TABLE_MENU + " ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT, MENU_ID TEXT, ALIAS TEXT, NAME TEXT,"
                + " SUMMARY TEXT, PATH TEXT, SITE_URL TEXT, ICON_URL TEXT, MENU_COLUMN INTEGER,"
                + " MENU_ROW INTEGER, ICON_DATA BLOB, ICON_PATH TEXT, CATE TEXT, VISIT_COUNT INTEGER,"
                + " UID TEXT, CHILD_INDEX INTEGER, IS_CHILD INTEGER, GROUP_TITLE TEXT, IS_VISIT INTEGER,"
                + " IS_USER_MENU INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS " + DaoManager.TABLE_USER + " ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT, USERNAME TEXT, TOKEN TEXT, EMAIL TEXT,"
                + " AVATAR BLOB, EXTRA TEXT)");
        // The search table has no key. Only DaoManager deleting a keyword before inserting it
        // again keeps each keyword to one row.
        db.execSQL("CREATE TABLE IF NOT EXISTS " + DaoManager.TABLE_SEARCH + " ("
                + "KEYWORD TEXT, DATE INTEGER)");
        // Without AUTOINCREMENT, message ids are supplied by the inserting code rather than
        // generated.
        db.execSQL("CREATE TABLE IF NOT EXISTS " + DaoManager.TABLE_MESSAGE + " ("
                + "_id INTEGER PRIMARY KEY, TITLE TEXT, CONTENT TEXT, SEND_TIME TEXT, TYPE TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS " + DaoManager.TABLE_BOOKMARK + " ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT, TITLE TEXT, URL TEXT, TIME INTEGER)");
    }

    /** Drops every table */
    private static void dropAllTables(SQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS " + DaoManager.TABLE_MENU);
        db.execSQL("DROP TABLE IF EXISTS " + DaoManager.TABLE_USER);
        db.execSQL("DROP TABLE IF EXISTS " + DaoManager.TABLE_SEARCH);
        db.execSQL("DROP TABLE IF EXISTS " + DaoManager.TABLE_MESSAGE);
        db.execSQL("DROP TABLE IF EXISTS " + DaoManager.TABLE_BOOKMARK);
    }

    /** Opens the database and creates the tables on first use */
    public static abstract class SchemaOpenHelper extends SQLiteOpenHelper {

        public SchemaOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // onCreate runs only when the database file is new.
            createAllTables(db);
        }
    }

    /** Drops and recreates the tables when the schema version changes */
    public static class UpgradableOpenHelper extends SchemaOpenHelper {

        public UpgradableOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Dropping comes first because the create statements use IF NOT EXISTS and would
            // otherwise leave the old table definitions in place.
            dropAllTables(db);
            onCreate(db);
        }
    }
}
