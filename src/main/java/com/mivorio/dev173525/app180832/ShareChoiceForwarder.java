/*
 * Passes each share choice on to whatever listener the provider holds at that moment, reading it
 * fresh on every call, and returns that listener's answer unchanged.
 */
package com.mivorio.dev173525.app180832;

final class ShareChoiceForwarder implements OnChooseActivityListener
{
	final ShareActionProvider provider;

	ShareChoiceForwarder(ShareActionProvider provider)
	{
		this.provider = provider;
	}

	@Override
	public final boolean onChooseActivity()
	{
		boolean handled;
		// Without a listener, the choice goes ahead.
		if (this.provider.choiceListener != null)
		{
			OnChooseActivityListener listener = this.provider.choiceListener;
			handled = listener.onChooseActivity();
		}
		else
			handled = false;
		return handled;
	}
}
