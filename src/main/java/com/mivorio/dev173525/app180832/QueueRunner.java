/*
 * Drains the loader's pending list on whichever thread runs it. A request whose position is
 * already cached gets a CachedDrawableTask. Otherwise the drawable is read from the referenced
 * TypedArray, cached, and handed to a DrawableDeliveryTask, and both tasks are posted to
 * loader.handler. A request is dropped without notice when the context or array is gone, the index
 * is out of range, or the drawable is null.
 */
package com.mivorio.dev173525.app180832;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;

final class QueueRunner implements Runnable
{
	final ImageLoader loader;

	QueueRunner(ImageLoader loader)
	{
		this.loader = loader;
	}

	public final void run()
	{
		synchronized (this)
		{
			// Size is checked again on every pass, so requests queued while the loop runs are
			// served in the same run.
			while (this.loader.pending.size() > 0)
			{
				ImageRequest item = (ImageRequest) this.loader.pending.remove(0);
				if (item != null)
				{
					// A hit needs a non-null cached value; the task reads the cache again when it
					// runs instead of carrying the drawable.
					if (this.loader.cache.containsKey(item.position) && (this.loader.cache.get(item.position) != null))
					{
						this.loader.handler.post(new CachedDrawableTask(this, item));
						continue;
					}
					Context context = this.loader.contextRef != null ? (Context) this.loader.contextRef.get() : null;
					TypedArray array = null;
					if (this.loader.arrayRef != null)
						array = (TypedArray) this.loader.arrayRef.get();
					// The index must lie within the array; for an array of length 5, only 0 to 4
					// are loaded.
					if ((context != null) && (array != null) && (item.position >= 0) && (item.position < array.length()))
					{
						Drawable drawable = array.getDrawable(item.position);
						if (drawable != null)
						{
							this.loader.cache.put(item.position, drawable);
							this.loader.handler.post(new DrawableDeliveryTask(this, item, drawable));
						}
					}
				}
			}
		}
	}
}
