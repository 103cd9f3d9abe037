package com.meltelio.weiyong.dbhelper;

import android.database.sqlite.SQLiteDatabase;

/**
 * One session on the "webapp.db" database, made by AppDaoMaster.newSession().
 */
public class DaoSession {

    private final SQLiteDatabase db;

    public DaoSession(SQLiteDatabase db) {
        this.db = db;
    }

    public SQLiteDatabase getDatabase() {
        return db;
    }
}
