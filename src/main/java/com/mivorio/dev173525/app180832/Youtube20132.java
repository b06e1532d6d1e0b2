/*
 * Shows the entries of one configured feed in a pull-to-refresh list and decides when to ask
 * RssService to download that feed again. onCreate normalises the feed URL and calls requestFeed,
 * which finds the channel row and sets channelId. It then queries that channel's entries into a
 * managed cursor behind an RssEntryAdapter. While a fetch is running, responseReceiver is
 * non-null; the receiver later requeries the cursor, stamps last_update and unregisters itself.
 * onResume and onPause register and remove both receivers, and onPause also stops the service.
 */
package com.mivorio.dev173525.app180832;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockListActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;

import java.util.Calendar;
import java.util.Date;

public class Youtube20132 extends SherlockListActivity {
	/**
	 * Decides what a click does, but only when youTubeFeed is false.
	 */
	ItemClickAction clickAction = ItemClickAction.SHOW_RSS_CONTENT;
	/**
	 * -1 means the index has not been looked up yet; onCreate fills it from ActivityHelper.
	 */
	int activityIndex = -1;
	Cursor itemCursor = null;
	/**
	 * Stays -1 until requestFeed reads back the channel row; the entry query in onCreate filters
	 * on this value.
	 */
	long channelId = -1;
	/**
	 * Static so the two receiver classes can compare each broadcast's URL extra against it.
	 */
	static String feedUrl;
	private boolean showHeader = true;
	private boolean mediaSupport = true;
	private boolean youTubeFeed = true;

	/**
	 * Holds the list scroll state from onSaveInstanceState or onRestoreInstanceState until
	 * onResume applies it once and clears it.
	 */
	private Parcelable listState = null;

	private PullToRefreshListView pullRefreshList;
	/**
	 * Added to a list position to get the cursor row. It starts at 0, loses one at creation and
	 * one more when a header view is added, so it ends at -2. List position 2 then reads cursor
	 * row 0, and positions 0 and 1 come out negative and are ignored.
	 */
	private int positionOffset = 0;
	private RSSResponseReceiver responseReceiver;
	private RSSStartReceiver startReceiver;
	private MenuItem refreshItem;

	/**
	 * Records a showRefreshing call made before the options menu existed, so onCreateOptionsMenu
	 * can show the progress view afterwards.
	 */
	private boolean refreshPending;

	public void onCreate(Bundle savedInstanceState) {
		ContentResolver contentResolver;
		ListView listView;
		RssEntryAdapter adapter;
		super.onCreate(savedInstanceState);
		setContentView(R.layout.rss_list_youtube20132);

		// Reloaded from resources on every creation, so the version rewrite below always starts
		// from the configured URL.
		feedUrl = getString(R.string.Youtube20132_rss_feed_url);

		pullRefreshList = ((PullToRefreshListView) findViewById(R.id.pull_refresh_list));
		positionOffset = (positionOffset - 1);
		pullRefreshList.setOnRefreshListener(new FeedRefreshTrigger(this));
		// Make sure the YouTube feed URL asks for version 2 of the feed
		if ((youTubeFeed) && (feedUrl != null) && (!feedUrl.equals(""))) {
			Uri uri = Uri.parse(feedUrl);
			if (uri != null) {
				String checkV = uri.getQueryParameter("v");
				if (checkV != null) {
					if (!checkV.equals("2")) {
						// Both patterns are needed because v may be the first parameter or a later
						// one; for example "...?v=1&alt=rss" becomes "...?v=2&alt=rss".
						feedUrl = feedUrl.replaceAll("\\?v=[^\\&]*", "?v=2");
						feedUrl = feedUrl.replaceAll("&v=[^\\&]*", "&v=2");
					}
				} else {
					// When v is absent it is appended, and feedUrl is replaced only if the rebuilt
					// URI gives a non-empty string.
					Uri.Builder builder = uri.buildUpon();
					if (builder != null) {
						builder.appendQueryParameter("v", "2");
						Uri builtUri = builder.build();
						if (builtUri != null) {
							String strUri = builtUri.toString();
							if (strUri != null) {
								if (!strUri.equals("")) {
									feedUrl = strUri;
								}
							}
						}
					}
				}
			}
		}
		if (this.activityIndex == -1) {
			this.activityIndex = ActivityHelper.getActivityIndex(this);
		}
		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			ActivityHelper.configureActionBar(actionBar);
			ActivityHelper.checkNonNegative(this.activityIndex);
		}
		// Registered before requestFeed so the start receiver is already in place if the service
		// gets started.
		registerStartReceiver();
		// Must run before the entry query, because the query's selection is built from the
		// channelId this call sets.
		requestFeed(false);

		ActivityHelper.getActivityTitle(this, this.activityIndex);
		if ((feedUrl != null) && (!feedUrl.equals(""))) {
			contentResolver = getContentResolver();

			String[] projection = { "_id", "title", "summary",
					"description", "content", "link", "media_link", "pubdate",
					"_data", "thumb" };
			// Built by concatenation; channelId is a long, so only digits and a minus sign can
			// appear.
			String selection = "channel_id = "
					+ Long.toString(this.channelId);
			// Any earlier cursor is released from activity management before it is replaced, so
			// the old one is not kept alive.
			if (itemCursor != null) {
				stopManagingCursor(itemCursor);
				itemCursor.deactivate();
				itemCursor = null;
			}
			this.itemCursor = contentResolver.query(
					EntryColumns.entriesUri, projection, selection,
					null, null);
			startManagingCursor(itemCursor);

			if (pullRefreshList != null) {
				listView = pullRefreshList.getRefreshableView();
			} else {
				listView = null;
			}
			// The byte-marker constructor is used unless both media support and the YouTube flag
			// are off; with the field defaults it is always that constructor.
			if ((!this.mediaSupport) && (!this.youTubeFeed)) {
				adapter = new RssEntryAdapter(this, itemCursor, listView,
						showHeader);
			} else {
				adapter = new RssEntryAdapter(this, itemCursor, listView,
						showHeader, (byte) 0);
			}
			if (showHeader) {
				View headerView = HeaderViewFactory
						.createView(getLayoutInflater());
				if (headerView != null) {
					if (listView != null) {
						listView.addHeaderView(headerView);
					}
					// The offset drops only when a header view was actually created, even if
					// listView is null.
					positionOffset = (positionOffset - 1);
				}
			}
			setListAdapter(adapter);
		}
		// The long-click listener is attached even when the feed URL is empty and no adapter was
		// set.
		if (pullRefreshList != null) {
			pullRefreshList.getRefreshableView()
					.setOnItemLongClickListener(new FeedItemLongClickHandler(this));

		}

		return;
	}
	
	protected final void unregisterResponseReceiver() {
		if (responseReceiver != null) {
			unregisterReceiver(responseReceiver);
			responseReceiver = null;
		}
	}

	private void registerStartReceiver() {
		if (startReceiver == null) {
			IntentFilter startFilter = new IntentFilter(
					"com.mivorio.dev173525.app180832.intent.action.FEED_STARTING");
			startFilter.addCategory("android.intent.category.DEFAULT");

			startReceiver = new RSSStartReceiver(this);
			registerReceiver(startReceiver, startFilter);
		}
	}

	/**
	 * Works out whether a fetch is due and, if it is, starts RssService for feedUrl. The call does
	 * nothing while responseReceiver is set, so repeated calls during a fetch are ignored. A
	 * refresh is due when it is forced, when last_update is empty or cannot be parsed, or when it
	 * is more than five minutes old. For example, a last update at 10:00 gives 10:05, and at 10:06
	 * compareTo returns a negative value, so the feed is fetched.
	 */
	public final void requestFeed(boolean forceRefresh) {
		ContentResolver contentResolver;
		boolean doRefresh = false;
		if ((this.responseReceiver == null) && (feedUrl != null)
				&& (!feedUrl.equals(""))) {
			contentResolver = getContentResolver();
			ContentValues contentValues = new ContentValues();
			contentValues.put("title", feedUrl);
			contentValues.put("link", feedUrl);
			// Every call inserts the feed URL as a channel. channelId comes from the returned URI,
			// but only when a row can be read back through it.
			Uri uri = contentResolver.insert(ChannelColumns.channelsUri,
					contentValues);
			String now = DateUtils.formatNow();
			Cursor cursorChannel = contentResolver.query(uri, null, null, null,
					null);
			// A null or empty cursor leaves channelId unchanged and doRefresh false, so nothing is
			// fetched.
			if ((cursorChannel != null) && (cursorChannel.moveToFirst())) {
				this.channelId = ContentUris.parseId(uri);
				if (forceRefresh) {
					doRefresh = true;
				} else {
					String lastUpdate = cursorChannel
							.getString(cursorChannel
									.getColumnIndexOrThrow("last_update"));
					if ((lastUpdate == null) || (lastUpdate.equals(""))) {
						doRefresh = true;
					} else {
						Date lastUpdateDate = DateUtils.parseDate(lastUpdate);
						if (lastUpdateDate == null) {
							doRefresh = true;
						} else {
							// Refresh only when the last update is more than five minutes old
							Calendar calendar = Calendar.getInstance();
							calendar.setTime(lastUpdateDate);
							calendar.add(Calendar.MINUTE, 5);
							Date compareDate = calendar.getTime();
							// compare starts at -1, so the refresh goes ahead if either date is
							// null.
							int compare = -1;
							Date checkDate = DateUtils.parseDate(now);
							if ((compareDate != null) && (checkDate != null)) {
								compare = compareDate.compareTo(checkDate);
							}
							if (compare < 0) {
								doRefresh = true;

							}

						}
					}
				}
			}
			if (cursorChannel != null) {
				cursorChannel.close();
			}
			if (doRefresh) {
				// This call is skipped on a forced refresh, that is, from the menu.
				if ((!forceRefresh) && (this.pullRefreshList != null)) {
					this.pullRefreshList.setRefreshing();
				}
				IntentFilter processedFilter = new IntentFilter(
						"com.mivorio.dev173525.app180832.intent.action.FEED_PROCESSED");
				processedFilter.addCategory("android.intent.category.DEFAULT");

				// Once set, this blocks further requestFeed calls until the receiver unregisters
				// itself after FEED_PROCESSED.
				this.responseReceiver = new RSSResponseReceiver(this);
				registerReceiver(this.responseReceiver, processedFilter);
				// last_update is cleared while the fetch runs and is only restamped by the
				// response receiver. If the activity pauses first, the empty value makes the next
				// requestFeed fetch again.
				ContentValues values = new ContentValues();
				values.put("last_update", "");
				contentResolver.update(ChannelColumns.channelsUri, values,
						"_id=?", new String[] { this.channelId + "" });
				Intent intent = new Intent(this, RssService.class);
				intent.putExtra("URL", feedUrl);
				intent.putExtra("CHANNEL_ID", this.channelId);
				intent.putExtra("MEDIA_SUPPORT", this.mediaSupport);
				intent.putExtra("YOU_TUBE_FEED", this.youTubeFeed);
				startService(intent);

			} else {
				unregisterResponseReceiver();
			}

		}

	}

	/**
	 * Returns content, falling back to description and then summary when a column is null or
	 * empty. It gives "" only when summary is null too. For example, content "" and description
	 * null with summary "x" returns "x".
	 */
	private static String getEntryText(Cursor cur) {
		String text = cur.getString(cur.getColumnIndexOrThrow("content"));
		if ((text == null) || (text.equals(""))) {
			text = cur.getString(cur.getColumnIndexOrThrow("description"));
		}
		if ((text == null) || (text.equals(""))) {
			text = cur.getString(cur.getColumnIndexOrThrow("summary"));
			if (text == null) {
				text = "";
			}
		}
		return text;

	}

	protected void onListItemClick(ListView parent, View view, int position,
			long id) {
		Intent intent = null;
		// Header rows give a negative position and are ignored, but the click still reaches the
		// superclass.
		int itemPosition = position + this.positionOffset;
		if (itemPosition >= 0) {
			Cursor cur = this.itemCursor;
			cur.moveToPosition(itemPosition);
			String link = cur.getString(cur.getColumnIndexOrThrow("link"));
			// For YouTube feeds the video id is the v query parameter of the entry link. With an
			// id, a vnd.youtube URI is opened; without one, media_link is opened, or link when
			// media_link is empty.
			if (this.youTubeFeed) {
				String mediaLink = cur.getString(cur
						.getColumnIndexOrThrow("media_link"));
				if ((mediaLink == null) || (mediaLink.equals(""))) {
					mediaLink = link;
				}
				Uri uri = Uri.parse(link);
				String videoId = uri.getQueryParameter("v");
				if (videoId != null) {
					intent = new Intent("android.intent.action.VIEW", Uri
							.parse("vnd." + "youtube" + ":" + videoId));
					intent.putExtra("VIDEO_ID", videoId);
					// Fall back to the plain link when no app handles the YouTube scheme
					if (getPackageManager().queryIntentActivities(intent,
							PackageManager.MATCH_DEFAULT_ONLY).size() == 0) {

						uri = Uri.parse(link);
						intent = new Intent("android.intent.action.VIEW",
								uri);

					}
				
				} else {
					intent = new Intent("android.intent.action.VIEW", Uri
							.parse(mediaLink));
				}
			
			} else {
				// The first two actions both open RSSContentActivity and differ only in the
				// OPEN_LINK_IN_APP extra. The browser action reports its own failure and leaves
				// intent null.
				switch (this.clickAction) {

					case SHOW_RSS_CONTENT :

						intent = new Intent(this, RSSContentActivity.class);
						intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						intent.putExtra("title", cur.getString(cur
								.getColumnIndexOrThrow("title")));
						intent.putExtra("link", link);
						intent.putExtra("description",
								getEntryText(cur));
						intent.putExtra("OPEN_LINK_IN_APP", false);
						intent.putExtra("POSITION", itemPosition);
						intent.putExtra("CHANNELID", this.channelId);
						break;

					case OPEN_LINK_IN_APP :

						intent = new Intent(this, RSSContentActivity.class);
						intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						intent.putExtra("title", cur.getString(cur
								.getColumnIndexOrThrow("title")));
						intent.putExtra("link", link);
						intent.putExtra("description",
								getEntryText(cur));
						intent.putExtra("OPEN_LINK_IN_APP", true);
						intent.putExtra("POSITION", itemPosition);
						intent.putExtra("CHANNELID", this.channelId);
						break;

					case OPEN_LINK_IN_BROWSER :
						try {
							ExternalLinkOpener.openLink(this, link);
						} catch (ActivityNotFoundException e) {
							Toast.makeText(this, "Error loading URL",
									Toast.LENGTH_SHORT).show();
						}
						break;

					default :
						break;
				}

			}
			if (intent != null) {
				try {
					startActivity(intent);
				} catch (ActivityNotFoundException e) {
					if (this.youTubeFeed) {
						intent = new Intent("android.intent.action.VIEW", Uri
								.parse(link));
						try {
							startActivity(intent);
						} catch (Exception ee) {
						}
					}
				}
			}
	
		}
		super.onListItemClick(parent, view, position, id);
		
	}

	
	protected Dialog onCreateDialog(int id) {
		Dialog dialog;
		switch (id) {
		// Dialog id 0 is the About dialog.
		case 0:
			dialog = AboutDialogFactory.create(this);
			break;
		default:
			dialog = super.onCreateDialog(id);
		}
		return dialog;
	}

	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getSupportMenuInflater();
		inflater.inflate(R.menu.rss_list_options_menu, menu);
		inflater.inflate(R.menu.default_options_menu, menu);
		this.refreshItem = menu.findItem(R.id.refresh);
		// Replays a showRefreshing request that came in before refreshItem existed.
		if (this.refreshPending) {
			showRefreshing();
		}
		return super.onCreateOptionsMenu(menu);
	}

	public boolean onOptionsItemSelected(MenuItem item) {
		boolean handled = true;
		switch (item.getItemId()) {

			case R.id.refresh :
				// Forces a fetch, though requestFeed still does nothing while another fetch is
				// running.
				requestFeed(true);
				break;

			default :
				// ActivityHelper gets the item first, then the superclass; the method returns
				// false only when neither handles it.
				boolean normHandled = ActivityHelper.handleOptionsItem(this,
						item);
				if (!normHandled) {
					normHandled = super.onOptionsItemSelected(item);
				}
				if (!normHandled) {
					handled = false;
				}
		}
		return handled;

	}

	protected void onStart() {
		super.onStart();
		getSupportActionBar();
		return;
	}

	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// When the list is missing, the state stored earlier (possibly null) is written instead.
		if (this.pullRefreshList != null) {
			this.listState = this.pullRefreshList
					.getRefreshableView().onSaveInstanceState();
		}
		outState.putParcelable("listState", this.listState);
		return;
	}

	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		// Only stored here; onResume applies it to the list and then clears it.
		this.listState = savedInstanceState
				.getParcelable("listState");
		super.onRestoreInstanceState(savedInstanceState);
		return;
	}

	protected void onResume() {
		super.onResume();
		// Registers only when startReceiver is null; onPause nulls it, so each resume registers it
		// exactly once.
		registerStartReceiver();
		if (this.listState != null) {
			if (this.pullRefreshList != null) {
				this.pullRefreshList.getRefreshableView()
						.onRestoreInstanceState(this.listState);
			}
			this.listState = null;
		}
		// Staleness is checked again on every resume.
		requestFeed(false);
		return;

	}

	protected void onPause() {
		super.onPause();
		// Both receivers are removed and the service is stopped. A fetch cut off here leaves
		// last_update empty, so the next resume fetches again.
		if (this.startReceiver != null) {
			unregisterReceiver(this.startReceiver);
			this.startReceiver = null;
		}
		unregisterResponseReceiver();
		hideRefreshing();
		stopService(new Intent(this, RssService.class));
		return;

	}

	/**
	 * Before the menu is created refreshItem is null, so the request is only recorded in
	 * refreshPending.
	 */
	protected final void showRefreshing() {
		if (this.refreshItem != null) {
			this.refreshItem
					.setActionView(R.layout.actionbar_indeterminate_progress);
			this.refreshPending = false;
		} else {
			this.refreshPending = true;

		}

	}

	protected final void hideRefreshing() {

		if (this.refreshItem != null) {
			this.refreshItem.setActionView(null);
		}
		if (this.pullRefreshList != null) {
			this.pullRefreshList.onRefreshComplete();
		}
		// Cleared so that a later onCreateOptionsMenu does not show progress for a fetch that has
		// finished.
		this.refreshPending = false;
		return;

	}

	protected final void shareItem(int position) {

		// Uses the same offset as clicks, so header positions share nothing.
		position += this.positionOffset;
		if (position >= 0) {
			Cursor cur = this.itemCursor;
			cur.moveToPosition(position);

			Intent shareIntent = new Intent("android.intent.action.SEND");
			shareIntent.setType("text/plain");

			String link = cur.getString(cur.getColumnIndexOrThrow("link"));
			if (!link.equals("")) {
				link = link + ": ";
			}
			shareIntent.putExtra("android.intent.extra.TEXT", link);
			startActivity(Intent.createChooser(shareIntent, getString(R.string.share_using)));
		}
		return;

	}

}
