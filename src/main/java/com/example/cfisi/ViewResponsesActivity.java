/*
 * Lists every saved response with its subject ID and creation time, and on a tap passes that
 * response's id and its two scores to ScoreDisplay. Each onResume opens a fresh DataSource and
 * cursor and binds a new adapter, closing the previous pair first so that only one connection is
 * open at a time. onDestroy closes the last pair. The cursor must stay open for as long as the
 * adapter shows it, so it is kept in a field rather than a local.
 */
package com.example.cfisi;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.widget.SimpleCursorAdapter;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.example.cfisi.db.DataSource;
import com.example.cfisi.db.DatabaseHelper;

/**
 * Lists the saved responses. Tapping one opens its score in ScoreDisplay.
 */
public class ViewResponsesActivity extends Activity {
	SimpleCursorAdapter adapter;
	DataSource dataSource;
	ListView listview;
	Cursor cursor;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_view_responses);

		listview = (ListView) findViewById(android.R.id.list);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// closing the connection and cursor of an earlier resume
		if (dataSource != null) {
			cursor.close();
			dataSource.close();
		}
		dataSource = new DataSource(this);
		dataSource.open();
		cursor = dataSource.getAllResponses();

		// subject ID above, creation time below
		adapter = new SimpleCursorAdapter(
				this,
				android.R.layout.simple_list_item_2,
				cursor,
				new String[] { DatabaseHelper.COLUMN_RESPONSES_SUBJECT_ID,
						DatabaseHelper.COLUMN_RESPONSES_CREATION_TIME },
				new int[] { android.R.id.text1, android.R.id.text2 },
				0);
		listview.setAdapter(adapter);

		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> l, View view, int position,
					long id) {
				// the adapter's cursor stands on the tapped row
				Cursor row = (Cursor) adapter.getItem(position);

				// ScoreDisplay reads the scores with getDouble
				Intent intent = new Intent(ViewResponsesActivity.this,
						ScoreDisplay.class);
				// id is the row's _id, which SimpleCursorAdapter reports because getAllResponses
				// selects the _id column.
				intent.putExtra("responseId", id);
				intent.putExtra("CFIScore", row.getDouble(row
						.getColumnIndexOrThrow(DatabaseHelper.COLUMN_CFI_SCORE)));
				intent.putExtra("CFIMaxScore", row.getDouble(row
						.getColumnIndexOrThrow(DatabaseHelper.COLUMN_CFI_MAX_SCORE)));
				startActivity(intent);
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
