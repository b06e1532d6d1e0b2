/*
 * Animates a PullToRefreshBase header scroll from startY to endY over about 190 ms, repainting
 * roughly every 16 ms through the given Handler. The first run only records the start time; later
 * runs map elapsed time onto an accelerate-decelerate curve and call setHeaderScroll, reposting
 * until endY is reached or stop is called.
 */
package com.mivorio.dev173525.app180832;

import android.os.Handler;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

final class HeaderScrollRunnable implements Runnable {

	final PullToRefreshBase target;

	private long startTime;
	private final int startY;
	private final int endY;
	private int currentScroll;
	private final Handler handler;
	private boolean running;
	private final Interpolator interpolator;

	public HeaderScrollRunnable(PullToRefreshBase target, Handler handler, int startY, int endY) {
		this.target = target;
		running = true;
		startTime = -1L;
		currentScroll = -1;
		this.handler = handler;
		this.startY = startY;
		this.endY = endY;
		interpolator = new AccelerateDecelerateInterpolator();
	}

	@Override
	public final void run() {
		if (startTime == -1L) {
			startTime = System.currentTimeMillis();
		} else {
			// Elapsed time scaled to 0..1000 over 190 ms, e.g. 95 ms gives 500; from 190 ms on it
			// stays at 1000, which lands exactly on endY.
			final long passed = Math.max(Math.min(((System.currentTimeMillis() - startTime) * 1000L) / 190L, 1000L), 0L);
			final int target = Math.round((startY - endY) * interpolator.getInterpolation(passed / 1000F));
			currentScroll = startY - target;
			this.target.setHeaderScroll(currentScroll);
		}
		if (running && endY != currentScroll) {
			handler.postDelayed(this, 16L);
		}
	}

	public final void stop() {
		running = false;
		handler.removeCallbacks(this);
	}
}
