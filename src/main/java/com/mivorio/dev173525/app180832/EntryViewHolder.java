package com.mivorio.dev173525.app180832;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * An holder for view within the RSS entry list view.
 * 
 * <p>
 * By caching the views for an entry, in this holder, we remove the need to go
 * searching for them each time we recycle a view for use with another entry.
 * </p>
 * 
 */
final class EntryViewHolder {

	// Members
	TextView title;
	TextView summary;
	TextView date;
	ImageView thumbnail;
	int entryId;

	/**
	 * Constructor
	 */
	EntryViewHolder() {
		super();

		// Initialize
		title = null;
		summary = null;
		date = null;
		thumbnail = null;
		entryId = 0;
	}
}
