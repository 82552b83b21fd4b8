/*
 * Base for table-specific DAOs: it either wraps a database handle passed in, or takes the shared
 * DatabaseHelper and then needs open() before db is used.
 */
package com.lorlatia.xswriter.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public abstract class AbstractDao {
    protected SQLiteDatabase db;
    private DatabaseHelper helper;
    public AbstractDao(SQLiteDatabase db) {
        this.db = db;
    }

    public AbstractDao(Context context) {
        helper = DatabaseHelper.getInstance(context);
    }

    public void open() {
        db = helper.getWritableDatabase();
    }

    public abstract String getTableName();
}
