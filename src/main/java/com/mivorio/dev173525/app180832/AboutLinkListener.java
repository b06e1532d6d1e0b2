package com.mivorio.dev173525.app180832;

import android.content.Context;
import android.view.View;

/**
 * Opens the developer's web page when the About dialog's logo or banner is clicked.
 */
final class AboutLinkListener implements View.OnClickListener {

	final Context context;

	AboutLinkListener(Context context) {
		this.context = context;
	}

	@Override
	public final void onClick(View view) {
		ExternalLinkOpener.openLink(context, context.getString(R.string.developer_url));
	}
}
