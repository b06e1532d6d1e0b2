package com.mivorio.dev173525.app180832;

/**
 * Decides whether sharing is currently allowed.
 */
public abstract interface ShareEnabledChecker
{
	public abstract boolean isEnabled();
}
