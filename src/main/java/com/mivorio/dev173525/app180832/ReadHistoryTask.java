package com.mivorio.dev173525.app180832;

import android.util.Log;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads the records WriteHistoryTask stored back into the builder's history, then has the
 * builder rank its activities again on its handler's thread. A missing file (nothing chosen yet)
 * leaves the history as it is.
 */
final class ReadHistoryTask implements Runnable
{
	final MenuIntentBuilder builder;

	private ReadHistoryTask(MenuIntentBuilder builder)
	{
		this.builder = builder;
	}

	ReadHistoryTask(MenuIntentBuilder builder, byte unused)
	{
		this(builder);
	}

	@Override
	public final void run()
	{
		List records = new ArrayList();
		try
		{
			FileInputStream in = builder.context.openFileInput(builder.historyFileName);
			try
			{
				XmlPullParser parser = Xml.newPullParser();
				parser.setInput(in, "UTF-8");
				for (int type = parser.next(); type != XmlPullParser.END_DOCUMENT; type = parser.next())
				{
					if (type == XmlPullParser.START_TAG && "historical-record".equals(parser.getName()))
						records.add(new WeightedActivity(parser.getAttributeValue(null, "activity"),
								Long.parseLong(parser.getAttributeValue(null, "time")),
								Float.parseFloat(parser.getAttributeValue(null, "weight"))));
				}
			}
			finally
			{
				in.close();
			}
		}
		catch (FileNotFoundException e)
		{
			return;
		}
		catch (Exception e)
		{
			Log.e(MenuIntentBuilder.TAG, "Error reading history file " + builder.historyFileName, e);
			return;
		}
		synchronized (builder.dataLock)
		{
			// The stored records are older than any chosen while the file was being read.
			builder.historyRecords.addAll(0, records);
		}
		builder.handler.post(new Runnable()
		{
			public void run()
			{
				builder.updateDataSet();
			}
		});
	}
}
