package com.mivorio.dev173525.app180832;

/**
 * Forces a refresh of the activity when triggered.
 */
final class Youtube19132RefreshCallback implements RefreshTrigger
{
	final Youtube19132 activity;

	Youtube19132RefreshCallback(Youtube19132 activity)
	{
		this.activity = activity;
	}

	@Override
	public final void trigger()
	{
		this.activity.refresh(true);
	}
}
