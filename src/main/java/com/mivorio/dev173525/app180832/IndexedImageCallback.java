/*
 * Delivers a loaded drawable to a dashboard thumbnail. The view's tag holds the position it waits
 * for; a row recycled for another position has another tag, so a late result is dropped.
 */
package com.mivorio.dev173525.app180832;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

final class IndexedImageCallback implements ImageCallback
{
	private final ImageView view;
	private final int position;

	IndexedImageCallback(ImageView view, int position)
	{
		this.view = view;
		this.position = position;
	}

	public final void onDrawableLoaded(Drawable drawable)
	{
		if (Integer.valueOf(this.position).equals(this.view.getTag()))
		{
			this.view.setImageDrawable(drawable);
			this.view.setTag(null);
		}
	}
}
