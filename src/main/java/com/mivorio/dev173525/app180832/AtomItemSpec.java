/*
 * Gives the item parser its Atom paths: each path step is the bracketed Atom namespace followed by
 * a local name, entry fields map by key to child paths of the entry, and extra handlers read link
 * attributes and xml:base on entries and on the feed.
 */
package com.mivorio.dev173525.app180832;

import com.a.a.a.c;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Describes Atom entries found under /feed/entry; Atom elements are in the Atom namespace.
 */
final class AtomItemSpec extends ItemSpec {
	private static final String ATOM = "[http://www.w3.org/2005/Atom]";
	private static final String XML_BASE = "[http://www.w3.org/XML/1998/namespace]base";

	@SuppressWarnings({ "unchecked", "rawtypes" })
	@Override
	public Map fieldPaths() {
		Map pathMap = new HashMap();

		pathMap.put("title", this.itemPath() + "/" + ATOM + "title");
		pathMap.put("content", this.itemPath() + "/" + ATOM + "content");
		// The description key reads the entry's summary element.
		pathMap.put("description", this.itemPath() + "/" + ATOM + "summary");
		pathMap.put("pubdate", this.itemPath() + "/" + ATOM + "published");
		pathMap.put("updated", this.itemPath() + "/" + ATOM + "updated");
		pathMap.put("ITEM", this.itemPath());

		return pathMap;
	}

	@Override
	public String itemPath() {
		// For example, this yields "/[ns]feed/[ns]entry" with the Atom namespace URI as ns.
		return "/" + ATOM + "feed/" + ATOM + "entry";
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	@Override
	public void addExtraHandlers(ArrayList handlers) {
		// rel and type come before href, which AtomLinkHandler needs to judge the link.
		handlers.add(new AtomLinkHandler(this, c.ATTRIBUTE, this.itemPath() + "/" + ATOM + "link",
				"rel", "type", "href"));
		// xml:base is read on each entry and, below, on the feed element itself.
		handlers.add(new ItemXmlBaseHandler(this, c.ATTRIBUTE, this.itemPath(), XML_BASE));
		handlers.add(new FeedXmlBaseHandler(this, c.ATTRIBUTE, "/" + ATOM + "feed", XML_BASE));
	}
}
