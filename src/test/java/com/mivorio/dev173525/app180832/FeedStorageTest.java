/*
 * Robolectric tests of the feed store: the content provider, its database helper and schema
 * upgrade, date normalization, and the feed screen's fetch and list behavior on top of them.
 * Helpers insert entries through the ContentResolver, read one column from a single-row URI, and
 * write a small JPEG through an entry URI, whose file path the provider then reports in _data.
 * Stamps are made relative to now with ago, so freshness and "x ago" labels do not depend on when
 * the tests run. RecordingProvider wraps the real provider to observe cursors the screen opens.
 */
package com.mivorio.dev173525.app180832;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.io.OutputStream;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** Feed storage (RSSFeedProvider, RssFeedDbHelper), dates (DateUtils) and the screens on them. */
@RunWith(RobolectricTestRunner.class)
public class FeedStorageTest {
	private final Context ctx = RuntimeEnvironment.getApplication();
	private final ContentResolver cr = ctx.getContentResolver();

	/**
	 * Returns a stamp in the stored text form, moved back by the given number of seconds; ago(600)
	 * is ten minutes old.
	 */
	private static String ago(long seconds) {
		return DateFormatCache.getFormat("yyyy-MM-dd HH:mm:ss", false).format(new Date(System.currentTimeMillis() - seconds * 1000));
	}

	private Uri entry(long channel, String title, String summary, String pubdate, String thumb) {
		ContentValues cv = new ContentValues();
		cv.put("channel_id", channel);
		cv.put("title", title);
		// The link is derived from the title, so two entries with the same title also share a
		// link.
		cv.put("link", "http://127.0.0.1/" + title);
		cv.put("summary", summary);
		cv.put("pubdate", pubdate);
		cv.put("thumb", thumb);
		return cr.insert(EntryColumns.entriesUri, cv);
	}

	private String column(Uri uri, String column) {
		Cursor c = cr.query(uri, new String[] { column }, null, null, null);
		// Fails unless the URI matches exactly one row.
		assertEquals(1, c.getCount());
		c.moveToFirst();
		String s = c.getString(0);
		c.close();
		return s;
	}

	private void writeThumbnail(Uri entry) throws Exception {
		OutputStream os = cr.openOutputStream(entry, "w");
		// A 4x4 bitmap compressed at quality 50 still yields a non-empty file, which the trim test
		// relies on.
		Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 50, os);
		os.close();
	}

	@Test
	public void freshnessRuleStartsServiceOnlyForStaleChannelAndProcessedFeedStampsIt() {
		ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
		// new channel (null), "" left by the first fetch, unparseable, stale, fresh, stale
		String[] stamps = { null, null, "garbage", ago(600), ago(60), ago(600) };
		ActivityController<Youtube20132> c = null;
		long channel = -1;
		for (int i = 0; i < stamps.length; i++) {
			// The previous screen is paused before the next is built, so only one screen is
			// resumed at a time.
			if (c != null) c.pause();
			if (stamps[i] != null) {
				ContentValues cv = new ContentValues();
				cv.put("last_update", stamps[i]);
				// A null selection updates every channel; only the screen's own channel exists
				// here.
				cr.update(ChannelColumns.channelsUri, cv, null, null);
			}
			c = Robolectric.buildActivity(Youtube20132.class).setup();
			Intent started = app.getNextStartedService();
			if (i == 0) channel = c.get().channelId;
			assertEquals(channel, c.get().channelId);
			if (i == 4) {
				assertNull(started);
				assertEquals(stamps[i], column(ChannelColumns.channelsUri, "last_update"));
				continue;
			}
			assertEquals(RssService.class.getName(), started.getComponent().getClassName());
			assertEquals(Youtube20132.feedUrl, started.getStringExtra("URL"));
			assertTrue(Youtube20132.feedUrl.contains("v=2"));
			assertEquals(channel, started.getLongExtra("CHANNEL_ID", -1));
			assertTrue(started.getBooleanExtra("MEDIA_SUPPORT", false));
			assertTrue(started.getBooleanExtra("YOU_TUBE_FEED", false));
			// Starting a fetch clears last_update to "". A screen reopened before the feed is
			// processed therefore sees a stale channel again.
			assertEquals("", column(ChannelColumns.channelsUri, "last_update"));
		}
		// Stored behind the provider's back, so only the receiver's requery shows it.
		new RssFeedDbHelper(ctx).getWritableDatabase().execSQL(
				"INSERT INTO rssfeed_entry (channel_id, title, pubdate) VALUES (?, 'x', ?)", new Object[] { channel, ago(1) });
		assertEquals(0, c.get().getListAdapter().getCount());
		ctx.sendBroadcast(new Intent("com.mivorio.dev173525.app180832.intent.action.FEED_PROCESSED").putExtra("URL", Youtube20132.feedUrl));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, c.get().getListAdapter().getCount());
		Date stamp = DateUtils.parseDate(column(ChannelColumns.channelsUri, "last_update"));
		assertTrue(Math.abs(System.currentTimeMillis() - stamp.getTime()) < 5000);
	}

	@Test
	public void listShowsStoredEntriesNewestFirst() throws Exception {
		// Runs AsyncTasks inline. The static bitmap cache is cleared because it outlives any
		// single test.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		RssEntryAdapter.bitmapCache.clear();
		// This first screen only creates the channel and supplies its id. The entries are then
		// inserted, and a second screen is built to list them.
		long channel = Robolectric.buildActivity(Youtube20132.class).setup().pause().get().channelId;
		String oldDate = ago(5 * 86400), midDate = ago(2 * 86400 + 3600);
		entry(channel, "<i>Old</i>", "", oldDate, "");
		// Inserted out of order on purpose: old, new, mid. The list must come back newest first. "
		// Fresh" shows trimmed, the HTML title shows as plain text, and empty summaries hide the
		// view.
		Uri newest = entry(channel, "<b>New</b> &amp; more", "  Fresh", ago(330), "http://127.0.0.1/t.jpg");
		entry(channel, "Mid", "Mid", midDate, "");
		writeThumbnail(newest);

		Youtube20132 activity = Robolectric.buildActivity(Youtube20132.class).setup().get();
		ListView list = activity.getListView();
		RssEntryAdapter adapter = (RssEntryAdapter) activity.getListAdapter();
		assertEquals(3, adapter.getCount());
		View[] rows = new View[3];
		for (int i = 0; i < 3; i++) rows[i] = adapter.getView(i, null, list);
		shadowOf(Looper.getMainLooper()).idle();

		DateFormat time = DateFormat.getTimeInstance(DateFormat.SHORT);
		Date mid = DateUtils.parseDate(midDate), old = DateUtils.parseDate(oldDate);
		// 330 s shows as "5 minutes ago", so whole minutes round down. Two days and an hour shows
		// "2 days ago" plus the time. Five days falls back to the medium date plus the time.
		String[][] expected = {
				{ "New & more", "Fresh", "5 minutes ago" },
				{ "Mid", null, "2 days ago - " + time.format(mid) },
				{ "Old", null, DateFormat.getDateInstance(DateFormat.MEDIUM).format(old) + " - " + time.format(old) } };
		for (int i = 0; i < 3; i++) {
			assertEquals(expected[i][0], ((TextView) rows[i].findViewById(R.id.entry_title)).getText().toString());
			TextView summary = (TextView) rows[i].findViewById(R.id.entry_description);
			assertEquals(expected[i][1] == null ? View.GONE : View.VISIBLE, summary.getVisibility());
			if (expected[i][1] != null) assertEquals(expected[i][1], summary.getText().toString());
			assertEquals(expected[i][2], ((TextView) rows[i].findViewById(R.id.entry_date)).getText().toString());
		}
		// Drawables are compared by ConstantState, because each getDrawable of the same resource
		// can be a new object sharing one state.
		Object defaultImage = ctx.getResources().getDrawable(R.drawable.rss_feed_default).getConstantState();
		ImageView thumb = (ImageView) rows[0].findViewById(R.id.thumbnail);
		assertTrue(RssEntryAdapter.bitmapCache.containsKey(newest.toString()));
		assertNotNull(thumb.getDrawable());
		assertNotSame(defaultImage, thumb.getDrawable().getConstantState());
		assertSame(defaultImage, ((ImageView) rows[1].findViewById(R.id.thumbnail)).getDrawable().getConstantState());
	}

	@Test
	public void helperTrimsChannelAbove200EntriesToNewest100WithTheirFiles() throws Exception {
		ContentValues cv = new ContentValues();
		cv.put("title", "T");
		cv.put("link", "L");
		long channel = ContentUris.parseId(cr.insert(ChannelColumns.channelsUri, cv));
		Uri oldest = null, newest = null;
		for (int i = 0; i < 201; i++) {
			// %03d zero-pads, so i = 0 gives "00:000" and i = 200 gives "00:200". Text order then
			// equals insertion order.
			newest = entry(channel, "e" + i, "", String.format("2012-01-01 00:%03d", i), "");
			if (i == 0) oldest = newest;
		}
		writeThumbnail(oldest);
		writeThumbnail(newest);
		File oldFile = new File(column(oldest, "_data")), newFile = new File(column(newest, "_data"));
		String cache = Environment.getExternalStorageDirectory() + "/Android/data/com.mivorio.dev173525.app180832/cache";
		assertEquals(cache, oldFile.getParent());
		assertTrue(oldFile.length() > 0);

		// Constructing and closing a helper is enough to trim a channel holding 201 entries.
		// Entries 101 to 200 are kept, 100 in all, so the oldest remaining pubdate is "00:101".
		// The thumbnail file of each deleted entry goes with it.
		new RssFeedDbHelper(ctx).close();
		Cursor c = cr.query(EntryColumns.entriesUri, new String[] { "pubdate" }, "channel_id=?", new String[] { "" + channel }, "pubdate");
		assertEquals(100, c.getCount());
		c.moveToFirst();
		assertEquals("2012-01-01 00:101", c.getString(0));
		c.close();
		assertFalse(oldFile.exists());
		assertTrue(newFile.exists());
	}

	/** Passes the screen's calls on to RSSFeedProvider and keeps the channel cursors it hands out. */
	public static class RecordingProvider extends ContentProvider {
		final List<Cursor> channelCursors = new ArrayList<>();
		private final RSSFeedProvider real = new RSSFeedProvider();
		/**
		 * attachInfo with a null ProviderInfo just hands the real provider this context before it
		 * serves queries.
		 */
		@Override public boolean onCreate() { real.attachInfo(getContext(), null); return true; }
		@Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
			Cursor c = real.query(uri, p, s, a, o);
			// Only cursors from paths under /channels are kept, matching the channel lookups this
			// test counts.
			if (uri.getPath().startsWith("/channels")) channelCursors.add(c);
			return c;
		}
		@Override public Uri insert(Uri uri, ContentValues v) { return real.insert(uri, v); }
		@Override public int update(Uri uri, ContentValues v, String s, String[] a) { return real.update(uri, v, s, a); }
		@Override public int delete(Uri uri, String s, String[] a) { return real.delete(uri, s, a); }
		@Override public String getType(Uri uri) { return real.getType(uri); }
	}

	@Test
	public void feedRequestClosesTheChannelCursor() {
		RecordingProvider provider = Robolectric.setupContentProvider(RecordingProvider.class, ChannelColumns.channelsUri.getAuthority());
		// Creation through resume, followed by one pause and resume, makes exactly two channel
		// queries. Each must be closed by the time resume returns.
		Robolectric.buildActivity(Youtube20132.class).setup().pause().resume();
		assertEquals(2, provider.channelCursors.size());
		for (Cursor c : provider.channelCursors)
			assertTrue(c.isClosed());
	}

	@Test
	public void version1DatabaseGainsMediaLinkAndKeepsItsEntries() {
		ctx.deleteDatabase("rssfeed.db");
		SQLiteDatabase v1 = SQLiteDatabase.openOrCreateDatabase(ctx.getDatabasePath("rssfeed.db"), null);
		// Builds a version 1 schema by hand, with no media_link column, so opening the helper must
		// run the upgrade to version 2.
		v1.execSQL("CREATE TABLE rssfeed_channel (_id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT UNIQUE,link TEXT UNIQUE,last_update TEXT)");
		v1.execSQL("CREATE TABLE rssfeed_entry (_id INTEGER PRIMARY KEY AUTOINCREMENT, channel_id INTEGER,title TEXT,link TEXT,pubdate TEXT,_data TEXT)");
		v1.execSQL("INSERT INTO rssfeed_entry (title) VALUES ('kept')");
		v1.setVersion(1);
		v1.close();

		SQLiteDatabase db = new RssFeedDbHelper(ctx).getReadableDatabase();
		assertEquals(2, db.getVersion());
		Cursor c = db.rawQuery("SELECT title, media_link FROM rssfeed_entry", null);
		assertTrue(c.moveToFirst());
		assertEquals("kept", c.getString(0));
		// The upgrade adds media_link as NULL for existing rows rather than recreating the table.
		assertTrue(c.isNull(1));
		c.close();
	}

	@Test
	public void datesNormalizeToOneFormThatSortsAsText() {
		String rss = DateUtils.normalizeDate("Tue, 10 Jun 2003 04:00:00 GMT");
		// Every input becomes "yyyy-MM-dd HH:mm:ss" in GMT. An offset is folded in: 07:06 at
		// +02:00 becomes 05:06, and 04:00 at -0500 becomes 09:00. That is why plain string
		// comparison orders dates correctly.
		assertEquals("2003-06-10 04:00:00", rss);
		assertEquals("2012-03-04 05:06:07", DateUtils.normalizeDate("2012-03-04T05:06:07.000Z"));
		assertEquals("2012-03-04 05:06:07", DateUtils.normalizeDate("2012-03-04T07:06:07+02:00"));
		assertEquals("2003-06-10 09:00:00", DateUtils.normalizeDate("Tue, 10 Jun 2003 04:00:00 -0500"));
		assertTrue(rss.compareTo(DateUtils.normalizeDate("2012-03-04T05:06:07Z")) < 0);
		// Both sides are cut to whole seconds, since the ISO input form allows fractions.
		assertEquals(DateUtils.parseDate(rss).getTime() / 1000, DateUtils.parseDate(DateUtils.normalizeDate("2003-06-10T04:00:00Z")).getTime() / 1000);
		assertNull(DateUtils.parseDate("garbage"));
		assertTrue(Math.abs(DateUtils.parseDate(DateUtils.formatNow()).getTime() - System.currentTimeMillis()) < 2000);
	}

	@Test
	public void duplicateChannelsAndEntriesAreNotStoredTwice() {
		ContentValues cv = new ContentValues();
		cv.put("title", "T");
		cv.put("link", "L");
		Uri channel = cr.insert(ChannelColumns.channelsUri, cv);
		cv.put("link", "other");
		// A channel matching an existing title or an existing link returns the existing URI. Only
		// a new title with a new link makes a new row.
		assertEquals(channel, cr.insert(ChannelColumns.channelsUri, cv));
		cv.put("title", "other");
		cv.put("link", "L");
		assertEquals(channel, cr.insert(ChannelColumns.channelsUri, cv));
		cv.put("title", "U");
		cv.put("link", "M");
		Uri second = cr.insert(ChannelColumns.channelsUri, cv);
		assertNotEquals(channel, second);

		Uri e = entry(ContentUris.parseId(channel), "a", "", "", "");
		// An entry with the same channel and title, and so the same link, returns the first row's
		// URI and keeps its first summary. The same title under another channel is stored
		// separately, giving 2 rows.
		assertEquals(e, entry(ContentUris.parseId(channel), "a", "changed", "", ""));
		assertNotEquals(e, entry(ContentUris.parseId(second), "a", "", "", ""));
		assertEquals(2, cr.query(EntryColumns.entriesUri, null, null, null, null).getCount());
		assertEquals("", column(e, "summary"));
	}
}
