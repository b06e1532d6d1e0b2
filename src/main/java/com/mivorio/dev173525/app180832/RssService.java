package com.mivorio.dev173525.app180832;

import android.app.IntentService;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.a.a.a.b;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

/**
 * Downloads the feed of the URL extra and parses it, RSS 2.0 or Atom, into entries of channel
 * CHANNEL_ID. FEED_STARTING goes out before the download and FEED_PROCESSED after it, also after
 * a failure, which is shown as a toast.
 */
public class RssService extends IntentService
{
	public RssService()
	{
		super("RssService");
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	@Override
	protected void onHandleIntent(Intent intent)
	{
		String url = intent.getStringExtra("URL");
		long channelId = intent.getLongExtra("CHANNEL_ID", -1);
		boolean mediaSupport = intent.getBooleanExtra("MEDIA_SUPPORT", false);
		boolean youTubeFeed = intent.getBooleanExtra("YOU_TUBE_FEED", false);

		Intent starting = new Intent("com.mivorio.dev173525.app180832.intent.action.FEED_STARTING");
		starting.putExtra("URL", url);
		sendBroadcast(starting);

		try
		{
			ArrayList handlers = new ArrayList();
			RssItemMapper mapper = new RssItemMapper();
			mapper.mapItem(handlers, new RssItemSpec(mediaSupport), mediaSupport, youTubeFeed);
			mapper.mapItem(handlers, new AtomItemSpec(), mediaSupport, youTubeFeed);
			InputStream is = new URL(url).openStream();
			try
			{
				b.a(handlers, is, new RssItem(getContentResolver(), channelId));
			}
			finally
			{
				is.close();
			}
		}
		catch (Exception e)
		{
			new Handler(Looper.getMainLooper()).post(new ToastMessage(this, "Error loading feed"));
		}

		Intent processed = new Intent("com.mivorio.dev173525.app180832.intent.action.FEED_PROCESSED");
		processed.putExtra("URL", url);
		sendBroadcast(processed);
	}
}
