/*
 * The launcher: a dashboard list with one row for each screen in activity_titles. A tap on a row
 * opens the class named at the same index of activity_classes, a simple name in this package.
 */
package com.mivorio.dev173525.app180832;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.actionbarsherlock.app.SherlockListActivity;

public class DashboardActivity extends SherlockListActivity {

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setListAdapter(new SelectorHighlightAdapter(this));
	}

	protected void onListItemClick(ListView parent, View view, int position, long id) {
		String[] classes = getResources().getStringArray(R.array.activity_classes);
		try {
			startActivity(new Intent(this, Class.forName(getPackageName() + "." + classes[position])));
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		super.onListItemClick(parent, view, position, id);
	}
}
