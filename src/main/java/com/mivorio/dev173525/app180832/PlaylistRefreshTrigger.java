package com.mivorio.dev173525.app180832;

/**
 * Passed where a RefreshTrigger is expected; each trigger calls screen.requestFeed(true).
 */
final class PlaylistRefreshTrigger implements RefreshTrigger {
	final Youtube20132 screen;
	
	PlaylistRefreshTrigger(Youtube20132 screen) {
		this.screen = screen;
	}

	@Override
	public final void trigger() {
		screen.requestFeed(true);
	}

}
