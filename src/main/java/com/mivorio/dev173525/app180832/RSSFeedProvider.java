package com.mivorio.dev173525.app180832;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * Serves the channels and entries of rssfeed.db (see ChannelColumns and EntryColumns) by table
 * ("channels", "entries") and by row ("channels/#", "entries/#"), and the entries' thumbnail files.
 */
public final class RSSFeedProvider extends ContentProvider {

	private static final UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
	/**
	 * Indexed by the match code / 2; an odd code names one row.
	 */
	private static final String[] tables = { "rssfeed_channel", "rssfeed_entry" };
	static {
		uriMatcher.addURI("com.mivorio.dev173525.app180832.provider.RSSFeed", "channels", 0);
		uriMatcher.addURI("com.mivorio.dev173525.app180832.provider.RSSFeed", "channels/#", 1);
		uriMatcher.addURI("com.mivorio.dev173525.app180832.provider.RSSFeed", "entries", 2);
		uriMatcher.addURI("com.mivorio.dev173525.app180832.provider.RSSFeed", "entries/#", 3);
	}

	private RssFeedDbHelper dbHelper;

	@Override
	public boolean onCreate() {
		dbHelper = new RssFeedDbHelper(getContext());
		return true;
	}

	private static int match(Uri uri) {
		int code = uriMatcher.match(uri);
		if (code == UriMatcher.NO_MATCH) {
			throw new IllegalArgumentException("Unknown URI " + uri);
		}
		return code;
	}

	/**
	 * For a row URI the selection is narrowed to "_id=?", whose argument goes first.
	 */
	private static String where(int code, String selection) {
		return (code % 2 == 1) ? DatabaseUtils.concatenateWhere("_id=?", selection) : selection;
	}

	private static String[] whereArgs(int code, Uri uri, String[] selectionArgs) {
		if (code % 2 == 0) {
			return selectionArgs;
		}
		String[] args = new String[selectionArgs == null ? 1 : selectionArgs.length + 1];
		args[0] = uri.getLastPathSegment();
		if (selectionArgs != null) {
			System.arraycopy(selectionArgs, 0, args, 1, selectionArgs.length);
		}
		return args;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		int code = match(uri);
		// Entries list newest first unless the caller asks otherwise.
		if (code >= 2 && sortOrder == null) {
			sortOrder = "pubdate DESC";
		}
		Cursor c = dbHelper.getReadableDatabase().query(tables[code / 2], projection, where(code, selection),
				whereArgs(code, uri, selectionArgs), null, null, sortOrder);
		c.setNotificationUri(getContext().getContentResolver(), uri);
		return c;
	}

	/**
	 * A channel whose title or link already stands, or an entry whose channel and link already
	 * stand, is not stored again: the URI of that row is returned instead.
	 */
	@Override
	public Uri insert(Uri uri, ContentValues values) {
		int code = match(uri);
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		Cursor c;
		if (code < 2) {
			c = db.query(tables[0], new String[] { "_id" }, "title=? OR link=?",
					new String[] { values.getAsString("title"), values.getAsString("link") }, null, null, null);
		} else {
			c = db.query(tables[1], new String[] { "_id" }, "channel_id=? AND link=?",
					new String[] { values.getAsString("channel_id"), values.getAsString("link") }, null, null, null);
		}
		long id;
		if (c.moveToFirst()) {
			id = c.getLong(0);
		} else {
			id = db.insert(tables[code / 2], null, values);
			getContext().getContentResolver().notifyChange(uri, null);
		}
		c.close();
		return ContentUris.withAppendedId(code < 2 ? ChannelColumns.channelsUri : EntryColumns.entriesUri, id);
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		int code = match(uri);
		int count = dbHelper.getWritableDatabase().update(tables[code / 2], values, where(code, selection),
				whereArgs(code, uri, selectionArgs));
		getContext().getContentResolver().notifyChange(uri, null);
		return count;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		int code = match(uri);
		int count = dbHelper.getWritableDatabase().delete(tables[code / 2], where(code, selection),
				whereArgs(code, uri, selectionArgs));
		getContext().getContentResolver().notifyChange(uri, null);
		return count;
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	/**
	 * The thumbnail of an entry (entries/#). Writing creates it as <id>.jpg in the cache folder that
	 * RssFeedDbHelper clears and records its path in _data; both modes then open the path kept there.
	 */
	@Override
	public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
		if (mode.indexOf('w') != -1) {
			File dir = new File(Environment.getExternalStorageDirectory() + "/Android/data/com.mivorio.dev173525.app180832/cache");
			dir.mkdirs();
			ContentValues values = new ContentValues();
			values.put("_data", new File(dir, uri.getLastPathSegment() + ".jpg").getPath());
			dbHelper.getWritableDatabase().update(tables[1], values, "_id=?", new String[] { uri.getLastPathSegment() });
		}
		return openFileHelper(uri, mode);
	}
}
