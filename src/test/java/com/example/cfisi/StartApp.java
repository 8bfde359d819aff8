/*
 * Finds the launcher activity through the package manager instead of naming it, runs it through
 * its full lifecycle with the launch intent, and prints its title, subject label and menu titles.
 * The menu is a RoboMenu filled by calling onCreateOptionsMenu directly. Nothing is asserted, so
 * the test passes whenever startup does not throw.
 */
package com.example.cfisi;

import android.app.Activity;
import android.content.Intent;
import android.view.Menu;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;

/**
 * Starts the app as the launcher does and prints what its first screen shows. Run it with the
 * README's start command; the default test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.example.cfisi");
		Class<? extends Activity> launcher = Class.forName(
				launch.getComponent().getClassName()).asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();

		System.out.println("== " + activity.getTitle() + " ==");
		// The cast requires the launcher's layout to hold R.id.subject_id, as MainActivity's
		// layout does.
		System.out.println(((TextView) activity.findViewById(R.id.subject_id)).getText());
		Menu menu = new RoboMenu(activity);
		activity.onCreateOptionsMenu(menu);
		for (int i = 0; i < menu.size(); i++) {
			System.out.println("[menu] " + menu.getItem(i).getTitle());
		}
	}
}
