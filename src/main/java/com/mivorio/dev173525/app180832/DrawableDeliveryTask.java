/*
 * Runs on the loader's handler and gives the drawable the runner just loaded to the request's
 * callback. The callback is read at run time, so if it was cleared after posting, nothing is
 * delivered.
 */
package com.mivorio.dev173525.app180832;

import android.graphics.drawable.Drawable;

final class DrawableDeliveryTask implements Runnable
{
	final QueueRunner queueRunner;
	final ImageRequest request;
	final Drawable drawable;

	DrawableDeliveryTask(QueueRunner queueRunner, ImageRequest request, Drawable drawable)
	{
		this.queueRunner = queueRunner;
		this.request = request;
		this.drawable = drawable;
	}

	public final void run()
	{
		if (this.request.callback != null)
			this.request.callback.onDrawableLoaded(this.drawable);
	}
}
