/*
 * Robolectric tests of RSSContentActivity and its share chooser. They check how the WebView is
 * filled and which URLs its client sends to other apps. They check how ActivityChooserView ranks
 * apps, launches them and sets a default from the share history. They also check that the history
 * reaches a new model through its file. Helpers build the screen intent and register fake SEND
 * apps with the shadow package manager. Another helper waits on the model's static history
 * executor by queuing a latch task behind the earlier ones.
 */
package com.mivorio.dev173525.app180832;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ListView;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class ContentShareTest {

	private static final String LINK = "http://example.test/entry";
	private final Application app = RuntimeEnvironment.getApplication();

	/** Starts the content screen with the extras Youtube20132 puts on its intent. */
	private RSSContentActivity open(boolean inApp) {
		// With OPEN_LINK_IN_APP false the screen loads the description as data with the link as
		// base URL; with true it loads the link itself, as the first test checks.
		Intent intent = new Intent(app, RSSContentActivity.class).putExtra("title", "Entry")
				.putExtra("link", LINK).putExtra("description", "<p>Body</p>")
				.putExtra("OPEN_LINK_IN_APP", inApp).putExtra("POSITION", 0).putExtra("CHANNELID", 1L);
		return Robolectric.buildActivity(RSSContentActivity.class, intent).setup().get();
	}

	/** Apps app.a, app.b, … whose activity answers SEND text/plain. */
	private void apps(String... names) throws Exception {
		for (String name : names) {
			// Each app gets package app.<name> with activity app.<name>.Send, and pkg and
			// nextStarted compare by that package name.
			ComponentName c = new ComponentName("app." + name, "app." + name + ".Send");
			shadowOf(app.getPackageManager()).addActivityIfNotPresent(c);
			IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
			filter.addDataType("text/plain");
			shadowOf(app.getPackageManager()).addIntentFilterForActivity(c, filter);
		}
	}

	private String nextStarted() {
		Intent started = shadowOf(app).getNextStartedActivity();
		return started == null ? null : started.getComponent().getPackageName() + " " + started.getStringExtra(Intent.EXTRA_TEXT);
	}

	private static String pkg(ActivityChooserModel model, int i) {
		return model.getResolveInfo(i).activityInfo.packageName;
	}

	/** Waits until the history tasks queued so far have run. */
	private static void flushHistory() throws Exception {
		// The field is read with get(null), so it is static and is the one queue that every
		// model's history tasks go to.
		Field field = ActivityChooserModel.class.getDeclaredField("executor");
		field.setAccessible(true);
		CountDownLatch latch = new CountDownLatch(1);
		((Executor) field.get(null)).execute(latch::countDown);
		assertTrue(latch.await(10, TimeUnit.SECONDS));
	}

	/**
	 * Depth-first search of the view tree for the first ActivityChooserView; returns null if there
	 * is none.
	 */
	private static ActivityChooserView chooser(View view) {
		if (view instanceof ActivityChooserView)
			return (ActivityChooserView) view;
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			ActivityChooserView found = chooser(((ViewGroup) view).getChildAt(i));
			if (found != null)
				return found;
		}
		return null;
	}

	@Test
	public void contentScreenShowsTextOrLink_andProgressWhileLoading() {
		RSSContentActivity screen = open(false);
		WebView web = (WebView) screen.findViewById(R.id.content_webview);
		assertEquals("Entry", ((TextView) screen.findViewById(R.id.content_title)).getText().toString());
		ShadowWebView.LoadDataWithBaseURL data = shadowOf(web).getLastLoadDataWithBaseURL();
		assertEquals("<p>Body</p>", data.data);
		assertEquals(LINK, data.baseUrl);
		// With OPEN_LINK_IN_APP false nothing is loaded by URL, only the data.
		assertNull(shadowOf(web).getLastLoadedUrl());

		screen = open(true);
		web = (WebView) screen.findViewById(R.id.content_webview);
		assertEquals(LINK, shadowOf(web).getLastLoadedUrl());
		View progress = screen.findViewById(R.id.content_progress);
		WebViewClient client = shadowOf(web).getWebViewClient();
		// Progress stays hidden until onPageStarted sets pageLoading and shows it; onPageFinished
		// clears both again.
		assertEquals(View.GONE, progress.getVisibility());
		client.onPageStarted(web, LINK, null);
		assertTrue(screen.pageLoading);
		assertEquals(View.VISIBLE, progress.getVisibility());
		client.onPageFinished(web, LINK);
		assertFalse(screen.pageLoading);
		assertEquals(View.GONE, progress.getVisibility());
	}

	@Test
	public void webViewClientSendsSchemesAndTappedLinksOut_keepsAssetsAndUntappedLinks() {
		RSSContentActivity screen = open(false);
		WebView web = (WebView) screen.findViewById(R.id.content_webview);
		WebViewClient client = shadowOf(web).getWebViewClient();
		// Clears the starts left from setting up the screen, so each getNextStartedActivity below
		// sees only what the client started.
		shadowOf(app).clearNextStartedActivities();

		// tel: is sent to ACTION_DIAL and the other schemes to ACTION_VIEW; each call returns
		// true, so the WebView itself loads none of them.
		assertTrue(client.shouldOverrideUrlLoading(web, "tel:123"));
		Intent started = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL + " tel:123", started.getAction() + " " + started.getDataString());
		for (String url : new String[] { "mailto:a@b.test", "geo:1,2", "market://details?id=x" }) {
			assertTrue(client.shouldOverrideUrlLoading(web, url));
			started = shadowOf(app).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW + " " + url, started.getAction() + " " + started.getDataString());
		}

		// A link the user tapped opens outside; an asset stays inside even when tapped.
		shadowOf(web).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.SRC_ANCHOR_TYPE, "x"));
		assertTrue(client.shouldOverrideUrlLoading(web, "http://example.test/other"));
		started = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW + " http://example.test/other", started.getAction() + " " + started.getDataString());
		assertTrue(client.shouldOverrideUrlLoading(web, "file:///android_asset/page.html"));
		assertEquals("file:///android_asset/page.html", shadowOf(web).getLastLoadedUrl());

		// A redirect (nothing tapped) loads inside.
		shadowOf(web).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.UNKNOWN_TYPE, null));
		assertTrue(client.shouldOverrideUrlLoading(web, "http://example.test/moved"));
		assertEquals("http://example.test/moved", shadowOf(web).getLastLoadedUrl());
		assertNull(shadowOf(app).getNextStartedActivity());
	}

	@Test
	public void shareChooserRanksByHistory_launchesPick_seeAll_andNewDefault() throws Exception {
		// Six apps: with no history the collapsed list shows four of them plus a "See all" row at
		// index 4, which expands the list to all six.
		apps("a", "b", "c", "d", "e", "f");
		RSSContentActivity screen = open(false);
		ActivityChooserView view = chooser(screen.getWindow().getDecorView());
		ActivityChooserModel model = view.adapter.getDataModel();
		shadowOf(app).clearNextStartedActivities();
		// No history yet: no default button, the list holds 4 apps and "See all".
		assertEquals(View.GONE, view.defaultActivityButton.getVisibility());
		view.expandActivityButton.performClick();
		ListView list = view.getListPopupWindow().getListView();
		assertEquals(5, list.getAdapter().getCount());
		list.performItemClick(null, 4, 4);
		assertEquals(6, list.getAdapter().getCount());
		list.performItemClick(null, 2, 2);
		assertFalse(view.isShowingPopup());
		assertEquals("app.c " + LINK, nextStarted());
		// Each launch adds one history record; this first pick of app.c makes it the default.
		assertEquals(1, model.historyRecords.size());

		// The default (c) has its own button and is left out of the list; the newest pick ranks first.
		assertEquals(View.VISIBLE, view.defaultActivityButton.getVisibility());
		view.expandActivityButton.performClick();
		assertEquals("app.b", ((ResolveInfo) view.adapter.getItem(1)).activityInfo.packageName);
		view.getListPopupWindow().getListView().performItemClick(null, 1, 1);
		assertEquals("app.b " + LINK, nextStarted());
		assertEquals("app.b app.c", pkg(model, 0) + " " + pkg(model, 1));

		// c picked twice now outweighs b: the most used one is on the default button.
		view.expandActivityButton.performClick();
		// Row 0 is app.c here, because after the earlier picks the model order is b, c, so b is on
		// the default button and left out of the list.
		view.getListPopupWindow().getListView().performItemClick(null, 0, 0);
		assertEquals("app.c " + LINK, nextStarted());
		// Two picks of c against one of b move c back to index 0, so the default button now
		// launches c as well.
		view.defaultActivityButton.performClick();
		assertEquals("app.c " + LINK, nextStarted());

		// A long press lists the default first; picking d makes it the default without launching.
		view.defaultActivityButton.performLongClick();
		// In default-selecting mode the list includes the default at row 0, so row 3 is d.
		assertTrue(view.selectingDefaultActivity);
		assertEquals("app.c", ((ResolveInfo) view.adapter.getItem(0)).activityInfo.packageName);
		view.getListPopupWindow().getListView().performItemClick(null, 3, 3);
		// nextStarted is null because a pick in this mode launches nothing and only reorders the
		// model, putting d at index 0.
		assertNull(nextStarted());
		assertEquals("app.d", pkg(model, 0));
	}

	@Test
	public void historyIsWrittenReadBackByNewBuilder_andKeepsNewest50() throws Exception {
		apps("a", "b");
		Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain");
		ActivityChooserModel first = ActivityChooserModel.getInstance(app, "history7");
		first.setIntent(send);
		first.chooseActivity(0);
		// Index 0 is picked when it is app.b, otherwise index 1, so every loop pick is b; with the
		// opening pick that makes 51 records, and the cap of 50 drops the oldest, leaving only b.
		for (int i = 0; i < 50; i++)
			first.chooseActivity(pkg(first, 0).equals("app.b") ? 0 : 1);
		assertEquals(50, first.historyRecords.size());
		for (Object record : first.historyRecords)
			assertEquals("app.b", ((WeightedActivity) record).activity.getPackageName());
		// Waits for the write queued by the picks; the file name is the history name with .xml
		// added.
		flushHistory();
		assertTrue(app.getFileStreamPath("history7.xml").exists());

		// "history7.xml" is another builder over the same file.
		ActivityChooserModel second = ActivityChooserModel.getInstance(app, "history7.xml");
		second.setIntent(new Intent(send));
		// The second model's read task has not run yet, so it has no history and ranks app.a
		// first.
		assertEquals("app.a", pkg(second, 0));
		// First waits for the read task, then idles the main looper so the posted updateDataSet
		// reranks with the loaded records.
		flushHistory();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(first.historyRecords, second.historyRecords);
		assertEquals("app.b", pkg(second, 0));
	}
}
