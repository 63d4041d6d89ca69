/*
 * Opens the app's bundled SQLite database through SQLiteAssetHelper, which copies it from assets
 * on first use.
 */
package com.weltavio.databases;

import android.content.Context;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

public class DatabaseOpenHelper extends SQLiteAssetHelper {
    static public final String DATABASE_NAME = "Question.db";
    static public final int DATABASE_VERSION = 1;

    public DatabaseOpenHelper(Context context) {
        // A null cursor factory means the default cursors are used.
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }
}
