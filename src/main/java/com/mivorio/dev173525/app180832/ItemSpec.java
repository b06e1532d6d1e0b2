package com.mivorio.dev173525.app180832;

import com.a.a.a.c;

import java.util.ArrayList;
import java.util.Map;

/**
 * Supplies the element paths and handlers for one feed format; subclasses give the item path and
 * field paths.
 */
abstract class ItemSpec {
	public ItemSpec() {
		super();
	}

	/**
	 * Get item field paths.
	 * 
	 * @return a map from fields to xpath elements to read data from 
	 */
	@SuppressWarnings("rawtypes")
	public abstract Map fieldPaths();

	/**
	 * Get the path to the item element
	 * @return item element path, relative to root
	 */
	public abstract String itemPath();
	
	/**
	 * Add extra element handlers
	 * @param handlers the list of handlers
	 */
	@SuppressWarnings("rawtypes")
	public void addExtraHandlers(ArrayList handlers) {
	}
	
	/**
	 * Get the path to the item's group element
	 * @return item group element path, relative to root
	 */
	public String groupPath() {
		// The media group sits directly under the item element.
		return this.itemPath() + "/[http://search.yahoo.com/mrss/]group";
	}

	/**
	 * Add thumbnail handlers for the item
	 * 
	 * @param handlers the list of handlers
	 * @param includeGroupThumbnail true to include group thumbnail, false to exclude it
	 */
	@SuppressWarnings("unchecked")
	public void addThumbnailHandlers(@SuppressWarnings("rawtypes") ArrayList handlers, boolean includeGroupThumbnail) {
        // The group thumbnail is added after the item thumbnail, so when both occur the later one
        // seen sets thumb.
        handlers.add(new ItemThumbnailHandler(this, c.ATTRIBUTE, this.itemPath() + 
        		"/[http://search.yahoo.com/mrss/]thumbnail", "url"));
        
        if (includeGroupThumbnail) {
        	handlers.add(new GroupThumbnailHandler(this, c.ATTRIBUTE, this.groupPath() + 
	        		"/[http://search.yahoo.com/mrss/]thumbnail", "url"));
        }
	}

	/**
	 * Add item group handlers
	 * @param handlers the list of handlers
	 */
	@SuppressWarnings("unchecked")
	public void addGroupHandlers(@SuppressWarnings("rawtypes") ArrayList handlers) {
		// if theres a Yahoo Mediarss group element, use its contents
		// Example: Youtube
    	handlers.add(new GroupThumbnailFallbackHandler(this, c.ATTRIBUTE, this.groupPath() + 
    		"/[http://search.yahoo.com/mrss/]thumbnail", "url"));
    	// Example: Youtube
    	handlers.add(new YoutubeMediaHandler(this, c.ATTRIBUTE, this.groupPath() + 
        		"/[http://search.yahoo.com/mrss/]content", "url", "[http://gdata.youtube.com/schemas/2007]format"));
        // YouTube uploaded and media description are mapped into updated and description;
        // description values append to existing text.
        RssItemMapper.addTextHandler(handlers, "updated", this.groupPath() + 
        		"/[http://gdata.youtube.com/schemas/2007]uploaded"); 
        RssItemMapper.addTextHandler(handlers, "description", this.groupPath() + 
        		"/[http://search.yahoo.com/mrss/]description");
	}
}
