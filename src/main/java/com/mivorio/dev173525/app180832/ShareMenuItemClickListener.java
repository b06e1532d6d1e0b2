/*
 * Handles a share menu click. It takes the chooser model for the provider's context and history
 * name, asks it for the activity matching the clicked item's id, and starts the intent if one is
 * returned. It always returns true, marking the click as consumed.
 */
package com.mivorio.dev173525.app180832;

import android.content.Intent;

import com.actionbarsherlock.view.MenuItem;

final class ShareMenuItemClickListener implements MenuItem.OnMenuItemClickListener
{
	final ShareActionProvider provider;

	ShareMenuItemClickListener(ShareActionProvider provider)
	{
		this.provider = provider;
	}

	@Override
	public final boolean onMenuItemClick(MenuItem menuItem)
	{
		ActivityChooserModel host = ActivityChooserModel.getInstance(this.provider.context, this.provider.historyName);
		Intent intent = host.chooseActivity(menuItem.getItemId());
		if (intent != null)
			this.provider.context.startActivity(intent);
		return true;
	}
}
