/*
 * Stores the value as the item's media_link whatever the id. RssItem prefixes the xml base when
 * the value has no http or https scheme.
 */
package com.mivorio.dev173525.app180832;

import com.a.a.a.a;
import com.a.a.a.c;

final class MediaContentHandler extends a {
	final RssItemSpec spec;

	MediaContentHandler(RssItemSpec spec, c type, String path, String... attrs) {
		super(type, path, attrs);
		this.spec = spec;
	}

	@Override
	public final void a(int id, String value, Object o) {
		RssItem params = (RssItem) o;
		params.set("media_link", value);
	}
}
