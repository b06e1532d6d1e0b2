/*
 * Reads the rel, type and href values of a link into fields. When href arrives, it sets the item's
 * link only if type is null or text/html and rel is null, self or alternate. For example, rel
 * alternate with type text/html sets the link, but rel enclosure does not.
 */
package com.mivorio.dev173525.app180832;

import com.a.a.a.a;
import com.a.a.a.c;

final class AtomLinkHandler extends a
{
	final AtomItemSpec spec;

	private String href = "";
	private String rel = "";
	private String type = "";

	AtomLinkHandler(AtomItemSpec spec, c type, String path, String... attrs)
	{
		super(type, path, attrs);
		this.spec = spec;
	}

	@Override
	public final void a(int id, String value, Object o)
	{
		RssItem params = (RssItem)o;
		switch (id)
		{
		case 0:
			this.rel = value;
			break;
		case 1:
			this.type = value;
			break;
		case 2:
			this.href = value;
			if ((type == null || type.equals("text/html")) &&
					(rel == null || rel.equals("self") || rel.equals("alternate")))
				params.set("link", value);
			break;
		}
	}
}
