package com.mivorio.dev173525.app180832;

/**
 * Callback run when a refresh should start.
 */
public interface RefreshTrigger {

	void trigger();
}
