/*
 * Stores the value as the item's thumb, ignoring the id. Each call overwrites any thumb already
 * set for the current item.
 */
package com.mivorio.dev173525.app180832;

import com.a.a.a.a;
import com.a.a.a.c;

final class GroupThumbnailHandler extends a
{
	final ItemSpec spec;

	GroupThumbnailHandler(ItemSpec spec, c type, String path, String... attrs)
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
