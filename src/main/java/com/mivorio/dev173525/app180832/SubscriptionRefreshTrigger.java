package com.mivorio.dev173525.app180832;

/**
 * Passed where a RefreshTrigger is expected; each trigger calls screen.refresh(true).
 */
final class SubscriptionRefreshTrigger implements RefreshTrigger {
	final Youtube19194 screen;
	
	SubscriptionRefreshTrigger(Youtube19194 screen) {
		this.screen = screen;
	}

	@Override
	public final void trigger() {
		screen.refresh(true);
	}

}
