/*
 * Loads the activity_icons drawables by position for the dashboard. load answers from the cache at
 * once; otherwise it queues an ImageRequest and lets a QueueRunner read the array off the main
 * thread, which posts the result to the main thread's handler.
 */
package com.mivorio.dev173525.app180832;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;

import java.lang.ref.SoftReference;
import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

final class ImageLoader
{
	/**
	 * A single thread, so QueueRunners drain the pending list one at a time.
	 */
	private static final Executor executor = Executors.newSingleThreadExecutor();
	private static ImageLoader instance;
	final List pending = new Vector();
	final ConcurrentHashMap<Integer, Drawable> cache = new ConcurrentHashMap<Integer, Drawable>();
	final Handler handler = new Handler(Looper.getMainLooper());
	final WeakReference contextRef;
	final SoftReference arrayRef;

	private ImageLoader(Context context)
	{
		this.contextRef = new WeakReference(context);
		this.arrayRef = new SoftReference(context.getResources().obtainTypedArray(R.array.activity_icons));
	}

	static synchronized ImageLoader getInstance(Context context)
	{
		if (instance == null)
			instance = new ImageLoader(context.getApplicationContext());
		return instance;
	}

	Drawable load(int position, ImageCallback callback)
	{
		Drawable drawable = this.cache.get(position);
		if (drawable != null)
			return drawable;
		ImageRequest request = new ImageRequest(this);
		request.position = position;
		request.callback = callback;
		this.pending.add(request);
		executor.execute(new QueueRunner(this));
		return null;
	}
}
