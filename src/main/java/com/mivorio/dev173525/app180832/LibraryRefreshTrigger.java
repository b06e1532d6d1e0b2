package com.mivorio.dev173525.app180832;

/**
 * Passed where a RefreshTrigger is expected; each trigger calls screen.refresh(true).
 */
final class LibraryRefreshTrigger implements RefreshTrigger {
	final Youtube19215 screen;
	
	LibraryRefreshTrigger(Youtube19215 screen) {
		this.screen = screen;
	}

	@Override
	public final void trigger() {
		screen.refresh(true);
	}

}
