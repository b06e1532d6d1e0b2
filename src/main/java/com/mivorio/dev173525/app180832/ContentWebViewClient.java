/*
 * Drives a WebView for RSSContentActivity: page start and finish flip the activity's pageLoading
 * flag and show or hide its progress indicator, while URL loads are intercepted. Dial, mail, map
 * and market links go to system intents; other URLs leave the WebView only when a hit test shows
 * the user tapped something, and each failed hand-off falls back to loading the URL in place.
 */
package com.mivorio.dev173525.app180832;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.URLUtil;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class ContentWebViewClient extends WebViewClient {
	final RSSContentActivity activity;

	ContentWebViewClient(RSSContentActivity rsscontentactivity) {
		activity = rsscontentactivity;
	}

	@Override
	public final void onPageStarted(WebView webview, String url, Bitmap favicon) {
		activity.pageLoading = true;
		activity.showProgress();
	}

	@Override
	public final void onPageFinished(WebView webview, String url) {
		activity.pageLoading = false;
		activity.hideProgress();
	}

	@Override
	public final boolean shouldOverrideUrlLoading(WebView webview, String url) {
		if (url.startsWith("tel:")) {
			try {
				Intent intent = new Intent("android.intent.action.DIAL", Uri.parse(url));
				activity.startActivity(intent);
			} catch (Exception ex) {
				webview.loadUrl(url);
			}
		} else if (url.startsWith("mailto:") || url.startsWith("geo:") || url.startsWith("market://")) {
			try {
				Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
				activity.startActivity(intent);
			} catch (Exception ex1) {
				webview.loadUrl(url);
			}
		} else {
			// Only links the user actually hit are opened externally
			WebView.HitTestResult hit = webview.getHitTestResult();
			boolean scanned = hit != null && hit.getType() != WebView.HitTestResult.UNKNOWN_TYPE;
			if (scanned) {
				try {
					if (!URLUtil.isAssetUrl(url)) {
						try {
							ExternalLinkOpener.openLink(webview.getContext(), url);
						} catch (ActivityNotFoundException e) {
							webview.loadUrl(url);
						}
					}
					else {
						webview.loadUrl(url);
					}
				} catch (Exception e) {
					webview.loadUrl(url);
				}
			} else
				webview.loadUrl(url);
		}
		// Always true, so the WebView never navigates by itself; every path above that wants the
		// page shown here calls loadUrl explicitly.
		return true;
	}
}
