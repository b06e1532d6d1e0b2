/*
 * Stands for the parse entry of the outside XML-path SAX library com.a.a.a (obfuscated, not
 * available). Own code written from its callers, on the JDK's namespace-aware SAX parser: it
 * walks the document and calls the handlers (see a and c) whose path is the current element's.
 * Handlers on one element run in list order.
 */
package com.a.a.a;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

public final class b extends DefaultHandler
{
	private final List<a> e;
	private final Object f;
	private final ArrayList<String> g = new ArrayList<String>();
	private final ArrayList<StringBuilder> h = new ArrayList<StringBuilder>();

	private b(List<a> handlers, Object o)
	{
		this.e = handlers;
		this.f = o;
		this.g.add("");
	}

	/**
	 * Parses the stream, giving every handler o as its context object.
	 */
	public static void a(List<a> handlers, InputStream in, Object o) throws Exception
	{
		SAXParserFactory factory = SAXParserFactory.newInstance();
		factory.setNamespaceAware(true);
		factory.newSAXParser().parse(in, new b(handlers, o));
	}

	private static String a(String uri, String local)
	{
		return (uri == null || uri.length() == 0) ? local : "[" + uri + "]" + local;
	}

	@Override
	public void startElement(String uri, String local, String qName, Attributes attrs)
	{
		String path = this.g.get(this.g.size() - 1) + "/" + a(uri, local);
		this.g.add(path);
		this.h.add(new StringBuilder());
		for (a x : this.e)
		{
			if (!x.e.equals(path))
				continue;
			if (x.d == c.TAG)
				x.a(true, this.f);
			else if (x.d == c.ATTRIBUTE)
				for (int i = 0; i < x.f.length; i++)
				{
					String name = x.f[i];
					int end = name.startsWith("[") ? name.indexOf(']') : -1;
					x.a(i, end == -1 ? attrs.getValue("", name)
							: attrs.getValue(name.substring(1, end), name.substring(end + 1)), this.f);
				}
		}
	}

	@Override
	public void characters(char[] ch, int start, int length)
	{
		this.h.get(this.h.size() - 1).append(ch, start, length);
	}

	@Override
	public void endElement(String uri, String local, String qName)
	{
		String path = this.g.remove(this.g.size() - 1);
		String text = this.h.remove(this.h.size() - 1).toString();
		for (a x : this.e)
		{
			if (!x.e.equals(path))
				continue;
			if (x.d == c.CHARACTER)
				x.a(text, this.f);
			else if (x.d == c.TAG)
				x.a(false, this.f);
		}
	}
}
