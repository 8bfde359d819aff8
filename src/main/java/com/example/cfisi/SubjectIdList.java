package com.example.cfisi;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.SimpleCursorAdapter;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.example.cfisi.db.DataSource;
import com.example.cfisi.db.Response;

/**
 * Lists every stored subject ID. Tapping one makes it the current subject and opens MainActivity.
 */
public class SubjectIdList extends Activity {
	// adapter and model objects
	SimpleCursorAdapter adapter;
	DataSource dataSource;
	Response response;
	// selected item in List
	String selectedSubjectId;
	String longSelectedSubjectId;
	// create a list view
	ListView listview;
	Cursor cursor;

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_subject_id_list);

		listview = (ListView) findViewById(android.R.id.list);

		// show the up button in the action bar
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			// The action bar and its up button exist from API 11.
			getActionBar().setDisplayHomeAsUpEnabled(true);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.subject_id_list, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		Intent intent;
		boolean returnValue;
		switch (item.getItemId()) {
			case R.id.menu_home:
				intent = new Intent(this, MainActivity.class);
				startActivity(intent);
				returnValue = true;
				break;
			default:
				returnValue = super.onOptionsItemSelected(item);
		}

		return returnValue;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// closing the connection and cursor of an earlier resume
		if (dataSource != null) {
			cursor.close();
			dataSource.close();
		}
		// initializing dataSource object
		dataSource = new DataSource(this);
		dataSource.open();
		// creating cursor object from all subject IDs
		cursor = dataSource.getAllSubjectIDs();

		// initializing adapter that will connect model to view.
		adapter = new SimpleCursorAdapter(
				this,
				android.R.layout.simple_list_item_1,
				cursor,
				new String[] { "subjectId" },

				new int[] { android.R.id.text1 },
				0);

		// setting subjectIDList to adapter
		listview.setAdapter(adapter);

		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> l, View view, int position,
					long id) {

				// making sure we actually have something to work with
				if (listview.getAdapter().getCount() > 0) {

					// loading the response for the clicked row
					Response response = dataSource.getResponse(id);

					selectedSubjectId = response.getSubjectId();

					// The subject is stored before MainActivity starts so that screen can use it.
					dataSource.setSubjectId(selectedSubjectId);

					Toast toast = Toast.makeText(getApplicationContext(),
							"Subject ID: " + selectedSubjectId,
							Toast.LENGTH_LONG);
					toast.show();

					Intent intent = new Intent(getApplicationContext(),
							MainActivity.class);
					startActivity(intent);

				}
			}
		});

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		cursor.close();
		dataSource.close();
	}

}
