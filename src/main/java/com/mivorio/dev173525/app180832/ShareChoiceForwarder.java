package com.mivorio.dev173525.app180832;

final class ShareChoiceForwarder implements OnChooseActivityListener
{
	final ShareActionProvider provider;

	private ShareChoiceForwarder(ShareActionProvider provider)
	{
		this.provider = provider;
	}

	ShareChoiceForwarder(ShareActionProvider provider, byte unused)
	{
		this(provider);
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
