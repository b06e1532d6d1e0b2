/*
 * Stands for the handler base of the outside XML-path SAX library com.a.a.a (obfuscated, not
 * available). Own code written from its callers. A handler listens on one element path ('/'
 * separated names, "[namespace-uri]local" for namespaced ones); what it hears depends on its kind
 * (see c). Subclasses override the callback of their kind; the others do nothing.
 */
package com.a.a.a;

public class a
{
	final c d;
	final String e;
	final String[] f;

	public a(c type, String path, String... attrs)
	{
		this.d = type;
		this.e = path;
		this.f = attrs;
	}

	/**
	 * TAG: true when the element opens, false when it closes.
	 */
	public void a(boolean open, Object o)
	{
	}

	/**
	 * CHARACTER: the element's text, when the element closes.
	 */
	public void a(String text, Object o)
	{
	}

	/**
	 * ATTRIBUTE: each declared attribute by its index, in declared order, when the element opens;
	 * null when the attribute is absent.
	 */
	public void a(int index, String value, Object o)
	{
	}
}
