/*
 * Makes skip keep going until the requested count is reached or the stream ends. ItemPersister
 * wraps thumbnail streams in it before decoding.
 */
package com.mivorio.dev173525.app180832;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

final class FullSkipInputStream extends FilterInputStream
{
	public FullSkipInputStream(InputStream in)
	{
		super(in);
	}

	@Override
	public final long skip(long byteCount) throws IOException
	{
		long totalSkipped = 0;
		while (totalSkipped < byteCount)
		{
			long skipped = this.in.skip(byteCount - totalSkipped);
			// A zero skip can mean either a stall or the end of the stream. Reading one byte tells
			// the two apart: a byte counts as one skipped, and end of stream stops the loop with a
			// short total.
			if (skipped == 0)
			{
				if (this.read() >= 0) ++skipped;
				else break;
			}
			totalSkipped += skipped;
		}
		return totalSkipped;
	}
}
