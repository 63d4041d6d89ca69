/*
 * Read-only question lookups over DatabaseOpenHelper: construct, call open() to get the database,
 * query with GetAllData, then close().
 */
package com.weltavio.databases;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * Reads the questions of assets/databases/Question.db, which DatabaseOpenHelper copies in place.
 */
public class DatabaseAccess {
    private final DatabaseOpenHelper openHelper;
    private SQLiteDatabase database;

    public DatabaseAccess(Context context) {
        openHelper = new DatabaseOpenHelper(context);
    }

    /**
     * GetAllData queries the field set here, so open() must come first; before it, database is
     * still null.
     */
    public void open() {
        database = openHelper.getReadableDatabase();
    }

    public void close() {
        openHelper.close();
    }

    /**
     * The stage's rows in question order: column 0 the id, 1 the question, 2 to 5 the four
     * options, 6 the answer.
     */
    public Cursor GetAllData(int stage) {
        // stage is bound as a ? argument, not spliced into the SQL. A stage with no rows gives an
        // empty cursor, which the caller still has to close.
        return database.rawQuery("SELECT id, question, option_one, option_two, option_three, option_four, answer"
                + " FROM questions WHERE stage = ? ORDER BY id", new String[]{String.valueOf(stage)});
    }
}
