/*
 * Static helpers shared by the activities: find the running activity in the activity_classes array
 * and fetch its title, handle the home and about menu items, and set up the action bar. The home
 * item leads to a launcher activity whose class is looked up by name from a string resource.
 */
package com.mivorio.dev173525.app180832;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.view.MenuItem;

import junit.framework.Assert;

final class ActivityHelper
{

	/**
	 * Entries are relative to the package. For package com.x, entry Main matches class com.x.Main.
	 * Returns the first matching position, or -1 when nothing matches.
	 */
	static int getActivityIndex(Context context)
	{
		String[] str_array = context.getResources().getStringArray(R.array.activity_classes);
		String className = context.getClass().getName();
		String prefix = context.getPackageName() + ".";
		int counter = 0;

		for (String str : str_array)
		{
			if (className.equals(prefix + str))
				return counter;
			counter++;
		}
		return -1;
	}

	static String getActivityTitle(Context context, int index)
	{
		String ret = "";
		String[] str_array = context.getResources().getStringArray(R.array.activity_titles);
		// Guards against -1 from getActivityIndex and any other out-of-range index, returning the
		// empty string instead.
		if (str_array != null && index >= 0 && index < str_array.length)
			return str_array[index];
		return ret;
	}

	private static Intent createLauncherIntent(Context context)
	{
		String packageName = context.getPackageName();
		String className = context.getClass().getName();
		String launcherName = context.getResources().getString(R.string.activity_launcher_name);
		Intent intent = null;
		// Returns null for an empty name, an unknown class, a class that is not an Activity, or
		// the current activity itself.
		if (!launcherName.equals(""))
		{
			String launcherClassName = packageName + "." + launcherName;
			try
			{
				Class<Activity> activityClass = Activity.class;
				Class<?> launcherClass = Class.forName(launcherClassName);
				if (activityClass.isAssignableFrom(launcherClass))
				{
					if (!className.equals(launcherClass.getName()))
					{
						intent = new Intent(context, launcherClass);
						// Returns to an existing launcher instance.
						intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					}
				}
			}
			catch (ClassNotFoundException e)
			{
				e.printStackTrace();
			}
		}
		return intent;
	}

	/**
	 * Returns false when the item is not handled, so the caller can fall back to its own handling.
	 * This includes home when no launcher intent could be built.
	 */
	static boolean handleOptionsItem(Activity activity, MenuItem menuItem)
	{
		boolean flag = true;
		switch (menuItem.getItemId())
		{
		case android.R.id.home:
			Intent intent = createLauncherIntent(activity);
			if (intent != null)
			{
				activity.startActivity(intent);
				break;
			}
			flag = false;
			break;
		case R.id.about:
			activity.showDialog(0);
			break;
		default:	
			flag = false;
		}
		return flag;
	}

	/**
	 * Does nothing for a null bar. Otherwise it leaves the home icon shown and clickable, the up
	 * indicator off, and the title and custom view hidden.
	 */
	static void configureActionBar(ActionBar actionBar)
	{
		if (actionBar != null)
		{
			actionBar.setDisplayShowHomeEnabled(true);
			actionBar.setHomeButtonEnabled(true);
			actionBar.setDisplayShowCustomEnabled(false);
			actionBar.setDisplayHomeAsUpEnabled(true);
			actionBar.setDisplayHomeAsUpEnabled(false);
			actionBar.setDisplayShowTitleEnabled(false);
		}
	}
	
	/**
	 * JUnit's Assert.assertTrue throws AssertionFailedError when the value is negative.
	 */
	static void checkNonNegative(int value)
	{
		Assert.assertTrue(value >= 0);
	}
}
