/*
 * Stands for the kind enum of the outside XML-path SAX library com.a.a.a (obfuscated, not
 * available). Own code written from its callers: a handler hears the opening and closing of its
 * element (TAG), the element's text (CHARACTER) or the element's declared attributes (ATTRIBUTE).
 */
package com.a.a.a;

public enum c
{
	TAG, CHARACTER, ATTRIBUTE
}
