/*
 * Runs RssService against an in-process HTTP server and reads the stored entries back through the
 * content provider. It covers RSS with media and content modules, a YouTube feed started by the
 * Youtube20132 screen, Atom links with xml:base, and a cut-off feed. The JVM proxy properties send
 * every http URL to that server whatever its host, and the handler serves by path alone. run calls
 * onHandleIntent on the test thread and then idles the main looper, so posted work such as the
 * toast and the screen's receivers takes effect.
 */
package com.mivorio.dev173525.app180832;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowToast;

/** Feeds served on 127.0.0.1 (reached as a proxy), fetched and parsed by RssService into entries. */
@RunWith(RobolectricTestRunner.class)
public class FeedParsingTest {
	private static final String RSS = "<rss version=\"2.0\" xmlns:media=\"http://search.yahoo.com/mrss/\""
			+ " xmlns:content=\"http://purl.org/rss/1.0/modules/content/\""
			+ " xmlns:yt=\"http://gdata.youtube.com/schemas/2007\"><channel><title>C</title>";
	private final Map<String, byte[]> served = new HashMap<String, byte[]>();
	private HttpServer server;

	@Before
	public void serve() throws Exception {
		// Port 0 takes a free port, which the proxy settings below then point at.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", x -> {
			byte[] body = served.get(x.getRequestURI().getPath());
			// image/* would make URL.getContent() return an image producer on the JVM
			x.getResponseHeaders().set("Content-Type", "application/octet-stream");
			// Unknown paths get 404 with no body (length -1); known paths get 200 with their exact
			// length.
			x.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
			if (body != null)
				x.getResponseBody().write(body);
			x.close();
		});
		server.start();
		// Through the proxy the request carries the full URL, but getPath keeps only the path, so
		// feeds.test/rss and img.test/ok are looked up as /rss and /ok.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", "" + server.getAddress().getPort());
		// as on a device, data that is no image decodes to null
		ShadowBitmapFactory.setAllowInvalidImageData(false);
	}

	@After
	public void stop() {
		server.stop(0);
		// Clearing the properties keeps later tests from being routed to a stopped server.
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
	}

	private static byte[] png(int w, int h) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// An all-black PNG of the given size; the thumbnail checks look only at its dimensions.
		ImageIO.write(new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB), "png", out);
		return out.toByteArray();
	}

	private static ContentResolver resolver() {
		return RuntimeEnvironment.getApplication().getContentResolver();
	}

	private static void run(Intent intent) {
		// Calling onHandleIntent directly skips the IntentService worker thread, so the service's
		// work has finished when the asserts run.
		Robolectric.buildService(RssService.class, intent).create().get().onHandleIntent(intent);
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static Intent intent(String url, long channelId, boolean media, boolean youTube) {
		return new Intent(RuntimeEnvironment.getApplication(), RssService.class).putExtra("URL", url)
				.putExtra("CHANNEL_ID", channelId).putExtra("MEDIA_SUPPORT", media).putExtra("YOU_TUBE_FEED", youTube);
	}

	/** The screen's started service intent, its feed path now serving body. */
	private Intent screenFeed(String body) {
		Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		// Serves body under the path of the screen's own feed URL, so the test need not know that
		// URL.
		served.put(Uri.parse(started.getStringExtra("URL")).getPath(), body.getBytes());
		return started;
	}

	private static ContentValues entry(long channelId, String title) {
		// Fails unless exactly one entry of that channel has the title, and returns that row's
		// columns.
		Cursor c = resolver().query(EntryColumns.entriesUri, null, "channel_id=? AND title=?",
				new String[] { "" + channelId, title }, null);
		assertTrue(title, c.moveToFirst());
		ContentValues v = new ContentValues();
		DatabaseUtils.cursorRowToContentValues(c, v);
		assertEquals(1, c.getCount());
		c.close();
		return v;
	}

	@Test
	public void rssItemsBecomeEntriesOfTheChannel() throws Exception {
		// Sixteen repeats of the 28-character sentence make 448 characters, more than the 300 that
		// the summary keeps.
		String text = "Lorem ipsum dolor sit amet. ".repeat(16);
		served.put("/rss", (RSS + "<item><title>One</title><link>http://site.test/1</link>"
				+ "<description>&lt;p&gt;Hello &lt;b&gt;world&lt;/b&gt;&lt;/p&gt;</description>"
				+ "<pubDate>Tue, 10 Jun 2003 04:00:00 GMT</pubDate><media:content url=\"http://site.test/1.mp4\"/>"
				+ "<media:thumbnail url=\"http://img.test/ok\"/></item>"
				+ "<item><title>Two</title><link>http://site.test/2</link><description/>"
				+ "<content:encoded><![CDATA[<div>" + text + "</div>]]></content:encoded>"
				+ "<media:thumbnail url=\"http://img.test/bad\"/></item>"
				+ "<item><title>Three</title><link>http://site.test/3</link></item></channel></rss>").getBytes());
		served.put("/ok", png(400, 300));
		served.put("/bad", "no image".getBytes());
		// Channel 7, with media support on and not treated as a YouTube feed.
		run(intent("http://feeds.test/rss", 7, true, false));

		ContentValues one = entry(7, "One");
		assertEquals("http://site.test/1", one.get("link"));
		// The escaped description is stored as unescaped HTML, and summary is its text with the
		// tags stripped.
		assertEquals("<p>Hello <b>world</b></p>", one.get("description"));
		assertEquals("Hello world", one.get("summary"));
		// The RFC 822 pubDate is stored as 2003-06-10 04:00:00.
		assertEquals("2003-06-10 04:00:00", one.get("pubdate"));
		assertEquals("http://site.test/1.mp4", one.get("media_link"));
		assertEquals("http://img.test/ok", one.get("thumb"));
		// 400x300 is subsampled by 4 and stored as JPEG through the provider
		BufferedImage thumb = ImageIO.read(resolver().openInputStream(
				ContentUris.withAppendedId(EntryColumns.entriesUri, one.getAsLong("_id"))));
		assertEquals(100, thumb.getWidth());
		assertEquals(75, thumb.getHeight());

		ContentValues two = entry(7, "Two");
		assertEquals("<div>" + text + "</div>", two.get("description"));
		assertEquals("<div>" + text + "</div>", two.get("content"));
		// With an empty description, content:encoded fills both description and content, and
		// summary is the first 300 characters of its text.
		assertEquals(text.substring(0, 300), two.get("summary"));
		// A thumbnail URL whose data is not an image leaves thumb empty.
		assertEquals("", two.get("thumb"));

		ContentValues three = entry(7, "Three");
		// An item with only a title and a link gets empty strings, not nulls, in these columns.
		for (String key : new String[] { "description", "content", "summary", "media_link", "thumb" })
			assertEquals(key, "", three.get(key));
	}

	@Test
	public void youTubeFeedOfTheScreenFillsThumbMediaLinkAndDates() throws Exception {
		// setup runs the screen's lifecycle, which starts RssService for its feed; screenFeed
		// picks up that intent.
		Youtube20132 screen = Robolectric.buildActivity(Youtube20132.class).setup().get();
		Intent started = screenFeed(RSS + "<item><title>Clip</title><link>http://www.youtube.com/watch?v=abc</link>"
				+ "<description>Intro</description><media:group><media:thumbnail url=\"http://img.test/ok\"/>"
				+ "<media:content url=\"rtsp://v.test/1\" yt:format=\"1\"/><media:content url=\"http://v.test/5\" yt:format=\"5\"/>"
				+ "<media:content url=\"rtsp://v.test/6\" yt:format=\"6\"/><media:description>Talk</media:description>"
				+ "<yt:uploaded>2012-03-04T05:06:07.000Z</yt:uploaded></media:group></item></channel></rss>");
		served.put("/ok", png(50, 50));
		run(started);

		ContentValues clip = entry(started.getLongExtra("CHANNEL_ID", -1), "Clip");
		assertEquals("http://img.test/ok", clip.get("thumb"));
		// Of the three media:content entries, the one with yt:format 5 becomes media_link rather
		// than the ones with 1 or 6.
		assertEquals("http://v.test/5", clip.get("media_link"));
		// yt:uploaded fills both updated and pubdate.
		assertEquals("2012-03-04 05:06:07", clip.get("updated"));
		assertEquals("2012-03-04 05:06:07", clip.get("pubdate"));
		// The item description and media:description are joined with a space.
		assertEquals("Intro Talk", clip.get("description"));
		// FEED_PROCESSED reached the screen, which requeried its entries
		assertEquals(1, screen.itemCursor.getCount());
	}

	@Test
	public void atomEntriesTakeLinksAndXmlBase() {
		served.put("/atom", ("<feed xmlns=\"http://www.w3.org/2005/Atom\" xml:base=\"http://ex.test/blog/index.html\">"
				+ "<entry xml:base=\"posts/\"><title>A</title><link rel=\"edit\" href=\"edit/1\"/>"
				+ "<link rel=\"alternate\" type=\"text/html\" href=\"a.html\"/>"
				+ "<link rel=\"enclosure\" type=\"audio/mpeg\" href=\"a.mp3\"/><summary>Short</summary>"
				+ "<content type=\"html\">&lt;p&gt;Long&lt;/p&gt;</content><published>2012-03-04T05:06:07Z</published>"
				+ "<updated>2012-03-05T00:00:00Z</updated></entry>"
				+ "<entry><title>B</title><link href=\"http://other.test/b\"/><updated>2012-03-06T00:00:00Z</updated>"
				+ "</entry><entry xml:base=\"posts/\"><title>C</title><link href=\"https://secure.test/c\"/></entry></feed>").getBytes());
		run(intent("http://feeds.test/atom", 9, false, false));

		ContentValues a = entry(9, "A");
		assertEquals("http://ex.test/blog/posts/a.html", a.get("link"));
		assertEquals("Short", a.get("description"));
		assertEquals("<p>Long</p>", a.get("content"));
		assertEquals("2012-03-04 05:06:07", a.get("pubdate"));
		assertEquals("2012-03-05 00:00:00", a.get("updated"));
		// B has no published element, so its updated value also fills pubdate; C shows that an
		// absolute href stays as given even under an xml:base.
		ContentValues b = entry(9, "B");
		assertEquals("http://other.test/b", b.get("link"));
		assertEquals("2012-03-06 00:00:00", b.get("pubdate"));
		assertEquals("https://secure.test/c", entry(9, "C").get("link"));
	}

	@Test
	public void brokenFeedToastsAndStillEndsTheScreensProgress() {
		Youtube20132 screen = Robolectric.buildActivity(Youtube20132.class).setup().get();
		// The pull-to-refresh header's progress is already visible after setup, while the screen's
		// fetch is pending.
		View progress = ((PullToRefreshBase) screen.findViewById(R.id.pull_refresh_list)).header
				.findViewById(R.id.pull_to_refresh_progress);
		assertEquals(View.VISIBLE, progress.getVisibility());
		// The cut-off document makes the parse throw inside RssService, which posts the toast and
		// still broadcasts FEED_PROCESSED.
		Intent started = screenFeed("<rss><channel><item><title>cut");
		run(started);

		assertEquals("Error loading feed", ShadowToast.getTextOfLatestToast());
		List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
		Intent last = sent.get(sent.size() - 1);
		assertEquals("com.mivorio.dev173525.app180832.intent.action.FEED_PROCESSED", last.getAction());
		assertEquals(started.getStringExtra("URL"), last.getStringExtra("URL"));
		// FEED_PROCESSED carrying the screen's URL reaches RSSResponseReceiver's non-starting
		// branch, which hides the progress.
		assertEquals(View.GONE, progress.getVisibility());
	}
}
