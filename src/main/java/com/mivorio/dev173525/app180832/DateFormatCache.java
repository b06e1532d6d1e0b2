/*
 * Gives each thread its own map of SimpleDateFormat keyed by pattern and locale flag and held
 * through a SoftReference. Formats are therefore reused within a thread but never shared between threads.
 * Every format is set to UTC and uses the US locale unless the default locale is requested.
 */
package com.mivorio.dev173525.app180832;

import java.lang.ref.SoftReference;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

final class DateFormatCache
{
	private static final ThreadLocal cache = new SoftMapThreadLocal();

	public static SimpleDateFormat getFormat(String pattern, boolean useDefaultLocale)
	{
		Map map = (Map) ((SoftReference) cache.get()).get();
		// When the collector has cleared the soft reference, a new map is created and stored for
		// this thread.
		if (map == null)
		{
			map = new HashMap();
			cache.set(new SoftReference(map));
		}
		// The key holds the locale flag too, so each pattern keeps one format per locale.
		SimpleDateFormat format = (SimpleDateFormat) map.get(pattern + useDefaultLocale);
		if (format == null)
		{
			if (useDefaultLocale)
				format = new SimpleDateFormat(pattern, Locale.getDefault());
			else
				format = new SimpleDateFormat(pattern, Locale.US);
			format.setTimeZone(TimeZone.getTimeZone("UTC"));
			map.put(pattern + useDefaultLocale, format);
		}
		return format;
	}
}
