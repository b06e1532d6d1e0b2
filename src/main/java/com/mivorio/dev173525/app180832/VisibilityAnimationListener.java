/*
 * Hides a view with GONE when its animation ends. The view is held by a weak reference so the
 * listener does not keep it alive, and nothing happens if it has been collected. Start and repeat
 * events are ignored.
 */
package com.mivorio.dev173525.app180832;

import android.view.View;
import android.view.animation.Animation;

import java.lang.ref.WeakReference;

final class VisibilityAnimationListener implements Animation.AnimationListener
{
	final WeakReference viewRef;
	final int visibility;

	public VisibilityAnimationListener(View v)
	{
		this.viewRef = new WeakReference(v);
		// The view is removed from layout when the animation ends.
		this.visibility = View.GONE;
	}

	@Override
	public final void onAnimationEnd(Animation animation)
	{
		View v = (View)this.viewRef.get();
		if (v != null)
			v.setVisibility(this.visibility);
	}

	@Override
	public final void onAnimationStart(Animation animation)
	{
	}

	@Override
	public final void onAnimationRepeat(Animation animation)
	{
	}
}
