/*
 * Binds cursor rows of RSS entries to list rows, filling title, summary, a relative or absolute
 * date and, in the media variant, a thumbnail. newView inflates a row and caches its child views
 * in an EntryViewHolder tag; bindView reads columns through indexes looked up once in the
 * constructor. Thumbnails come from a static cache of soft references keyed by entry URI,
 * otherwise from a ThumbnailLoadTask whose result refills that cache. onContentChanged keeps the
 * same entry at the top of the list when the data reloads.
 */
package com.mivorio.dev173525.app180832;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.lang.ref.SoftReference;
import java.text.DateFormat;
import java.util.Date;
import java.util.concurrent.ConcurrentHashMap;

public final class RssEntryAdapter extends CursorAdapter {
    /**
     * Shared by every adapter instance: PlaceholderImageGetter returns this transparent drawable
     * for each image in an HTML title, so inline images draw as nothing.
     */
    static ColorDrawable placeholderDrawable = new ColorDrawable(Color.TRANSPARENT);
    /**
     * Maps entry URI strings to SoftReferences of thumbnails; a key whose bitmap was reclaimed is
     * removed the next time bindView looks it up.
     */
    static final ConcurrentHashMap bitmapCache = new ConcurrentHashMap(15);
    static Html.ImageGetter imageGetter = new PlaceholderImageGetter();

    // Instance members
    Context context;
    private final LayoutInflater inflater;
    private int layoutRes;
    private int idColumn;
    private int titleColumn;
    private int summaryColumn;
    private int linkColumn;
    private int contentColumn;
    private int pubdateColumn;
    private int thumbColumn;
    private int titleViewId;
    private int descriptionViewId;
    private int dateViewId;
    private int thumbnailViewId;
    /**
     * Only the five-argument constructor sets this; while it is false, thumbColumn and
     * thumbnailViewId are never read.
     */
    private boolean showThumbnails = false;
    private ListView listView;
    /**
     * True when a header row sits before the cursor rows, so each list position is one more than
     * its cursor position.
     */
    private boolean hasHeaderView;

    /**
     * Caches a soft reference to the bitmap under the given key, if there is a bitmap.
     */
    static void addBitmapToCache(String key, Bitmap bitmap) {
        if (bitmap != null) {
            bitmapCache.put(key, new SoftReference(bitmap));
        }
    }

    public RssEntryAdapter(final Context context, final Cursor c, final ListView listView, boolean hasHeaderView) {
        // The true flag registers a content observer, so changes to the cursor's data call
        // onContentChanged, which here requeries through super.
        super(context, c, true);

        // Remember inputs
        this.context = context;
        this.inflater = LayoutInflater.from(context);

        // The default layout to use for views
        this.layoutRes = R.layout.rss_entry_row;
        
        // The default column indexes we are really interested in
        this.idColumn = c.getColumnIndexOrThrow(EntryColumns._ID);
        // getColumnIndexOrThrow makes construction throw if the cursor lacks any of these columns,
        // thumb included even for the plain layout.
        this.titleColumn = c.getColumnIndexOrThrow("title");
        this.summaryColumn = c.getColumnIndexOrThrow("summary");
        this.linkColumn = c.getColumnIndexOrThrow("link");
        this.contentColumn = c.getColumnIndexOrThrow("content");
        this.pubdateColumn = c.getColumnIndexOrThrow("pubdate");
        this.thumbColumn = c.getColumnIndexOrThrow("thumb");
    	
        // View holder ids
        this.titleViewId = R.id.entry_title;
        this.descriptionViewId = R.id.entry_description;
        this.dateViewId = R.id.entry_date;
        
        this.listView = listView;
        this.hasHeaderView = hasHeaderView;
    }

    /**
     * Chosen by passing a byte as the fifth argument; this variant uses the media row layout and
     * turns thumbnails on.
     */
    public RssEntryAdapter(final Context context, final Cursor c, final ListView listView, boolean hasHeaderView, byte b) {
        super(context, c, true);

        // Remember inputs
        this.context = context;
        this.inflater = LayoutInflater.from(context);

        // The default layout to use for views
        this.layoutRes = R.layout.rss_media_entry_row;
        
        // The default column indexes we are really interested in
        this.idColumn = c.getColumnIndexOrThrow(EntryColumns._ID);
        this.titleColumn = c.getColumnIndexOrThrow("title");
        this.summaryColumn = c.getColumnIndexOrThrow("summary");
        this.linkColumn = c.getColumnIndexOrThrow("link");
        this.contentColumn = c.getColumnIndexOrThrow("content");
        this.pubdateColumn = c.getColumnIndexOrThrow("pubdate");
        this.thumbColumn = c.getColumnIndexOrThrow("thumb");
    	
        // View holder ids
        this.titleViewId = R.id.entry_title;
        this.descriptionViewId = R.id.entry_description;
        this.dateViewId = R.id.entry_date;
        this.thumbnailViewId = R.id.thumbnail;
        this.showThumbnails = true;        
        
        this.listView = listView;
        this.hasHeaderView = hasHeaderView;
    }

    @Override
    public View newView(final Context context, final Cursor c, final ViewGroup parent) {
        // Attempt to inflate the layout
        View row = inflater.inflate(layoutRes, parent, false);

        // If we got a view then initialize it, otherwise just return null.
        if (row != null) {
            // Create some room for remembering where the views are
            final EntryViewHolder holder = new EntryViewHolder();

            // Remember the views
            holder.title = (TextView)row.findViewById(titleViewId);
            holder.summary = (TextView)row.findViewById(descriptionViewId);
            holder.date = (TextView)row.findViewById(dateViewId);
            // Without thumbnails the holder keeps a null thumbnail, which bindView checks before
            // touching it.
            if (showThumbnails) {
                holder.thumbnail = (ImageView)row.findViewById(thumbnailViewId);
            }
            else {
                holder.thumbnail = null;
            }

            // Stash the views in the row for later
            row.setTag(holder);
        }

        return row;
    }

    @Override
    public void bindView(final View view, final Context context, final Cursor c) {
        if (view != null && c != null) {
            final EntryViewHolder holder = (EntryViewHolder)view.getTag();
            if (holder != null) {
                // Recording the id lets onContentChanged tell which entry the top row showed.
                holder.entryId = c.getInt(idColumn);
                if (showThumbnails && (holder.thumbnail != null)) {
                    // Clearing the tag detaches any load task started for this recycled view, so
                    // that task's onPostExecute no longer matches and cannot overwrite this row.
                    holder.thumbnail.setTag(null);
                    
                    try {
                        // The URI is both the cache key and what ThumbnailLoadTask opens; e.g. id
                        // 42 gives the entries content URI ending in /42.
                        final Uri uri = ContentUris.withAppendedId(EntryColumns.entriesUri, c.getInt(idColumn));
                        if (uri != null) {
                            final String key = uri.toString();
                            Bitmap bitmap = null;
                            final SoftReference ref = (SoftReference)bitmapCache.get(key);
                            if (ref != null) {
                                bitmap = (Bitmap)ref.get();
                                if (bitmap == null) {
                                    // remove it from the cache since it isn't valid
                                    // because the reference is null - reclaimed
                                    bitmapCache.remove(key);
                                }
                            }
                            if (bitmap != null) {
                                holder.thumbnail.setImageBitmap(bitmap);
                                holder.thumbnail.setTag(null);
                            }
                            else {
                                final String s = c.getString(thumbColumn);
                                // A missing or empty thumb value means there is nothing to fetch,
                                // so the default feed image is shown instead.
                                if (s == null || s.equals("")) {
                                    holder.thumbnail.setImageResource(R.drawable.rss_feed_default);
                                }
                                else {
                                    // Clears the previous image so a recycled row does not show
                                    // another entry's thumbnail while the load runs.
                                    holder.thumbnail.setImageBitmap(null);
                                    final ThumbnailLoadTask task = new ThumbnailLoadTask(this, holder.thumbnail);
                                    holder.thumbnail.setTag(task); // the task relates to the imageview
                                    task.execute(uri);
                                }
                            }
                        }
                    }
                    catch (Exception e) {}
                }
                if (holder.title != null) {
                    final String title = c.getString(titleColumn);
                    if (title != null) {
                        // Titles are parsed as HTML, with any images replaced by the shared
                        // transparent placeholder.
                        holder.title.setText(Html.fromHtml(title, imageGetter, null));
                    }
                    else {
                        holder.title.setText("");
                    }
                }
                if (holder.summary != null) {
                    final String s = c.getString(summaryColumn);
                    if (s != null) {
                        // The summary is hidden when empty or identical to the title, so the same
                        // text is not shown twice.
                        if (s.equals(c.getString(titleColumn)) || s.equals("")) {
                            holder.summary.setVisibility(View.GONE);
                        }
                        else {
                            // Only leading whitespace is stripped; e.g. "  Hello world " becomes
                            // "Hello world ".
                            holder.summary.setText(s.replaceAll("^\\s+", ""));
                            if (holder.summary.getVisibility() != View.VISIBLE) {
                                holder.summary.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                    else {
                        holder.summary.setVisibility(View.GONE);
                    }
                }
                if (holder.date != null) {
                    final String s = c.getString(pubdateColumn);
                    if (s != null && !s.equals("")) {
                        // A date that DateUtils cannot parse leaves the date view empty.
                        final Date date = DateUtils.parseDate(s);
                        final Date now = new Date();
                        if (date != null) {
                            long diffms = now.getTime() - date.getTime();
                            boolean setWholeTime = true;
                            String dateText = null;
                            // Past dates get a relative label: under a minute in seconds, under an
                            // hour in minutes, under a day in hours, under three days in days plus
                            // a short time. Future dates give a negative difference and, like
                            // anything older, fall through to the medium date and short time.
                            if (diffms >= 0 && this.context  != null) {
                                if (diffms < 60 * 1000) {
                                    diffms /= 1000;
                                    // E.g. 45,300 ms becomes 45, used both to pick the plural form
                                    // and as the number shown.
                                    dateText = this.context.getResources().getQuantityString(R.plurals.seconds_ago, (int)diffms, diffms);
                                    setWholeTime = false;
                                }
                                else if (diffms < 60 * 60 * 1000) {
                                    diffms /= (60 * 1000);
                                    if (diffms >= 0) {
                                        dateText = this.context.getResources().getQuantityString(R.plurals.minutes_ago, (int)diffms, diffms);
                                        setWholeTime = false;
                                    }
                                }
                                else if (diffms < 24 * 60 * 60 * 1000) {
                                    diffms /= (60 * 60 * 1000);
                                    if (diffms >= 0) {
                                        dateText = this.context.getResources().getQuantityString(R.plurals.hours_ago, (int)diffms, diffms);
                                        setWholeTime = false;
                                    }
                                }
                                else if (diffms < 3 * 24 * 60 * 60 * 1000) {
                                    // E.g. 2.5 days, 216,000,000 ms, divides down to 2 whole days,
                                    // followed by the entry's time of day.
                                    diffms /= (24 * 60 * 60 * 1000);
                                    if (diffms >= 0) {
                                        dateText = this.context.getResources().getQuantityString(R.plurals.days_ago, (int)diffms, diffms);
                                        dateText += " - " + DateFormat.getTimeInstance(DateFormat.SHORT).format(date);
                                        setWholeTime = false;
                                    }
                                }
                            }
                            if (setWholeTime) {
                                dateText = DateFormat.getDateInstance(DateFormat.MEDIUM).format(date) + " - " + DateFormat.getTimeInstance(DateFormat.SHORT).format(date);
                            }
                            holder.date.setText(dateText);
                        }
                        else {
                            holder.date.setText("");
                        }
                    }
                    else {
                        holder.date.setText("");
                    }
                }
            }
        }
    }

    @Override
    protected void onContentChanged() {
        // Find which entry in the list is currently at the top of the list
        // view.
        int listViewTopIndex = 0;
        // -1 means no top entry was found, which skips restoring the position after the reload.
        int listViewTopEntryId = -1;
        if (listView != null) {
        	// Correct for the header entry.
        	listViewTopIndex = listView.getFirstVisiblePosition();
        	if (hasHeaderView) {
        		// With a header, list position 0 is the header itself, so a visible header gives
        		// -1 and nothing is remembered.
        		listViewTopIndex--;
        	}
            if (listViewTopIndex >= 0) {
                // Child 0 is the first visible row, the one at getFirstVisiblePosition.
                final View listViewTop = listView.getChildAt(0);
                if (listViewTop != null) {
                    final EntryViewHolder topViewHolder = ((EntryViewHolder)listViewTop.getTag());
                    if (topViewHolder != null) {
                        listViewTopEntryId = topViewHolder.entryId;
                    }
                }
            }
        }
        
        // Allow the data-set to change and update any UI that is based on that
        // data-set.
        super.onContentChanged();

        // Find the new index for the entry that was previously at the top of
        // the list view and use that in order to keep the list view in the
        // same place.
        if (listViewTopEntryId != -1 && listView != null) {
            // Walks the new cursor from the start, counting rows until the remembered id appears;
            // index is then that entry's new cursor position.
            final Cursor cursor = getCursor();
            if (cursor != null && !cursor.isClosed() && cursor.moveToFirst()) {
                int index = 0;
                do {
                    final int entryId = cursor.getInt(idColumn);
                    if (entryId == listViewTopEntryId) {
                        if (index != listViewTopIndex) {
                        	// Correct for the header entries.
                        	final int firstPosition = index - listViewTopIndex + listView.getFirstVisiblePosition();
                            // Compute how much it is scrolled.
                            final View listViewTop = listView.getChildAt(0);
                            // Reusing the old top child's offset keeps a partly scrolled row at
                            // the same pixel position.
                            final int top = listViewTop != null ? listViewTop.getTop() : 0;

                            listView.setSelectionFromTop(firstPosition, top);
                        }
                        // Only the first row with the remembered id is used.
                        break;
                    }
                    index++;
                } while (cursor.moveToNext());
            }
        }
    }
}
