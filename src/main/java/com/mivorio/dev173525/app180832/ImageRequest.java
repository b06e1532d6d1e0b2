/*
 * Holds one queued image lookup for an ImageLoader: the array index to load and the callback to
 * notify with the result.
 */
package com.mivorio.dev173525.app180832;

final class ImageRequest
{
	final ImageLoader loader;
	public int position;
	public ImageCallback callback;

	ImageRequest(ImageLoader loader)
	{
		this.loader = loader;
	}
}
