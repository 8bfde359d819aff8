/*
 * Checks MainActivity end to end under Robolectric: a subject stored through DataSource before
 * launch appears in the label, and each menu entry starts the expected activity. The subject must
 * be written and the DataSource closed before setupActivity, because setupActivity runs onResume,
 * which fills the label.
 */
package com.example.cfisi;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import com.example.cfisi.db.DataSource;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void showsStoredSubjectAndMenuOpensBothLists() {
		DataSource dataSource = new DataSource(RuntimeEnvironment.getApplication());
		dataSource.open();
		dataSource.setSubjectId("S-07");
		dataSource.close();

		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		assertEquals("Subject ID: S-07",
				((TextView) activity.findViewById(R.id.subject_id)).getText().toString());

		ShadowActivity shadow = shadowOf(activity);
		shadow.clickMenuItem(R.id.menu_subject_ids);
		assertEquals(SubjectIdList.class.getName(),
				shadow.getNextStartedActivity().getComponent().getClassName());
		// Each getNextStartedActivity call consumes one started intent, so this check sees only
		// the responses screen.
		shadow.clickMenuItem(R.id.menu_view_responses);
		assertEquals(ViewResponsesActivity.class.getName(),
				shadow.getNextStartedActivity().getComponent().getClassName());
	}
}
