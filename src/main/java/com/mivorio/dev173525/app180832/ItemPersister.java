/*
 * When a valid item closes, fills empty fields from fallbacks and builds a row that includes a
 * plain-text summary. It then downloads and downsamples the thumbnail, inserts the row through the
 * item's ContentResolver, and writes the bitmap into the new row as JPEG. The RssItem passed as
 * the Object carries both the parsed fields and the resolver.
 */
package com.mivorio.dev173525.app180832;

import android.content.ContentValues;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.a.a.a.a;
import com.a.a.a.c;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

/**
 * Runs when an item element opens, which resets the item, and when it closes, which fills
 * fallbacks and inserts a row.
 */
final class ItemPersister extends a
{
	final RssItemMapper mapper;

	ItemPersister(RssItemMapper mapper, c type, String path, String... attrs)
	{
		super(type, path, attrs);
		this.mapper = mapper;
	}

	@Override
	public final void a(boolean opening, Object o)
	{
		RssItem params = (RssItem)o;
		if (opening)
		{
			// Clears every field back to its default so values from the previous item cannot carry
			// into this one.
			params.reset();
		}
		else if (params.valid)
		{
			ContentValues cv = new ContentValues();

			// If meaningful data is absent from description & content, try using the
			// content:encoded field to populate them.
			if (params.description == null || params.description.equals(""))
			{
				if (params.encoded != null && !params.encoded.equals(""))
				{
					params.description = params.encoded;
				}
			}
			if (params.content == null || params.content.equals(""))
			{
				if (params.encoded != null && !params.encoded.equals(""))
				{
					params.content = params.encoded;
				}
			}
			// If pubDate is absent, fall back to updated date
			if (params.pubDate.equals(params.defaultDate))
			{
				if (params.updated != null && !params.updated.equals(""))
					params.pubDate = params.updated;
			}

			cv.put("title", params.title);
			cv.put("link", params.link);
			cv.put("media_link", params.mediaLink);
			cv.put("description", params.description);
			cv.put("content", params.content);
			cv.put("channel_id", params.channelId);
			cv.put("pubdate", params.pubDate);
			cv.put("updated", params.updated);
			cv.put("thumb", params.thumb);

			// add summary field
				String textContent = params.description;
				if (textContent == null || textContent.equals(""))
					textContent = params.content;

			Document parsed = Jsoup.parse(textContent);
			if (parsed == null) parsed = Jsoup.parseBodyFragment(textContent);
			if (parsed != null) textContent = parsed.body().text();

			String summary = (textContent.length() > 300) ? textContent.substring(0, 300) : textContent;
			
			cv.put("summary", summary);
	
			Bitmap thumbBmp = null;
			
			if (params.thumb != null && !params.thumb.equals(""))
			{
				InputStream is = null;
				try {
					is = (InputStream)
						new URL(params.thumb).getContent();
					BufferedInputStream bis = new BufferedInputStream(
						is, 1024 * 4);
					BitmapFactory.Options options =
						new BitmapFactory.Options();
					// First pass: this decodes only the image dimensions, without allocating
					// pixels.
					options.inJustDecodeBounds = true;
					BitmapFactory.decodeStream(new FullSkipInputStream(bis),
						null, options);
					boolean scaledUsingHeight = false;
					// If the size is unknown, options becomes null and the second pass decodes at
					// full size.
					if (options.outWidth != -1 && options.outHeight != -1)
					{
						int origWidth = options.outWidth;
						int origHeight = options.outHeight;
						int desiredHeight = 100;
						int desiredWidth = 100;
						// The side farther from 100 picks the divisor. For 640x480, the height is
						// off by 380 and the width by 540, so the width is used: 640/100 = 6.
						if (Math.abs(origHeight - desiredHeight) >=
								Math.abs(origWidth - desiredWidth))
							scaledUsingHeight = true;
						// Only downsamples images of at least 40000 pixels, which is four times
						// 100x100.
						if (origHeight * origWidth >=
								((desiredHeight * desiredHeight) << 2))
						{
							int sampleScale;
							if (scaledUsingHeight)
								sampleScale = origHeight / desiredHeight;
							else
								sampleScale = origWidth / desiredWidth;
							// Rounds down to a power of two, so 6 becomes 4 and the 640x480 image
							// decodes at 160x120.
							sampleScale = (int) Math.pow(2,
								Math.floor(Math.log(sampleScale) /
								Math.log(2)));
							options.inSampleSize = sampleScale;
						}
						options.inJustDecodeBounds = false;
					}
					else options = null;
					// The bounds pass consumed the stream, so the URL is opened again for the real
					// decode.
					bis.close();
					if (is != null) is.close();
					is = (InputStream) new URL(params.thumb).getContent();
					bis = new BufferedInputStream(is, 1024 * 4);
					thumbBmp = BitmapFactory.decodeStream(
						new FullSkipInputStream(bis), null, options);
					if (thumbBmp == null)
						cv.put("thumb", "");
					bis.close();
					if (is != null) is.close();
				} catch (Exception e) {
					// Any failure blanks the thumb column but still lets the row be inserted.
					cv.put("thumb", "");
					try {
						if (is != null) is.close();
					} catch (Exception closeError) {
					}
				}
			}
			
			Uri uri = params.resolver.insert(EntryColumns.entriesUri, cv);

			// The bitmap is written only after the insert, because it needs the returned row Uri.
			// It is stored as JPEG at quality 50, and write errors are ignored.
			if (thumbBmp != null)
			{
				try {
					OutputStream os = params.resolver.openOutputStream(uri, "w");
					thumbBmp.compress(Bitmap.CompressFormat.JPEG, 50, os);
					os.flush();
					os.close();
				} catch (Exception e) {
				}
			}
		}
	}
}
