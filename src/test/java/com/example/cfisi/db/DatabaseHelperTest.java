/*
 * Checks what DatabaseHelper creates and how it upgrades. A fresh database has an empty responses
 * table, one participant settings row and one params row. A hand-built version 1 database is
 * raised to version 2 without losing its rows.
 */
package com.example.cfisi.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import java.util.UUID;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DatabaseHelperTest {

	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void newDatabaseHoldsThreeTablesAndStartingRows() {
		SQLiteDatabase db = new DatabaseHelper(context).getReadableDatabase();
		assertEquals(0, DatabaseUtils.queryNumEntries(db, DatabaseHelper.TABLE_RESPONSES));
		assertEquals(1, DatabaseUtils.queryNumEntries(db, DatabaseHelper.TABLE_PARTICIPANT_SETTINGS));
		Cursor params = db.query(DatabaseHelper.TABLE_PARAMS, new String[] {
				DatabaseHelper.COLUMN_PARAMS_APPLICATION_ID, DatabaseHelper.COLUMN_PARAMS_SUBJECT_ID },
				null, null, null, null, null);
		assertEquals(1, params.getCount());
		params.moveToFirst();
		// UUID.fromString throws on a malformed value, so this line on its own checks that the
		// generated application ID is a UUID.
		UUID.fromString(params.getString(0));
		assertNull(params.getString(1));
		params.close();
		db.close();
	}

	@Test
	public void versionOneDatabaseGainsSettingsAndKeepsRows() {
		// The old schema is written by hand and marked as version 1, so that opening it through
		// DatabaseHelper runs the upgrade path instead of the create path.
		SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(
				context.getDatabasePath(DatabaseHelper.DATABASE_NAME), null);
		old.execSQL("CREATE TABLE responses (_id INTEGER PRIMARY KEY AUTOINCREMENT, subjectId TEXT)");
		old.execSQL("CREATE TABLE params (_id INTEGER PRIMARY KEY AUTOINCREMENT, applicationId TEXT NOT NULL, subjectId TEXT)");
		old.execSQL("INSERT INTO responses (subjectId) VALUES (?)", new Object[] { "S-01" });
		old.execSQL("INSERT INTO params (applicationId, subjectId) VALUES (?, ?)", new Object[] { "app", "S-01" });
		old.setVersion(1);
		old.close();

		SQLiteDatabase db = new DatabaseHelper(context).getReadableDatabase();
		assertEquals(2, db.getVersion());
		// The upgrade adds the settings table empty, while a fresh install fills it with one row.
		assertEquals(0, DatabaseUtils.queryNumEntries(db, DatabaseHelper.TABLE_PARTICIPANT_SETTINGS));
		assertEquals(1, DatabaseUtils.queryNumEntries(db, DatabaseHelper.TABLE_RESPONSES));
		assertEquals("S-01", DatabaseUtils.stringForQuery(db, "SELECT subjectId FROM params", null));
		db.close();
	}
}
