/*
 * Handles the service's broadcasts for the activity's current feed, driving the progress indicator
 * and reloading the list. FEED_STARTING always shows progress. Any other action acts only when its
 * URL extra matches Youtube20132.feedUrl. A STARTING extra then shows progress; otherwise the
 * receiver hides progress, requeries the entries, unregisters itself and stamps last_update with
 * the current time, which requestFeed's five-minute check later reads.
 */
package com.mivorio.dev173525.app180832;

import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;

public class RSSResponseReceiver extends BroadcastReceiver
{
	public RSSResponseReceiver(Youtube20132 activity){
		super();
		this.activity = activity;
	}
	
	final Youtube20132 activity;

	public void onReceive(Context context, Intent intent) {
		String url = intent.getStringExtra("URL");
		boolean starting = intent.getBooleanExtra("STARTING", false);
		if (intent.getAction().equals(
				"com.mivorio.dev173525.app180832.intent.action.FEED_STARTING"))
			this.activity.showRefreshing();
		else if ((url != null) && (url.equals(Youtube20132.feedUrl)))
			if (starting) {
				this.activity.showRefreshing();
			} else {
				this.activity.hideRefreshing();
				this.activity.itemCursor.requery();
				// Unregistering nulls the activity's responseReceiver, which allows the next
				// requestFeed to start another fetch.
				this.activity.unregisterResponseReceiver();
				String now = DateUtils.formatNow();
				ContentResolver contentResolver = this.activity.getContentResolver();
				ContentValues values = new ContentValues();
				values.put("last_update", now);
				contentResolver.update(ChannelColumns.channelsUri, values,
						"_id=?", new String[] { activity.channelId + "" });

			}
	}
}
