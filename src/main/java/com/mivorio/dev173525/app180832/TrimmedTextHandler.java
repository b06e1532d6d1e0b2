/*
 * Removes leading whitespace only, keeps trailing whitespace, and stores the text on the item
 * under the configured key.
 */
package com.mivorio.dev173525.app180832;

import com.a.a.a.a;
import com.a.a.a.c;

final class TrimmedTextHandler extends a
{
	final String key;

	TrimmedTextHandler(c type, String path, String[] attrs, String key)
	{
		super(type, path, attrs);
		this.key = key;
	}

	@Override
	public final void a(String text, Object o)
	{
		((RssItem)o).set(this.key, text.replaceAll("^\\s+", ""));
	}
}
