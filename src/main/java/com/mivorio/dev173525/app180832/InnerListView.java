/*
 * A ListView that reroutes setEmptyView to its owning PullToRefreshListView, which can then hand
 * the view back through applyEmptyView to reach ListView's own setEmptyView.
 */
package com.mivorio.dev173525.app180832;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ContextMenu;
import android.view.View;
import android.widget.ListView;

final class InnerListView extends ListView implements EmptyViewHost {

	final PullToRefreshListView pullView;

	public InnerListView(PullToRefreshListView pullView, Context context, AttributeSet attributeset) {
		super(context, attributeset);

		this.pullView = pullView;
	}

	@Override
	public final void setEmptyView(View view) {
		pullView.setEmptyView(view);
	}

	@Override
	public final void applyEmptyView(View view) {
		// Calls super directly, because this class's setEmptyView would pass the view to pullView
		// again.
		super.setEmptyView(view);
	}

	@Override
	public final ContextMenu.ContextMenuInfo getContextMenuInfo() {
		return super.getContextMenuInfo();
	}
}
