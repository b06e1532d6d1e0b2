package com.mivorio.dev173525.app180832;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

/**
 * Pull-to-refresh frame around an InnerListView whose first header is the pull header. The list
 * takes the id android.R.id.list, which SherlockListActivity looks up.
 */
public class PullToRefreshListView extends PullToRefreshBase {

	private final InnerListView listView;

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		listView = new InnerListView(this, context, attrs);
		listView.setId(android.R.id.list);
		listView.addHeaderView(header, null, false);
		addView(listView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
	}

	public final ListView getRefreshableView() {
		return listView;
	}

	/**
	 * Empty-view requests from the inner list end here and go to the list's own handling.
	 */
	public final void setEmptyView(View view) {
		listView.applyEmptyView(view);
	}

	@Override
	protected final boolean isReadyForPull() {
		View first = listView.getChildAt(0);
		return listView.getFirstVisiblePosition() == 0 && (first == null || first.getTop() >= 0);
	}
}
