package com.mivorio.dev173525.app180832;

import android.content.ContentResolver;

public final class RssItem
{
	String title;
	String link;
	String mediaLink;
	String description;
	String content;
	String pubDate;
	String updated;
	String thumb;
	String encoded;
	boolean valid;
	private String xmlBase;
	ContentResolver resolver;
	long channelId;
	String defaultDate;
	private String feedXmlBase;

	RssItem(ContentResolver cResolve, long id)
	{
		this.resolver = cResolve;
		this.channelId = id;
		this.defaultDate = DateUtils.formatNow();
		reset();
		feedXmlBase = "";
	}

	public final void reset()
	{
		title = "";
		link = "";
		mediaLink = "";
		thumb = "";
		description = "";
		content = "";
		pubDate = this.defaultDate;
		updated = "";
		encoded = "";
		xmlBase = "";
		valid = true;
	}

	public final void set(String key, String value)
	{
		if (key == "title")
			title = value;
		else if (key == "link")
		{
			if (value.startsWith("/")) value = value.substring(1);
			if (value != null)
			{
				if (!xmlBase.equals("") && value.indexOf("http://") == -1 && value.indexOf("https://") == -1)
					link = xmlBase + "/" + value;
				else
					link = value;
			}
			link = link.replaceAll("\u0000", "");
		}
		else if (key == "media_link")
		{
			if (value.startsWith("/")) value = value.substring(1);
			if (value != null)
			{
				if (!xmlBase.equals("") && value.indexOf("http://") == -1 && value.indexOf("https://") == -1)
					mediaLink = xmlBase + "/" + value;
				else
					mediaLink = value;
			}
			mediaLink = mediaLink.replaceAll("\u0000", "");
		}
		else if (key == "description")
		{
			if (!description.equals(""))
				description += " ";
			description += value;
		}
		else if (key == "content")
		{
			if (!content.equals(""))
				content += " ";
			content += value;
		}
		else if (key == "pubdate")
		{
			pubDate = DateUtils.normalizeDate(value);
		}
		else if (key == "updated")
		{
			updated = DateUtils.normalizeDate(value);
		}
		else if (key == "thumb")
		{
			thumb = value;
		}
		else if (key == "encoded")
		{
			encoded = value;
		}
		else if (key == "xmlbase")
		{
			if (value.startsWith("/")) value = value.substring(1);
			if (value.endsWith("/")) value = value.substring(0, value.length() - 1);
			if (xmlBase.equals(""))
			{ if (!feedXmlBase.equals("")) xmlBase = feedXmlBase + "/" + value;
			else xmlBase = value; }
			else xmlBase += "/" + value;
		}
		else if (key == "feed_xmlbase")
		{
			int slash = value.lastIndexOf("/");
			if (slash != -1 && value.indexOf(".", slash) != -1) 
				value = value.substring(0, slash);
			if (value.endsWith("/")) value = value.substring(0, value.length() - 1);
			feedXmlBase = value;
		}
	}
}
