/*
 * Wraps the SQLite database from DatabaseHelper with the queries the screens need: the response
 * list, the distinct subject IDs, one full response, and the current subject kept in params. The
 * constructor makes the helper, but only open() sets the database field, so open() must come
 * before every query. close() closes the helper and, with it, the database it handed out. Methods
 * that return a Cursor leave closing it to the caller, while getResponse and getSubjectId close
 * their own cursor before returning.
 */
package com.example.cfisi.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * Reads and writes the application database through DatabaseHelper. open() must be called before
 * any query, and close() when the screen is done with it.
 */
public class DataSource {

    private final DatabaseHelper dbHelper;
    private SQLiteDatabase database;

    public DataSource(Context context) {
        dbHelper = new DatabaseHelper(context);
    }

    public void open() {
        database = dbHelper.getWritableDatabase();
    }

    public void close() {
        dbHelper.close();
    }

    /**
     * One row for each distinct subject ID in the responses table, with the _id of that subject's
     * first response.
     */
    public Cursor getAllSubjectIDs() {
        // Grouping on subject ID gives one row per subject, and MIN(_id) supplies the _id column
        // that a cursor adapter needs. Rows S-01 (_id 1), S-01 (_id 2) and S-02 (_id 3) give (1,
        // S-01) and (3, S-02).
        return database.rawQuery("SELECT MIN(" + DatabaseHelper._id + ") AS " + DatabaseHelper._id + ", "
                + DatabaseHelper.COLUMN_RESPONSES_SUBJECT_ID + " FROM " + DatabaseHelper.TABLE_RESPONSES
                + " WHERE " + DatabaseHelper.COLUMN_RESPONSES_SUBJECT_ID + " IS NOT NULL GROUP BY "
                + DatabaseHelper.COLUMN_RESPONSES_SUBJECT_ID + " ORDER BY " + DatabaseHelper.COLUMN_RESPONSES_SUBJECT_ID, null);
    }

    /**
     * Every saved response, oldest first, with its subject ID, creation time and scores.
     */
    public Cursor getAllResponses() {
        return database.query(DatabaseHelper.TABLE_RESPONSES, new String[] { DatabaseHelper._id,
                DatabaseHelper.COLUMN_RESPONSES_SUBJECT_ID, DatabaseHelper.COLUMN_RESPONSES_CREATION_TIME,
                DatabaseHelper.COLUMN_CFI_SCORE, DatabaseHelper.COLUMN_CFI_MAX_SCORE },
                null, null, null, null, DatabaseHelper._id);
    }

    public Response getResponse(long id) {
        Cursor cursor = database.query(DatabaseHelper.TABLE_RESPONSES, null, DatabaseHelper._id + " = ?",
                new String[] { String.valueOf(id) }, null, null, null);
        try {
            cursor.moveToFirst();
            return new Response(cursor);
        } finally {
            cursor.close();
        }
    }

    /**
     * Stores the current subject in the single params row.
     */
    public void setSubjectId(String subjectId) {
        ContentValues values = new ContentValues();
        values.put(DatabaseHelper.COLUMN_PARAMS_SUBJECT_ID, subjectId);
        // With no where clause every params row is updated; a new database holds exactly one such
        // row.
        database.update(DatabaseHelper.TABLE_PARAMS, values, null, null);
    }

    public String getSubjectId() {
        Cursor cursor = database.query(DatabaseHelper.TABLE_PARAMS,
                new String[] { DatabaseHelper.COLUMN_PARAMS_SUBJECT_ID }, null, null, null, null, null);
        try {
            // An empty params table gives null rather than an exception.
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
    }
}
