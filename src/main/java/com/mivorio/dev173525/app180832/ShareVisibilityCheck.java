package com.mivorio.dev173525.app180832;

final class ShareVisibilityCheck implements ShareEnabledChecker
{
	final ShareActionProvider provider;

	private ShareVisibilityCheck(ShareActionProvider provider)
	{
		this.provider = provider;
	}

	ShareVisibilityCheck(ShareActionProvider provider, byte unused)
	{
		this(provider);
	}

	@Override
	public final boolean isEnabled()
	{
		boolean flag;
		// Without a checker, sharing is reported as disabled.
		if (this.provider.enabledChecker != null)
		{
			ShareEnabledChecker checker = this.provider.enabledChecker;
			flag = checker.isEnabled();
		}
		else
			flag = false;
		return flag;
	}
}
