package com.mivorio.dev173525.app180832;

import android.content.Context;
import android.util.Log;
import android.util.Xml;

import org.xmlpull.v1.XmlSerializer;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Writes the builder's history records (activity, time, weight) to its private file as one
 * historical-record element each, oldest first.
 */
final class WriteHistoryTask implements Runnable
{
	final MenuIntentBuilder builder;

	private WriteHistoryTask(MenuIntentBuilder builder)
	{
		this.builder = builder;
	}

	WriteHistoryTask(MenuIntentBuilder builder, byte unused)
	{
		this(builder);
	}

	@Override
	public final void run()
	{
		List records;
		synchronized (builder.dataLock)
		{
			records = new ArrayList(builder.historyRecords);
		}
		try
		{
			FileOutputStream out = builder.context.openFileOutput(builder.historyFileName, Context.MODE_PRIVATE);
			try
			{
				XmlSerializer serializer = Xml.newSerializer();
				serializer.setOutput(out, "UTF-8");
				serializer.startDocument("UTF-8", true);
				serializer.startTag(null, "historical-records");
				for (int i = 0; i < records.size(); i++)
				{
					WeightedActivity record = (WeightedActivity) records.get(i);
					serializer.startTag(null, "historical-record");
					serializer.attribute(null, "activity", record.activity.flattenToString());
					serializer.attribute(null, "time", String.valueOf(record.time));
					serializer.attribute(null, "weight", String.valueOf(record.weight));
					serializer.endTag(null, "historical-record");
				}
				serializer.endTag(null, "historical-records");
				serializer.endDocument();
			}
			finally
			{
				out.close();
			}
		}
		catch (Exception e)
		{
			Log.e(MenuIntentBuilder.TAG, "Error writing history file " + builder.historyFileName, e);
		}
	}
}
