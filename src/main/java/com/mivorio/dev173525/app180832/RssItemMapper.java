/*
 * Builds the handler list for one item spec. It registers a text handler for each field the spec
 * maps, plus an item persister and any thumbnail or group handlers the flags ask for.
 */
package com.mivorio.dev173525.app180832;

import com.a.a.a.c;

import java.util.ArrayList;
import java.util.Map;

public final class RssItemMapper {
	/**
	 * Fields missing from the spec's map get no handler. For example, RssItemSpec maps no content
	 * or updated path.
	 */
	public final void mapItem(ArrayList handlers, ItemSpec itemSpec,
			boolean includeThumbnails, boolean suppressFeedThumbnails) {
		Map<String,String> paths = itemSpec.fieldPaths();
		
		String path = paths.get("title");
		if (path != null)
			addTextHandler(handlers, "title", path); 
		
		path = paths.get("link");
		if (path != null)
			addTextHandler(handlers, "link", path); 
		
		path = paths.get("description");
		if (path != null)
			addTextHandler(handlers, "description", path); 
		
		path = paths.get("content");
		if (path != null)
			addTextHandler(handlers, "content", path); 
		
		path = paths.get("pubdate");
		if (path != null)
			addTextHandler(handlers, "pubdate", path); 
		
		path = paths.get("updated");
		if (path != null)
			addTextHandler(handlers, "updated", path); 
		
		path = paths.get("encoded");
		if (path != null)
			addTextHandler(handlers, "encoded", path); 

		path = paths.get("ITEM");
		if (path != null)
			handlers.add(new ItemPersister(this, c.TAG, path)); 

		itemSpec.addExtraHandlers(handlers);
		
		// A true suppressFeedThumbnails adds the group handlers instead of the thumbnail handlers.
		// In the else branch the group flag passed on is always true.
		if (suppressFeedThumbnails)
			itemSpec.addGroupHandlers(handlers);
		else if (includeThumbnails)
			itemSpec.addThumbnailHandlers(handlers, !suppressFeedThumbnails);
	}
	
	/**
	 * Adds a handler with no attributes that hands trimmed text to RssItem.set under the given
	 * tag.
	 */
	public static void addTextHandler(ArrayList handlers, String tag, String path) {
        handlers.add(new TrimmedTextHandler(c.CHARACTER, 
        		path, new String[0], tag)); 
	}
}
