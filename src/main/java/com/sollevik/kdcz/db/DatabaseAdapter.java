/*
 * Stores search keywords in a one-table SQLite database whose file sits in SDBHelper.DB_DIR rather
 * than the default database folder. A single shared helper is handed out. Callers can clear the
 * list with deleteAll, add names with inserInfo and read them back in insertion order.
 */
package com.sollevik.kdcz.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.util.ArrayList;

/**
 * The search keywords, kept in a database under SDBHelper's folder.
 */
public class DatabaseAdapter extends SQLiteOpenHelper {
    private static DatabaseAdapter instance;

    private DatabaseAdapter(Context context) {
        // The folder is created in getIntance, which runs before any database is opened.
        super(context, SDBHelper.DB_DIR + File.separator + "keyword.db", null, 1);
    }

    public static synchronized DatabaseAdapter getIntance(Context context) {
        if (instance == null) {
            instance = new DatabaseAdapter(context.getApplicationContext());
        }
        // Runs on every call, so a removed folder is recreated; mkdirs just returns false when the
        // folder already exists.
        new File(SDBHelper.DB_DIR).mkdirs();
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Duplicate names are allowed: there is no unique constraint on name.
        db.execSQL("CREATE TABLE keyword (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void deleteAll() {
        getWritableDatabase().delete("keyword", null, null);
    }

    public void inserInfo(ArrayList<String> names) {
        SQLiteDatabase db = getWritableDatabase();
        for (String name : names) {
            ContentValues values = new ContentValues();
            values.put("name", name);
            db.insert("keyword", null, values);
        }
    }

    public ArrayList<String> queryAll() {
        ArrayList<String> names = new ArrayList<String>();
        // Ordering by _id returns keywords in the order they were inserted.
        Cursor c = getReadableDatabase().query("keyword", new String[]{"name"}, null, null, null, null, "_id");
        while (c.moveToNext()) {
            names.add(c.getString(0));
        }
        c.close();
        return names;
    }
}
