/*
 * Dates as the database keeps them: "yyyy-MM-dd HH:mm:ss" in UTC, so that text order is time order
 * (the entries are trimmed and listed by pubdate DESC).
 */
package com.mivorio.dev173525.app180832;

import java.text.ParseException;
import java.util.Date;

final class DateUtils
{
	private static final String STORED = "yyyy-MM-dd HH:mm:ss";

	/**
	 * Turns an RSS date (RFC 822, e.g. "Tue, 10 Jun 2003 04:00:00 GMT") or an Atom date (ISO 8601,
	 * e.g. "2012-03-04T05:06:07.000Z") into the stored form. Fractions of a second are dropped and
	 * "Z" or "+01:00" become RFC 822 zones first. A date in neither form is kept as it is.
	 */
	static String normalizeDate(String date)
	{
		String s = date.trim().replaceFirst("\\.\\d+", "").replaceFirst("Z$", "+0000")
				.replaceFirst("([+-]\\d\\d):(\\d\\d)$", "$1$2");
		String[] patterns = { "EEE, d MMM yyyy HH:mm:ss Z", "yyyy-MM-dd'T'HH:mm:ssZ" };
		for (int i = 0; i < patterns.length; i++)
		{
			try
			{
				return DateFormatCache.getFormat(STORED, false).format(
						DateFormatCache.getFormat(patterns[i], false).parse(s));
			}
			catch (ParseException e)
			{
			}
		}
		return date;
	}

	/**
	 * The current time in the stored form.
	 */
	static String formatNow()
	{
		return DateFormatCache.getFormat(STORED, false).format(new Date());
	}

	/**
	 * A stored date back as a Date, or null when it cannot be parsed.
	 */
	static Date parseDate(String date)
	{
		try
		{
			return DateFormatCache.getFormat(STORED, false).parse(date);
		}
		catch (ParseException e)
		{
			return null;
		}
	}
}
