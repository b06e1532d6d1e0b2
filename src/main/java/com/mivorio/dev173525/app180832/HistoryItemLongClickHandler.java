/*
 * Passes the position of a long-pressed row to screen.shareItem, leaves the view and id unused,
 * and returns true so the press counts as consumed.
 */
package com.mivorio.dev173525.app180832;

import android.view.View;
import android.widget.AdapterView;

final class HistoryItemLongClickHandler implements AdapterView.OnItemLongClickListener {
	final Youtube20132 screen;
	
	HistoryItemLongClickHandler(Youtube20132 screen) {
		this.screen = screen;
	}

	@Override
	public final boolean onItemLongClick(AdapterView<?> av, View view, int position, long id) {
		screen.shareItem(position);
		return true;
	}

}
