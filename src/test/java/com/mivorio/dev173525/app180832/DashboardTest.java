/*
 * Drives the launcher DashboardActivity. Each row's title and subtitle must match the
 * activity_titles and activity_subtitles arrays at the row's index. Tapping row 0 must start
 * Youtube20132. The test then builds that screen from the started intent and prints each of its
 * rows through describe.
 */
package com.mivorio.dev173525.app180832;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: the launcher lists the screens and a tap opens the feed screen. Run alone (see the
 * README) it prints what the dashboard and the feed screen show.
 */
@RunWith(RobolectricTestRunner.class)
public class DashboardTest {

	@Test
	public void dashboardListsScreensAndTapOpensFeedScreen() {
		DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
		ListView list = dashboard.getListView();
		ListAdapter adapter = list.getAdapter();
		String[] titles = dashboard.getResources().getStringArray(R.array.activity_titles);
		String[] subtitles = dashboard.getResources().getStringArray(R.array.activity_subtitles);
		// One row per title; the subtitle array is read by the same index, so it needs at least as
		// many items.
		assertEquals(titles.length, adapter.getCount());
		System.out.println("Dashboard:");
		for (int i = 0; i < adapter.getCount(); i++) {
			View row = adapter.getView(i, null, list);
			String title = ((TextView) row.findViewById(R.id.dashboard_title)).getText().toString();
			String subtitle = ((TextView) row.findViewById(R.id.dashboard_subtitle)).getText().toString();
			assertEquals(titles[i], title);
			assertEquals(subtitles[i], subtitle);
			System.out.println("  " + title + " - " + subtitle);
		}

		// Row 0 leads to the feed screen, and the intent it starts is used unchanged to build that
		// screen below.
		list.performItemClick(adapter.getView(0, null, list), 0, 0);
		Intent started = shadowOf(dashboard).getNextStartedActivity();
		assertEquals(Youtube20132.class.getName(), started.getComponent().getClassName());

		Youtube20132 screen = Robolectric.buildActivity(Youtube20132.class, started).setup().get();
		ListView entries = screen.getListView();
		System.out.println("Feed screen " + ActivityHelper.getActivityTitle(screen, 0) + " ("
				+ Youtube20132.feedUrl + "), " + entries.getCount() + " rows:");
		for (int i = 0; i < entries.getCount(); i++) {
			View row = entries.getAdapter().getView(i, null, entries);
			System.out.println("  " + describe(row));
		}
	}

	/**
	 * Flattens a row to text: a TextView gives its text, and a group joins the visible, non-blank
	 * texts of its children with " | ", recursing; any other view gives an empty string.
	 */
	private static String describe(View view) {
		if (view instanceof TextView) {
			return ((TextView) view).getText().toString();
		}
		StringBuilder text = new StringBuilder();
		if (view instanceof android.view.ViewGroup) {
			android.view.ViewGroup group = (android.view.ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				String part = describe(group.getChildAt(i)).trim();
				if (group.getChildAt(i).getVisibility() == View.VISIBLE && part.length() > 0) {
					text.append(text.length() > 0 ? " | " : "").append(part);
				}
			}
		}
		return text.toString();
	}
}
