package com.mivorio.dev173525.app180832;

import com.a.a.a.a;
import com.a.a.a.c;

final class FeedXmlBaseHandler extends a
{
	final AtomItemSpec spec;

	FeedXmlBaseHandler(AtomItemSpec spec, c type, String path, String... attrs)
	{
		super(type, path, attrs);
		this.spec = spec;
	}

	/**
	 * Only attribute index 0 is used, and its value becomes the feed level base.
	 */
	@Override
	public final void a(int id, String value, Object o)
	{
		RssItem params = (RssItem)o;
		switch (id)
		{
		case 0:
			if (value != null)
				params.set("feed_xmlbase", value);
			break;
		}
	}
}
