/*
 * Describes plain RSS items under /rss/channel/item by mapping each field key to a path, such as
 * title to /rss/channel/item/title. It adds a media content handler only when that was requested
 * at construction.
 */
package com.mivorio.dev173525.app180832;

import com.a.a.a.c;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class RssItemSpec extends ItemSpec {
	private boolean includeMediaContent = false;

	/**
	 * Create a new RSS item spec.
	 * 
	 * @param includeMediaContent true to include media:content entries, false to exclude them
	 */
	public RssItemSpec(boolean includeMediaContent) {
		super();
		
		this.includeMediaContent = includeMediaContent;
	}
	
	@SuppressWarnings({ "unchecked", "rawtypes" })
	@Override
	public Map fieldPaths() {
		Map pathMap = new HashMap();
		
		pathMap.put("title", this.itemPath() + "/title");
		pathMap.put("link", this.itemPath() + "/link");

		pathMap.put("description", this.itemPath() + "/description");

		pathMap.put("pubdate",  this.itemPath() + "/pubDate");

		// The encoded text later fills an empty description or content in ItemPersister.
		pathMap.put("encoded", this.itemPath() + "/[http://purl.org/rss/1.0/modules/content/]encoded");

		// The ITEM key points at the item element itself, so RssItemMapper attaches the persister
		// there.
		pathMap.put("ITEM", this.itemPath());

		return pathMap;
	}

	@Override
	public String itemPath() {
		return "/rss/channel/item";
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	@Override
	public void addExtraHandlers(ArrayList handlers) {
        // When enabled, this reads the url of each media:content element into the item's
        // media_link.
        if (this.includeMediaContent)
        	handlers.add(new MediaContentHandler(this, c.ATTRIBUTE, 
					this.itemPath() + "/[http://search.yahoo.com/mrss/]content", "url"));
	}
}
