/*
 * Takes a copy of the model's history under its lock, then writes that copy outside the lock to
 * the model's private history file, which ReadHistoryTask parses back. Any exception from opening,
 * writing or closing is logged and swallowed, so run never throws to its executor.
 */
package com.mivorio.dev173525.app180832;

import android.content.Context;
import android.util.Log;
import android.util.Xml;

import org.xmlpull.v1.XmlSerializer;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Writes the model's history records (activity, time, weight) to its private file as one
 * historical-record element each, oldest first.
 */
final class WriteHistoryTask implements Runnable
{
	final ActivityChooserModel model;

	WriteHistoryTask(ActivityChooserModel model)
	{
		this.model = model;
	}

	@Override
	public final void run()
	{
		List records;
		synchronized (model.dataLock)
		{
			// Copying under dataLock lets new choices be added while the file is written, without
			// the loop below seeing the list change.
			records = new ArrayList(model.historyRecords);
		}
		try
		{
			// Without MODE_APPEND the file is truncated, so each run replaces the whole file with
			// the full snapshot instead of adding to it.
			FileOutputStream out = model.context.openFileOutput(model.historyFileName, Context.MODE_PRIVATE);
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
					// This flattened string is what ReadHistoryTask reads from the activity
					// attribute and hands back to WeightedActivity.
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
			Log.e(ActivityChooserModel.TAG, "Error writing history file " + model.historyFileName, e);
		}
	}
}
