/*
 * On a long press, shares the item at the pressed position through the activity. Returning true
 * marks the press as consumed.
 */
package com.mivorio.dev173525.app180832;

import android.view.View;
import android.widget.AdapterView;

final class Youtube19143ItemLongClickListener implements AdapterView.OnItemLongClickListener
{
	final Youtube20132 activity;

	Youtube19143ItemLongClickListener(Youtube20132 activity)
	{
		this.activity = activity;
	}

	@Override
	public final boolean onItemLongClick(AdapterView parent,
			View view, int position, long id)
	{
		this.activity.shareItem(position);
		return true;
	}
}
