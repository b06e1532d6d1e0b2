/*
 * Builds the About dialog that Youtube20132 creates for dialog id 0. It inflates the about_dialog
 * layout in a themed context and fills the version line from the package manager. The developer
 * and blurb strings become clickable HTML links, the separator is hidden, and AboutLinkListener is
 * attached to the logo and the banner. Each view is optional, and any id missing from the layout
 * is simply skipped.
 */
package com.mivorio.dev173525.app180832;

import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.TextView;

final class AboutDialogFactory {

	/**
	 * Returns "" when the package cannot be found, so the version string still formats.
	 */
	private static String getVersionName(Context context) {
		String version = "";

		try {
			PackageManager manager = context.getPackageManager();
			PackageInfo info = manager.getPackageInfo(context.getPackageName(),
					PackageManager.GET_META_DATA);
			version = info.versionName;
		} catch (PackageManager.NameNotFoundException ignored) {
		}
		return version;
	}

	static AlertDialog create(Context context) {
		String dialogTitle = String.format("About %s",
				context.getString(R.string.app_name));

		// The themed wrapper is used both to inflate the view and to build the dialog, so the
		// content and the dialog frame share the AboutDialog style.
		ContextThemeWrapper dialogContext = new ContextThemeWrapper(context,R.style.AboutDialog);

		View contentView = View.inflate(dialogContext, R.layout.about_dialog,
				null);

		TextView appVersion = (TextView) contentView
				.findViewById(R.id.app_version);
		if (appVersion != null) {
			String versionName = getVersionName(context);
			appVersion.setText(Html.fromHtml(context.getString(
					R.string.about_dialog_app_version, versionName)));
		}

		TextView developedBy = (TextView) contentView
				.findViewById(R.id.app_developer);
		if (developedBy != null) {

			// Without LinkMovementMethod, links in the HTML text would display but not respond to
			// taps.
			developedBy.setMovementMethod(LinkMovementMethod.getInstance());
			developedBy.setText(Html.fromHtml(context
					.getString(R.string.about_dialog_developed_by_as_link)));
			developedBy.setVisibility(View.VISIBLE);
		}

		AboutLinkListener listener = new AboutLinkListener(context);

		View separator = contentView.findViewById(R.id.about_separator);
		if (separator != null) {
			separator.setVisibility(View.GONE);
		}

		TextView developmentBlurb = (TextView) contentView
				.findViewById(R.id.about_mivorio);
		if (developmentBlurb != null) {
			developmentBlurb.setMovementMethod(LinkMovementMethod.getInstance());
			developmentBlurb.setText(Html.fromHtml(context
					.getString(R.string.about_dialog_mivorio_blurb)));
		}

		View developmentLogo = contentView.findViewById(R.id.mivorio_logo);
		if (developmentLogo != null) {
			developmentLogo.setOnClickListener(listener);
		}

		View developmentBanner = contentView.findViewById(R.id.mivorio_banner);
		if (developmentBanner != null) {
			developmentBanner.setOnClickListener(listener);
		}

		// The positive button has no listener, so pressing it only dismisses the dialog.
		return new AlertDialog.Builder(dialogContext).setTitle(dialogTitle)
				.setView(contentView).setPositiveButton(android.R.string.ok, null)
				.setIcon(R.drawable.ic_launcher_icon).create();

	}

}
