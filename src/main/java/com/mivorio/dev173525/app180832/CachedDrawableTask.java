/*
 * Delivers a cache hit. When it runs, it reads the request's position from the loader's cache
 * again and calls back only if a callback is set and the cached entry is still present.
 */
package com.mivorio.dev173525.app180832;

import android.graphics.drawable.Drawable;

final class CachedDrawableTask implements Runnable
{
	final QueueRunner queueRunner;
	final ImageRequest request;

	CachedDrawableTask(QueueRunner queueRunner, ImageRequest request)
	{
		this.queueRunner = queueRunner;
		this.request = request;
	}

	public final void run()
	{
		if (this.request.callback != null)
		{
			Drawable drawable = this.queueRunner.loader.cache.get(this.request.position);
			if(drawable != null){
				this.request.callback.onDrawableLoaded(drawable);
			}
		}
	}
}
