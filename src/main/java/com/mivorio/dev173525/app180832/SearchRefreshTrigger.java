package com.mivorio.dev173525.app180832;

/**
 * Passed where a RefreshTrigger is expected; each trigger calls screen.refresh(true).
 */
final class SearchRefreshTrigger implements RefreshTrigger {
	final Youtube19176 screen;
	
	SearchRefreshTrigger(Youtube19176 screen) {
		this.screen = screen;
	}

	@Override
	public final void trigger() {
		screen.refresh(true);
	}

}
