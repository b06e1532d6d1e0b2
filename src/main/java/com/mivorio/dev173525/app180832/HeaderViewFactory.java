package com.mivorio.dev173525.app180832;

import android.view.LayoutInflater;
import android.view.View;

/**
 * Builds the list header that Youtube20132 adds below the pull-to-refresh header.
 */
final class HeaderViewFactory {

	static View createView(LayoutInflater inflater) {
		return inflater.inflate(R.layout.rss_list_header, null);
	}
}
