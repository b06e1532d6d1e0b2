/*
 * Supplies each thread's starting value for DateFormatCache: a soft reference to an empty map.
 */
package com.mivorio.dev173525.app180832;

import java.lang.ref.SoftReference;
import java.util.HashMap;

final class SoftMapThreadLocal extends ThreadLocal
{
	protected final Object initialValue()
	{
		return new SoftReference(new HashMap());
	}
}
