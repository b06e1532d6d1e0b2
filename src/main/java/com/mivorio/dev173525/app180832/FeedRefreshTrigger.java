package com.mivorio.dev173525.app180832;

/**
 * Passed where a RefreshTrigger is expected; each trigger forwards to screen.requestFeed(true).
 */
final class FeedRefreshTrigger implements RefreshTrigger {
	final Youtube20132 screen;
	
	FeedRefreshTrigger(Youtube20132 screen) {
		this.screen = screen;
	}

	@Override
	public final void trigger() {
		// The argument is always true here; no other value is passed from this class.
		screen.requestFeed(true);
	}

}
