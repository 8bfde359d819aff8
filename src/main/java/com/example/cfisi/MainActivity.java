/*
 * Shows the subject ID stored in the params table, and sends the two menu entries to the subject
 * list and the response list. onCreate only sets the layout. onResume opens a DataSource, reads
 * the one subject value, closes the DataSource and fills the label, so the label is redrawn each
 * time the screen comes back to the front. The menu is inflated from a resource, and
 * onOptionsItemSelected starts the matching activity.
 */
package com.example.cfisi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import com.example.cfisi.db.DataSource;

/**
 * The start screen. It shows the current subject ID from the params table, and its menu opens the
 * subject ID list and the response list.
 */
public class MainActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// read on every resume, as SubjectIdList may have changed the subject
		DataSource dataSource = new DataSource(this);
		dataSource.open();
		String subjectId = dataSource.getSubjectId();
		dataSource.close();

		TextView subjectIdTextView = (TextView) findViewById(R.id.subject_id);
		// getSubjectId returns null for a new database, whose params row has no subject yet, and
		// that case shows as none.
		subjectIdTextView.setText("Subject ID: "
				+ (subjectId == null ? "none" : subjectId));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		Intent intent;
		boolean returnValue;
		switch (item.getItemId()) {
		case R.id.menu_subject_ids:
			intent = new Intent(this, SubjectIdList.class);
			startActivity(intent);
			returnValue = true;
			break;
		case R.id.menu_view_responses:
			intent = new Intent(this, ViewResponsesActivity.class);
			startActivity(intent);
			returnValue = true;
			break;
		default:
			// Items that are not in this menu fall through to Activity's own handling.
			returnValue = super.onOptionsItemSelected(item);
		}

		return returnValue;
	}
}
