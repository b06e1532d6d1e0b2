/*
 * Keeps a row's child views, stored as the row's tag, so recycled rows skip the findViewById
 * lookups.
 */
package com.mivorio.dev173525.app180832;

import android.widget.ImageView;
import android.widget.TextView;

final class ViewHolder {
	TextView titleView = null;
	TextView subtitleView = null;
	ImageView thumbView = null;
	int position = 0;
}
