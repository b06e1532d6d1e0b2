/*
 * When triggered, asks the activity to request its feed with the flag set to true.
 */
package com.mivorio.dev173525.app180832;

final class Youtube19147RefreshCallback implements RefreshTrigger
{
	final Youtube20132 activity;

	Youtube19147RefreshCallback(Youtube20132 activity)
	{
		this.activity = activity;
	}

	@Override
	public final void trigger()
	{
		this.activity.requestFeed(true);
	}
}
