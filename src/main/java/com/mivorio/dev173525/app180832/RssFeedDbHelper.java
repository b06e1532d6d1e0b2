package com.mivorio.dev173525.app180832;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;
import android.os.Environment;

import java.io.File;

/**
 * Opens rssfeed.db, version 2, and trims old entries every time a helper is made.
 */
final class RssFeedDbHelper extends SQLiteOpenHelper {

	RssFeedDbHelper(Context context) {
		super(context, "rssfeed.db", null, 2);
		
    	// Opens the database for writing in the constructor, so creation or upgrade runs here,
    	// before trimming.
    	trimOldEntries();
	}

	@Override
	public final void onCreate(SQLiteDatabase sqlitedatabase) {
		sqlitedatabase.execSQL("CREATE TABLE rssfeed_channel (_id INTEGER PRIMARY KEY AUTOINCREMENT, title"
				+ " TEXT UNIQUE,link TEXT UNIQUE,last_update TEXT" + ");");
		sqlitedatabase.execSQL("CREATE TABLE rssfeed_entry (_id INTEGER PRIMARY KEY AUTOINCREMENT, channel_id"
				+ " INTEGER,title TEXT,description TEXT,summary"
				+ " TEXT,content TEXT,link TEXT,pubdate TEXT,"
				+ "updated TEXT,author TEXT,thumb TEXT,has_been_read boolean,"
				+ "media_link TEXT," + "_data" + " TEXT" + ");");
	}

	@Override
	public final void onUpgrade(SQLiteDatabase sqlitedatabase, int oldVersion, int newVersion) {
		assert newVersion == 2;
		// From version 1 the only change is the media_link column; if adding it fails with an
		// SQLException, that error is ignored.
		if (oldVersion == 1 && newVersion == 2) {
			try {
				sqlitedatabase.execSQL("ALTER TABLE rssfeed_entry ADD COLUMN media_link TEXT");
			} catch (SQLException ex) {
			}
		}
		else {
			// Any other upgrade path drops both tables and the cached files and builds the schema
			// again, so all stored feed data is lost.
			sqlitedatabase.execSQL("DROP TABLE IF EXISTS rssfeed_channel");
			sqlitedatabase.execSQL("DROP TABLE IF EXISTS rssfeed_entry");
			deleteCachedFiles();
			onCreate(sqlitedatabase);
		}
	}


	/**
	 * Delete all the cached files from our cache directory.
	 */
	private static void deleteCachedFiles() {
		File dir = new File(Environment.getExternalStorageDirectory() + "/Android/data/com.mivorio.dev173525.app180832/cache");
		if (dir.isDirectory()) {
			String[] names = dir.list();
			// Deletes only files directly in the cache directory, not in subdirectories.
			for (int i = 0; i < names.length; i++) {
				new File(dir, names[i]).delete();
			}
		}
	}

	/**
	 * For every channel with more than 200 entries, delete all but the newest
	 * 100 entries together with any local files they refer to.
	 */
	private void trimOldEntries() {

		SQLiteDatabase db = getWritableDatabase();

		// Get all the channels
		Cursor channelsCursor = db.rawQuery("SELECT * FROM rssfeed_channel", null);
		Cursor entriesCursor = null;
		if (channelsCursor != null && channelsCursor.moveToFirst()) {
			// Process each channel list
			do {
				// Column 0 of the channel table is _id.
				long channelId = channelsCursor.getLong(0);

				// Count entries for this channel
				SQLiteStatement sqlStatement = db.compileStatement("SELECT COUNT(*) FROM rssfeed_entry WHERE channel_id="
						+ channelId);
				long count = sqlStatement.simpleQueryForLong();
				sqlStatement.close();

				// Trimming only starts above 200 entries and then keeps the newest 100, so it does
				// not run on every small growth; for example 250 entries leaves 100.
				if (count > 200) {
					if (entriesCursor != null) {
						entriesCursor.close();
					}
					// Get entries
					entriesCursor = db.rawQuery("SELECT * FROM rssfeed_entry WHERE _id in( SELECT _id FROM rssfeed_entry WHERE "
							+ "channel_id=" + channelId + " ORDER BY "
							+ "pubdate DESC LIMIT -1 OFFSET 100)", null);

					// Find and delete any local files associated with the
					// entries.
					if (entriesCursor.moveToFirst()) {
						do {
							// If we are retaining data on the sdcard for this
							// entry then try and delete it now.
							final int dataColumn = entriesCursor.getColumnIndex("_data");
							// Files named in _data are deleted before their rows, since the paths
							// are gone once the rows are deleted.
							if (dataColumn != -1 && !entriesCursor.isNull(dataColumn)) {
								String retainedFilenameForEntry = entriesCursor.getString(dataColumn);
								final File retainedFileForEntry = new File(retainedFilenameForEntry);
								if (retainedFileForEntry.exists()) {
									retainedFileForEntry.delete();
								}
							}
						} while (entriesCursor.moveToNext());
					}

					// Delete them.
					db.execSQL("DELETE FROM rssfeed_entry WHERE _id in( SELECT _id FROM rssfeed_entry WHERE "
							+ "channel_id=" + channelId + " ORDER BY "
							+ "pubdate DESC LIMIT -1 OFFSET 100)");

				}
			} while (channelsCursor.moveToNext());
		}

		// Clean up the database.
		if (channelsCursor != null) {
			channelsCursor.close();
		}
		// Earlier channels' entries cursors were closed before the next was opened; the last one is
		// closed here.
		if (entriesCursor != null) {
			entriesCursor.close();
		}
	}

}
