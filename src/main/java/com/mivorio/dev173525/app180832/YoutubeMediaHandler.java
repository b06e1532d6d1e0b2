/*
 * Keeps the url from id 0. When id 1 brings format 5, it sets that url as the item's media_link.
 * This relies on the url arriving before the format of the same element; other formats are stored
 * but leave the link unchanged.
 */
package com.mivorio.dev173525.app180832;

import com.a.a.a.a;
import com.a.a.a.c;

final class YoutubeMediaHandler extends a
{
	final ItemSpec spec;

	private String url = "";
	private String format = "";

	YoutubeMediaHandler(ItemSpec spec, c type, String path, String... attrs)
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
			this.url = value;
			break;
		case 1:
			this.format = value;
			if (format != null && format.equals("5"))
				params.set("media_link", this.url);
			break;
		}
	}
}
