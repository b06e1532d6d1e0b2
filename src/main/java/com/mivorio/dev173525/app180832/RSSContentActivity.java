package com.mivorio.dev173525.app180832;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;

/**
 * Shows one feed entry as Youtube20132 hands it over (extras title, link, description,
 * OPEN_LINK_IN_APP): its title and text, or the page of its link when OPEN_LINK_IN_APP is set.
 * ContentWebViewClient shows the progress while a page loads. The action bar shares the link.
 */
public class RSSContentActivity extends SherlockActivity {
	/**
	 * Set by ContentWebViewClient while a page is loading.
	 */
	boolean pageLoading;
	private String link;
	private View progress;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.rss_content);
		ActivityHelper.configureActionBar(getSupportActionBar());
		Intent intent = getIntent();
		this.link = intent.getStringExtra("link");
		this.progress = findViewById(R.id.content_progress);
		((TextView) findViewById(R.id.content_title)).setText(intent.getStringExtra("title"));
		WebView webView = (WebView) findViewById(R.id.content_webview);
		webView.setWebViewClient(new ContentWebViewClient(this));
		if (intent.getBooleanExtra("OPEN_LINK_IN_APP", false)) {
			webView.loadUrl(this.link);
		} else {
			// The link is the base, so relative links in the text resolve against the entry's page.
			webView.loadDataWithBaseURL(this.link, intent.getStringExtra("description"),
					"text/html", "utf-8", null);
		}
	}

	final void showProgress() {
		this.progress.setVisibility(View.VISIBLE);
	}

	final void hideProgress() {
		this.progress.setVisibility(View.GONE);
	}

	protected Dialog onCreateDialog(int id) {
		// Dialog id 0 is the About dialog.
		if (id == 0) {
			return AboutDialogFactory.create(this);
		}
		return super.onCreateDialog(id);
	}

	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getSupportMenuInflater();
		inflater.inflate(R.menu.rss_content_options_menu, menu);
		inflater.inflate(R.menu.default_options_menu, menu);
		ShareActionProvider provider = new ShareActionProvider(this);
		menu.findItem(R.id.share).setActionProvider(provider);
		Intent shareIntent = new Intent("android.intent.action.SEND");
		shareIntent.setType("text/plain");
		shareIntent.putExtra("android.intent.extra.TEXT", this.link);
		provider.setShareIntent(shareIntent);
		return super.onCreateOptionsMenu(menu);
	}

	public boolean onOptionsItemSelected(MenuItem item) {
		return ActivityHelper.handleOptionsItem(this, item) || super.onOptionsItemSelected(item);
	}
}
