package com.mivorio.dev173525.app180832;

import android.graphics.drawable.Drawable;
import android.text.Html;

/**
 * <p>
 * An implementation of an image getter, which returns a place-holder for a
 * specified image.
 * </p>
 */
final class PlaceholderImageGetter implements Html.ImageGetter {

	@Override
	public Drawable getDrawable(String sourceUrl) {
		return RssEntryAdapter.placeholderDrawable;
	}
}
