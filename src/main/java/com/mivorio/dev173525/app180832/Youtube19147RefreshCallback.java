package com.mivorio.dev173525.app180832;

/**
 * Forces a refresh of the activity when triggered.
 */
final class Youtube19147RefreshCallback implements RefreshTrigger
{
	final Youtube19147 activity;

	Youtube19147RefreshCallback(Youtube19147 activity)
	{
		this.activity = activity;
	}

	@Override
	public final void trigger()
	{
		this.activity.refresh(true);
	}
}
