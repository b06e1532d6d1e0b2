/*
 * Checks that a dashboard row's thumbnail is loaded on ImageLoader's static executor and delivered
 * through the main looper. It checks that the result is cached by position and kept off a row that
 * the view's tag has moved to another position. It also checks that positions outside the icon
 * array deliver nothing. hold blocks the loader's thread behind a latch so that requests pile up,
 * and drain waits until the queued work has run and then runs what it posted.
 */
package com.mivorio.dev173525.app180832;

import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The dashboard's row icons, through the adapter DashboardActivity sets and ImageLoader. */
@RunWith(RobolectricTestRunner.class)
public class DashboardIconsTest {
	private DashboardActivity activity;
	private ListAdapter adapter;
	private ImageLoader loader;

	private static Field field(String name) throws Exception {
		Field f = ImageLoader.class.getDeclaredField(name);
		f.setAccessible(true);
		return f;
	}

	@Before
	public void setUp() throws Exception {
		field("instance").set(null, null); // the singleton outlives Robolectric's per-test application
		activity = Robolectric.buildActivity(DashboardActivity.class).create().get();
		adapter = activity.getListAdapter();
		loader = ImageLoader.getInstance(activity);
	}

	/** Keeps the loader's thread busy until the latch is counted down. */
	private static CountDownLatch hold() throws Exception {
		CountDownLatch gate = new CountDownLatch(1);
		((Executor) field("executor").get(null)).execute(() -> {
			try { gate.await(10, SECONDS); } catch (InterruptedException e) { }
		});
		return gate;
	}

	/** Waits (bounded) until the loader's thread ran all queued work, then runs what it posted. */
	private static void drain() throws Exception {
		CountDownLatch done = new CountDownLatch(1);
		((Executor) field("executor").get(null)).execute(done::countDown);
		assertTrue(done.await(10, SECONDS));
		shadowOf(Looper.getMainLooper()).idle();
	}

	private View bind(View convertView) {
		return adapter.getView(0, convertView, activity.getListView());
	}

	private static ImageView thumb(View row) {
		return (ImageView) row.findViewById(R.id.dashboard_thumbnail);
	}

	@Test
	public void rowIconArrivesThroughHandlerThenComesFromCache() throws Exception {
		View row = bind(null);
		ImageView thumb = thumb(row);
		// The tag holds the pending position until delivery.
		assertEquals(0, thumb.getTag()); // queued, waiting for position 0
		Drawable placeholder = thumb.getDrawable();
		drain();
		Drawable icon = thumb.getDrawable();
		assertNotSame(placeholder, icon);
		assertSame(loader.cache.get(0), icon);
		int iconRes = activity.getResources().obtainTypedArray(R.array.activity_icons).getResourceId(0, 0);
		// The icon comes from the resource at index 0 of activity_icons, the same index as the
		// row.
		assertEquals(iconRes, shadowOf(icon).getCreatedFromResId());
		// Delivery clears the tag, so a later bind finds nothing pending.
		assertNull(thumb.getTag());

		assertSame(row, bind(row));
		assertSame(icon, thumb.getDrawable()); // cached: set at once, nothing left waiting
		assertNull(thumb.getTag());
	}

	@Test
	public void recycledRowKeepsItsNewPositionsImage() throws Exception {
		ImageView thumb = thumb(bind(null));
		Drawable other = new ColorDrawable(0xffff0000);
		thumb.setImageDrawable(other); // rebound for position 1 as getView does, before 0 arrives
		// With the tag changed to 1, the late result for position 0 no longer matches and is
		// dropped instead of replacing the new image.
		thumb.setTag(1);
		drain();
		assertSame(other, thumb.getDrawable());
		assertEquals(1, thumb.getTag());
	}

	@Test
	public void indexOutsideArrayDeliversNothing() throws Exception {
		List<Drawable> got = new ArrayList<>();
		// -1 and 1 lie outside the icon array here; load returns null while nothing is cached, and
		// only the request for index 0 reaches its callback, once.
		assertNull(loader.load(-1, got::add));
		assertNull(loader.load(1, got::add));
		assertNull(loader.load(0, got::add));
		drain();
		assertEquals(1, got.size());
		assertSame(loader.cache.get(0), got.get(0));
	}

	@Test
	public void requestsQueuedBeforeArrivalShareTheCachedDrawable() throws Exception {
		// Both rows ask for position 0 while the thread is blocked, so neither finds it cached;
		// after release both get the one cached drawable.
		CountDownLatch gate = hold();
		ImageView a = thumb(bind(null));
		ImageView b = thumb(bind(null));
		gate.countDown();
		drain();
		assertSame(loader.cache.get(0), a.getDrawable());
		assertSame(a.getDrawable(), b.getDrawable());
	}
}
