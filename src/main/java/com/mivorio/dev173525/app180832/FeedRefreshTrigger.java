package com.mivorio.dev173525.app180832;

/**
 * Passed where a RefreshTrigger is expected; each trigger forwards to screen.refresh(true).
 */
final class FeedRefreshTrigger implements RefreshTrigger {
	final Youtube19170 screen;
	
	FeedRefreshTrigger(Youtube19170 screen) {
		this.screen = screen;
	}

	@Override
	public final void trigger() {
		// The argument is always true here; no other value is passed from this class.
		screen.refresh(true);
	}

}
