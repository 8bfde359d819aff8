/*
 * Checks SubjectIdList against a database filled directly through DatabaseHelper. A repeated
 * subject ID appears once, a tap makes the tapped subject current, and both the home item and the
 * up button lead to MainActivity. The first test follows the tap all the way to a MainActivity
 * built from the started intent, which shows that the choice was saved in params and not only
 * displayed.
 */
package com.example.cfisi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import com.example.cfisi.db.DatabaseHelper;

@RunWith(RobolectricTestRunner.class)
public class SubjectIdListTest {

	@Test
	public void listsEachSubjectOnceAndTapMakesItCurrent() {
		SQLiteDatabase db = new DatabaseHelper(RuntimeEnvironment.getApplication()).getWritableDatabase();
		// S-01 is inserted twice, so the list has to collapse it into one row, giving a count of 2
		// rather than 3.
		for (String subjectId : new String[] { "S-01", "S-01", "S-02" }) {
			ContentValues values = new ContentValues();
			values.put(DatabaseHelper.COLUMN_RESPONSES_SUBJECT_ID, subjectId);
			db.insert(DatabaseHelper.TABLE_RESPONSES, null, values);
		}
		db.close();

		SubjectIdList activity = Robolectric.setupActivity(SubjectIdList.class);
		ListView list = (ListView) activity.findViewById(android.R.id.list);
		ListAdapter adapter = list.getAdapter();
		assertEquals(2, adapter.getCount());
		// Column 1 of each row's cursor holds the subject ID.
		assertEquals("S-01", ((Cursor) adapter.getItem(0)).getString(1));
		assertEquals("S-02", ((Cursor) adapter.getItem(1)).getString(1));

		shadowOf(list).performItemClick(1);
		assertEquals("Subject ID: S-02", ShadowToast.getTextOfLatestToast());
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
		// Building MainActivity from the started intent runs its onResume, which reads the subject
		// back from the database.
		MainActivity main = Robolectric.buildActivity(MainActivity.class, started).setup().get();
		assertEquals("Subject ID: S-02",
				((TextView) main.findViewById(R.id.subject_id)).getText().toString());
	}

	@Test
	public void homeAndUpLeadToMainActivity() {
		SubjectIdList activity = Robolectric.setupActivity(SubjectIdList.class);
		ShadowActivity shadow = shadowOf(activity);
		shadow.clickMenuItem(R.id.menu_home);
		assertEquals(MainActivity.class.getName(),
				shadow.getNextStartedActivity().getComponent().getClassName());
		// the up button is handled as navigation up to the manifest's parent activity
		assertTrue(shadow.clickMenuItem(android.R.id.home));
		assertEquals(MainActivity.class.getName(),
				activity.getParentActivityIntent().getComponent().getClassName());
	}
}
