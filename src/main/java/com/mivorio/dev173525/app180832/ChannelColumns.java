package com.mivorio.dev173525.app180832;

import android.net.Uri;
import android.provider.BaseColumns;

/**
 * A predefined set of columns for the channels table.
 */
public final class ChannelColumns implements BaseColumns {

	public static final Uri channelsUri = Uri.parse("content://com.mivorio.dev173525.app180832.provider.RSSFeed/channels");
}
