/*
 * Saves one response straight into the database, opens the response list, taps the row and builds
 * ScoreDisplay from the intent that the tap started. This checks the whole path from stored row to
 * displayed score in one test. ScoreDisplayTest's helpers read the background colour and the text
 * views.
 */
package com.example.cfisi;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.example.cfisi.db.DatabaseHelper;

@RunWith(RobolectricTestRunner.class)
public class ViewResponsesActivityTest {

	@Test
	public void tapOpensScoreOfSavedResponse() {
		SQLiteDatabase db = new DatabaseHelper(RuntimeEnvironment.getApplication()).getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put(DatabaseHelper.COLUMN_RESPONSES_SUBJECT_ID, "S-03");
		values.put(DatabaseHelper.COLUMN_RESPONSES_MALE, 0);
		// Only pain is set, so it is the one actionable item expected; the other item columns stay
		// empty.
		values.put(DatabaseHelper.COLUMN_RESPONSES_PAIN, 1);
		// The stored scores reach the intent as doubles, so 10 and 20 show as 0.5 (10/20).
		values.put(DatabaseHelper.COLUMN_CFI_SCORE, 10);
		values.put(DatabaseHelper.COLUMN_CFI_MAX_SCORE, 20);
		db.insert(DatabaseHelper.TABLE_RESPONSES, null, values);
		db.close();

		ViewResponsesActivity activity = Robolectric.setupActivity(ViewResponsesActivity.class);
		ListView list = (ListView) activity.findViewById(android.R.id.list);
		assertEquals(1, list.getAdapter().getCount());
		shadowOf(list).performItemClick(0);
		Intent started = shadowOf(activity).getNextStartedActivity();
		ScoreDisplay score = Robolectric.buildActivity(ScoreDisplay.class, started).setup().get();

		assertEquals(Color.RED, ScoreDisplayTest.background(score));
		assertEquals("1. Treatment for pain issues\n", ScoreDisplayTest.text(score, R.id.actionable_items));
		assertEquals("CFI-S Score = 0.5 (10/20)", ScoreDisplayTest.text(score, R.id.CFIScore));
		assertEquals("66th percentile", ScoreDisplayTest.text(score, R.id.MaxScore));
	}
}
