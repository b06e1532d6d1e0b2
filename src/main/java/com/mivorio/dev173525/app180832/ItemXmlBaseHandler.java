/*
 * Passes a non-null id-0 value to RssItem as an item base. RssItem trims the slashes and appends
 * it to the feed base or to the current item base.
 */
package com.mivorio.dev173525.app180832;

import com.a.a.a.a;
import com.a.a.a.c;

final class ItemXmlBaseHandler extends a
{
	final AtomItemSpec spec;

	ItemXmlBaseHandler(AtomItemSpec spec, c type, String path, String... attrs)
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
			if (value != null)
				params.set("xmlbase", value);
			break;
		}
	}
}
