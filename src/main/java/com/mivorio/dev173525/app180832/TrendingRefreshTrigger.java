package com.mivorio.dev173525.app180832;

/**
 * Passed where a RefreshTrigger is expected; each trigger calls screen.refresh(true).
 */
final class TrendingRefreshTrigger implements RefreshTrigger {
	final Youtube19198 screen;
	
	TrendingRefreshTrigger(Youtube19198 screen) {
		this.screen = screen;
	}

	@Override
	public final void trigger() {
		screen.refresh(true);
	}

}
