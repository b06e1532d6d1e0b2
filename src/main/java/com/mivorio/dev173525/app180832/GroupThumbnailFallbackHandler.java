/*
 * Copies the value into the item's thumb whatever the id. A later thumbnail replaces an earlier
 * one, because set overwrites thumb.
 */
package com.mivorio.dev173525.app180832;

import com.a.a.a.a;
import com.a.a.a.c;

final class GroupThumbnailFallbackHandler extends a
{
	final ItemSpec spec;

	GroupThumbnailFallbackHandler(ItemSpec spec, c type, String path, String... attrs)
	{
		super(type, path, attrs);
		this.spec = spec;
	}

	@Override
	public final void a(int id, String value, Object o)
	{
		RssItem params = (RssItem)o;
		params.set("thumb", value);
	}
}
