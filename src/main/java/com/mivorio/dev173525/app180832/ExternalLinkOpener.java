package com.mivorio.dev173525.app180832;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens a URL in whatever app views it; ActivityNotFoundException reaches the caller when none
 * does.
 */
final class ExternalLinkOpener {

	static void openLink(Context context, String url) {
		context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}
}
