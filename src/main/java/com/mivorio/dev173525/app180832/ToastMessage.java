/*
 * A Runnable that shows the message as a short toast, using the service as the context.
 */
package com.mivorio.dev173525.app180832;

import android.widget.Toast;

final class ToastMessage implements Runnable
{
	final RssService svc;
	String message;

	public ToastMessage(RssService svc, String message)
	{
		this.svc = svc;
		this.message = message;
	}

	@Override
	public final void run()
	{
		Toast.makeText(this.svc, this.message, Toast.LENGTH_SHORT).show();
	}
}
