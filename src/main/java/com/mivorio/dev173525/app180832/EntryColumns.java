package com.mivorio.dev173525.app180832;

import android.net.Uri;
import android.provider.BaseColumns;

/**
 * A predefined set of columns for the entries table.
 */
public final class EntryColumns implements BaseColumns {

	public static final Uri entriesUri = Uri
			.parse("content://com.mivorio.dev173525.app180832.provider.RSSFeed/entries");
	public static final Uri entriesListUri = Uri
			.parse("content://com.mivorio.dev173525.app180832.provider.RSSFeed/entrieslist");
}
