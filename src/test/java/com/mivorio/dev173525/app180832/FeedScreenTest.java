/*
 * Robolectric tests that drive the feed screen Youtube20132 through its pull-to-refresh header,
 * options menu, about dialog and list item clicks. Every test calls start first, because it stores
 * a channel the screen will judge fresh, seeds entries, builds the activity and sets the screen
 * field the other helpers read. Fetches are seen as started RssService intents on the application
 * shadow. Opened pages are seen as started activities on the screen shadow. Both are queues, so
 * each assertion consumes the next intent.
 */
package com.mivorio.dev173525.app180832;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.text.Html;
import android.view.MotionEvent;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class FeedScreenTest {

	private final Application app = RuntimeEnvironment.getApplication();
	private Youtube20132 screen;

	/** Stores the screen's channel as fetched a minute ago and entries (link, media_link) newest first, then starts the screen. */
	private ListView start(String... linkMedia) {
		// Title and link both hold the screen's own feed URL, which ends in "&v=2". With a stamp
		// one minute old, the screen reuses this row and starts no fetch, as the assertion after
		// setup checks.
		String url = app.getString(R.string.Youtube20132_rss_feed_url) + "&v=2";
		ContentValues channel = new ContentValues();
		channel.put("title", url);
		channel.put("link", url);
		channel.put("last_update", DateFormatCache.getFormat("yyyy-MM-dd HH:mm:ss", false)
				.format(new Date(System.currentTimeMillis() - 60000)));
		long id = ContentUris.parseId(app.getContentResolver().insert(ChannelColumns.channelsUri, channel));
		// Arguments are read in pairs, so an odd count throws on linkMedia[i + 1]. Pubdate
		// "2013-01-0" + (9 - i) gives 09, 07, 05 for i = 0, 2, 4, so the first pair is newest and
		// shows first; past five pairs the text no longer forms a valid day.
		for (int i = 0; i < linkMedia.length; i += 2) {
			ContentValues entry = new ContentValues();
			entry.put("channel_id", id);
			entry.put("title", "t" + i);
			entry.put("link", linkMedia[i]);
			entry.put("media_link", linkMedia[i + 1]);
			entry.put("pubdate", "2013-01-0" + (9 - i) + " 00:00:00");
			app.getContentResolver().insert(EntryColumns.entriesUri, entry);
		}
		// setup runs create, start and resume, so the list is filled and any fetch decision is
		// already made.
		screen = Robolectric.buildActivity(Youtube20132.class).setup().get();
		assertNull(shadowOf(app).getNextStartedService());
		return (ListView) screen.findViewById(android.R.id.list);
	}

	private String label() {
		return ((TextView) screen.findViewById(R.id.pull_to_refresh_text)).getText().toString();
	}

	/** Sends one touch event at y to the pull-to-refresh view. */
	private void touch(int action, int y) {
		// x is fixed at 50; only y matters to the pull, measured from the ACTION_DOWN position.
		MotionEvent event = MotionEvent.obtain(0, 0, action, 50, y, 0);
		screen.findViewById(R.id.pull_refresh_list).dispatchTouchEvent(event);
		event.recycle();
	}

	private void assertFetchStarted() {
		assertEquals(RssService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
	}

	private void assertOpened(String action, String uri) {
		Intent intent = shadowOf(screen).getNextStartedActivity();
		assertEquals(action, intent.getAction());
		assertEquals(uri, intent.getDataString());
	}

	@Test
	public void pullPastHeaderForcesFetchAndShowsRefreshingUntilProcessed() {
		start();
		touch(MotionEvent.ACTION_DOWN, 10);
		touch(MotionEvent.ACTION_MOVE, 40);
		// A drag from y 10 to 400 is far taller than the header, so release triggers a refresh.
		touch(MotionEvent.ACTION_MOVE, 400);
		touch(MotionEvent.ACTION_UP, 400);
		assertFetchStarted();
		assertEquals(app.getString(R.string.pull_to_refresh_refreshing_label), label());

		// The broadcast must carry the same URL the screen requested. Idling the main looper
		// delivers it before the label is read again.
		screen.sendBroadcast(new Intent("com.mivorio.dev173525.app180832.intent.action.FEED_PROCESSED")
				.putExtra("URL", Youtube20132.feedUrl));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(app.getString(R.string.pull_to_refresh_pull_label), label());
	}

	@Test
	public void pullReleasedWithinHeaderDoesNotRefresh() {
		start();
		String pull = app.getString(R.string.pull_to_refresh_pull_label);
		touch(MotionEvent.ACTION_DOWN, 10);
		touch(MotionEvent.ACTION_MOVE, 40);
		// 20 px of pull: the header's 10dp paddings alone are taller than that.
		touch(MotionEvent.ACTION_MOVE, 30);
		assertEquals(pull, label());
		// The label follows the current drag distance, not the farthest one, so dragging back to
		// 30 returns it to the pull label and release starts nothing.
		touch(MotionEvent.ACTION_MOVE, 400);
		assertEquals(app.getString(R.string.pull_to_refresh_release_label), label());
		touch(MotionEvent.ACTION_MOVE, 30);
		assertEquals(pull, label());
		touch(MotionEvent.ACTION_UP, 30);
		assertNull(shadowOf(app).getNextStartedService());
	}

	@Test
	public void menuRefreshAboutAndHome() throws Exception {
		start();
		shadowOf(screen).clickMenuItem(R.id.refresh);
		assertFetchStarted();

		// The version line is built from the installed package's versionName. The developer and
		// blurb lines are compared as HTML-stripped text.
		shadowOf(screen).clickMenuItem(R.id.about);
		Dialog about = ShadowDialog.getLatestDialog();
		assertEquals("Version " + app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName,
				((TextView) about.findViewById(R.id.app_version)).getText().toString());
		assertEquals(Html.fromHtml(app.getString(R.string.about_dialog_developed_by_as_link)).toString(),
				((TextView) about.findViewById(R.id.app_developer)).getText().toString());
		assertEquals(Html.fromHtml(app.getString(R.string.about_dialog_mivorio_blurb)).toString(),
				((TextView) about.findViewById(R.id.about_mivorio)).getText().toString());
		about.findViewById(R.id.mivorio_banner).performClick();
		assertOpened(Intent.ACTION_VIEW, app.getString(R.string.developer_url));

		shadowOf(screen).clickMenuItem(android.R.id.home);
		assertEquals(DashboardActivity.class.getName(),
				shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void tapOpensVideoMediaOrLinkAndHeadersDoNothing() {
		String watch = "http://www.youtube.com/watch?v=abc&feature=rss";
		ListView list = start(watch, "http://m/1", "http://e/2", "http://m/2", "http://e/3", "");
		// Positions 0 and 1 are not entries, so clicks there start nothing; entries begin at
		// position 2.
		list.performItemClick(null, 0, 0);
		list.performItemClick(null, 1, 0);
		assertNull(shadowOf(screen).getNextStartedActivity());

		// With no handler for vnd.youtube, the watch link itself opens even though the entry has a
		// media link.
		list.performItemClick(null, 2, 0);
		assertOpened(Intent.ACTION_VIEW, watch);
		Intent youtube = new Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube:abc"));
		ResolveInfo player = new ResolveInfo();
		player.activityInfo = new android.content.pm.ActivityInfo();
		player.activityInfo.packageName = "player";
		player.activityInfo.name = "player.Play";
		// Once a player resolves vnd.youtube:abc, the same click opens it with VIDEO_ID "abc",
		// taken from the v parameter of the watch link.
		shadowOf(app.getPackageManager()).addResolveInfoForIntent(youtube, player);
		list.performItemClick(null, 2, 0);
		Intent intent = shadowOf(screen).getNextStartedActivity();
		assertEquals("vnd.youtube:abc", intent.getDataString());
		assertEquals("abc", intent.getStringExtra("VIDEO_ID"));

		// An ordinary entry opens its media_link. The last entry has an empty media_link, so it
		// falls back to its link.
		list.performItemClick(null, 3, 0);
		assertOpened(Intent.ACTION_VIEW, "http://m/2");
		list.performItemClick(null, 4, 0);
		assertOpened(Intent.ACTION_VIEW, "http://e/3");
	}

	@Test
	public void longPressSharesLink() {
		ListView list = start("http://e/1", "");
		// Position 1 is the non-entry row. Position 2 is the only entry.
		list.getOnItemLongClickListener().onItemLongClick(list, null, 1, 0);
		assertNull(shadowOf(screen).getNextStartedActivity());
		list.getOnItemLongClickListener().onItemLongClick(list, null, 2, 0);
		Intent chooser = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("Share using", chooser.getStringExtra(Intent.EXTRA_TITLE));
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		// The shared text is the link followed by ": ". Nothing follows because this entry stores
		// no other text.
		assertEquals("http://e/1: ", send.getStringExtra(Intent.EXTRA_TEXT));
	}
}
