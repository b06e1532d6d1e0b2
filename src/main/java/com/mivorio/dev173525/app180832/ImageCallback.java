package com.mivorio.dev173525.app180832;

import android.graphics.drawable.Drawable;

/**
 * Receives the drawable an ImageLoader request produced, on the loader's handler.
 */
public interface ImageCallback {

	void onDrawableLoaded(Drawable drawable);
}
