/*
 * Lets a caller give a host the view it should show when it has no content.
 */
package com.mivorio.dev173525.app180832;

import android.view.View;

public abstract interface EmptyViewHost
{
	public abstract void setEmptyView(View emptyView);

	public abstract void applyEmptyView(View emptyView);
}
