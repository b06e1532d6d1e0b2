/*
 * Loads an entry thumbnail off the UI thread: doInBackground opens the given content URI through
 * the adapter's context and decodes it, yielding null on any failure. onPostExecute caches a
 * decoded bitmap under the URI, then sets it, or the default feed image, on the ImageView only if
 * that view is still reachable and its tag still names this task.
 */
package com.mivorio.dev173525.app180832;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.lang.ref.WeakReference;

final class ThumbnailLoadTask extends AsyncTask<Uri, Integer, Bitmap> {

	private Uri uri;
	final RssEntryAdapter adapter;
	/**
	 * Weak, so a pending task does not keep a discarded row's ImageView alive.
	 */
	private final WeakReference imageViewRef;

	@Override
	protected final Bitmap doInBackground(Uri... params) {
		return loadBitmap(params);
	}
	
	@Override
	protected final void onPostExecute(Bitmap result) {
		if (result != null) {
			RssEntryAdapter.addBitmapToCache(uri.toString(), result);
		}
		if (imageViewRef != null) {
			ImageView imageview = (ImageView)imageViewRef.get();
			if (imageview != null) {
				ThumbnailLoadTask thumbnailloadtask = (ThumbnailLoadTask)imageview.getTag();
				// bindView retags or clears a recycled view, so a stale task fails this check and
				// leaves the view to the newer binding.
				if (this == thumbnailloadtask) {
					if (result != null) {
						imageview.setImageBitmap(result);
					}
					else {
						imageview.setImageResource(R.drawable.rss_feed_default);
					}
					imageview.setTag(null);
				}
			}
		}
	}

	public ThumbnailLoadTask(RssEntryAdapter rssentryadapter, ImageView view) {
		adapter = rssentryadapter;
		imageViewRef = new WeakReference(view);
	}
	
	private Bitmap loadBitmap(Uri... uris) {
		uri = uris[0];
		Bitmap bitmap = null;
		try {
			ContentResolver contentresolver = adapter.context.getContentResolver();
			InputStream inputstream = contentresolver.openInputStream(uri);
			BufferedInputStream bufferedinputstream = new BufferedInputStream(inputstream, 4096);
			bitmap = BitmapFactory.decodeStream(bufferedinputstream);
			bufferedinputstream.close();
			inputstream.close();
		} catch (Exception e)
		{
		}
		return bitmap;
	}
}
