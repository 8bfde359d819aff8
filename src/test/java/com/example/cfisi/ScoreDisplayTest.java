/*
 * Drives ScoreDisplay directly through its intent extras and checks the colour band, title,
 * numbered item list, score line, percentile and reference mean it derives. The show helper builds
 * every test's intent with a maximum score of 20 and each named item flagged with 1, so a score
 * argument of 7.0 means 7/20. text and background read the results and are shared with
 * ViewResponsesActivityTest.
 */
package com.example.cfisi;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class ScoreDisplayTest {

	static ScoreDisplay show(int male, String diagnosis, double score, String... items) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScoreDisplay.class)
				.putExtra("male", male).putExtra("diagnosis", diagnosis)
				.putExtra("CFIScore", score).putExtra("CFIMaxScore", 20.0);
		for (String item : items) {
			// Only the named items get an extra; every other item is left out of the intent rather
			// than set to 0.
			intent.putExtra(item, 1);
		}
		return Robolectric.buildActivity(ScoreDisplay.class, intent).setup().get();
	}

	static String text(ScoreDisplay activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	static int background(ScoreDisplay activity) {
		return ((ColorDrawable) activity.findViewById(R.id.background).getBackground()).getColor();
	}

	@Test
	public void extrasShowBandItemsScoreAndPercentile() {
		ScoreDisplay activity = show(1, null, 7.0, "tx", "grief");
		assertEquals(Color.YELLOW, background(activity));
		assertEquals("Consider seeing a clinician, focusing on the following items: ",
				text(activity, R.id.title));
		assertEquals("1. Complying with treatment recommendations\n2. Grief\n",
				text(activity, R.id.actionable_items));
		// 7/20 = 0.35, followed by the raw score and maximum.
		assertEquals("CFI-S Score = 0.35 (7/20)", text(activity, R.id.CFIScore));
		assertEquals("44th percentile", text(activity, R.id.MaxScore));
	}

	@Test
	public void menuOpensResponsesAndHome() {
		ShadowActivity shadow = shadowOf(show(1, null, 7.0));
		shadow.clickMenuItem(R.id.menu_view_responses);
		assertEquals(ViewResponsesActivity.class.getName(),
				shadow.getNextStartedActivity().getComponent().getClassName());
		shadow.clickMenuItem(R.id.menu_home);
		assertEquals(MainActivity.class.getName(),
				shadow.getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void referenceGroupFollowsSexAndDiagnosis() {
		// Each case gives a sex code, a diagnosis and the expected referenceMean. Code -8 with
		// Other gives the same value as 1 with no diagnosis, and code 2 with Bipolar gives the
		// same value as 0 with no diagnosis.
		Object[][] cases = { { 1, null, 0.30f }, { -8, "Other", 0.30f }, { 0, null, 0.28f },
				{ 0, "Schizophrenia", 0.36f }, { 1, "Schizoaffective", 0.40f },
				{ 0, "Schizoaffective", 0.28f }, { 1, "Bipolar", 0.34f }, { 0, "Bipolar", 0.32f },
				{ 2, "Bipolar", 0.28f }, { 1, "Depression", 0.33f }, { 0, "Depression", 0.31f } };
		for (Object[] c : cases) {
			ScoreDisplay activity = show((Integer) c[0], (String) c[1], 7.0);
			assertEquals(c[0] + " " + c[1], (Float) c[2], activity.referenceMean, 0.0001f);
		}
	}

	@Test
	public void colourBandFollowsCutoffs() {
		// male full sample: low cutoff 0.20, high cutoff 0.45
		ScoreDisplay low = show(1, null, 2.0);
		assertEquals(Color.GREEN, background(low));
		assertEquals("You may be fine for now", text(low, R.id.title));
		ScoreDisplay high = show(1, null, 10.0, "hope");
		assertEquals(Color.RED, background(high));
		assertEquals("Seek clinical help as soon as possible, and address the following items: ",
				text(high, R.id.title));
		assertEquals(Color.YELLOW, background(show(1, null, 6.0)));
	}

	@Test
	public void zeroScoreShowsZero() {
		ScoreDisplay activity = show(0, null, 0.0);
		// A zero score prints without the (score/max) suffix that the other scores get.
		assertEquals("CFI-S Score = 0.0", text(activity, R.id.CFIScore));
		assertEquals("0th percentile", text(activity, R.id.MaxScore));
		assertEquals(Color.GREEN, background(activity));
	}

	@Test
	public void relationshipsWithIsolationGiveOneLine() {
		// relationships and isolation together make one line rather than two, so voices follows as
		// item 2.
		ScoreDisplay activity = show(1, null, 7.0, "relationships", "isolation", "voices");
		assertEquals("1. Isolation, or dissatisfaction with relationships\n2. Hearing negative voices\n",
				text(activity, R.id.actionable_items));
	}
}
