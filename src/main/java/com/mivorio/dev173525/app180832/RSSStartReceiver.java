/*
 * Shows the activity's refresh progress when a broadcast's URL extra equals the current static
 * feedUrl. It is registered for FEED_STARTING in onCreate and onResume and removed in onPause.
 */
package com.mivorio.dev173525.app180832;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class RSSStartReceiver extends BroadcastReceiver
{
	final Youtube20132 activity;

	public RSSStartReceiver(Youtube20132 activity){
		super();
		this.activity = activity;
	}
	
	public void onReceive(Context context, Intent intent) {
		String url = intent.getStringExtra("URL");
		if ((url != null) && (url.equals(Youtube20132.feedUrl)))
			this.activity.showRefreshing();
	}
}
