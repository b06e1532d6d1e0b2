package com.mivorio.dev173525.app180832;

import android.util.Log;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads the records WriteHistoryTask stored back into the model's history, then has the
 * model rank its activities again on its handler's thread. A missing file (nothing chosen yet)
 * leaves the history as it is.
 */
final class ReadHistoryTask implements Runnable
{
	final ActivityChooserModel model;

	ReadHistoryTask(ActivityChooserModel model)
	{
		this.model = model;
	}

	@Override
	public final void run()
	{
		List records = new ArrayList();
		try
		{
			FileInputStream in = model.context.openFileInput(model.historyFileName);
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
			Log.e(ActivityChooserModel.TAG, "Error reading history file " + model.historyFileName, e);
			return;
		}
		synchronized (model.dataLock)
		{
			// The stored records are older than any chosen while the file was being read.
			model.historyRecords.addAll(0, records);
		}
		model.handler.post(new Runnable()
		{
			public void run()
			{
				model.updateDataSet();
			}
		});
	}
}
