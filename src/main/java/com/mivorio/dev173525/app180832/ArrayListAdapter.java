/*
 * Backs a dashboard list with one row per entry of activity_titles. Each row pairs its title with
 * the icon and subtitle at the same index, so the icon and subtitle arrays must be at least as
 * long as the title array. Rows are reused through a ViewHolder stored as the view's tag. Each
 * thumbnail first shows the array icon, then asks ImageLoader for that position. A drawable
 * returned at once replaces the icon; otherwise an IndexedImageCallback receives the view and
 * position, with the position left in the view's tag.
 */
package com.mivorio.dev173525.app180832;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.concurrent.ConcurrentHashMap;

public class ArrayListAdapter extends BaseAdapter {

	private static final ConcurrentHashMap thumbnailCache = new ConcurrentHashMap(
			15);

	protected final LayoutInflater inflater;

	protected int layoutRes;

	protected int subtitleViewId;

	private Context context;

	protected int thumbnailViewId;

	protected int titleViewId;

	private TypedArray iconArray;

	private String[] titles;

	private String[] subtitles;

	private ImageLoader imageLoader = null;
	
	private Bitmap placeholder = null;

	/**
	 * secondary_color when it exists; otherwise a fixed fallback, because the return inside the
	 * try skips the last assignment only on success.
	 */
	private int accentColor;

	public ArrayListAdapter(Context context) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.layoutRes = R.layout.mivorio_dashboard_list_row;
		this.thumbnailViewId = R.id.dashboard_thumbnail;
		this.titleViewId = R.id.dashboard_title;
		this.subtitleViewId = R.id.dashboard_subtitle;
		Resources resources = context.getResources();
		if (resources != null) {
			this.iconArray = resources.obtainTypedArray(R.array.activity_icons);
			this.titles = resources.getStringArray(R.array.activity_titles);
			this.subtitles = resources
					.getStringArray(R.array.activity_subtitles);
			this.imageLoader = ImageLoader.getInstance(context);
			try {
				this.accentColor = resources.getColor(R.color.secondary_color);
				return;
			} catch (Resources.NotFoundException ignored) {
			}
		}
		this.accentColor = -16743231;
	}

	/**
	 * Ids are the positions themselves; this holds because the arrays are fixed once loaded.
	 */
	public boolean hasStableIds() {
		return true;
	}

	public long getItemId(int position) {
		return position;
	}

	public int getCount() {
		return this.titles.length;
	}

	public Object getItem(int position) {
		return null;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		ViewHolder holder;
		if (view == null) {
			// A holder is created and stored only for newly inflated rows; recycled rows reuse the
			// holder already in their tag.
			view = this.inflater.inflate(this.layoutRes, parent, false);
			if (view != null) {
				holder = new ViewHolder();
				holder.titleView = ((TextView) view
						.findViewById(this.titleViewId));
				holder.subtitleView = ((TextView) view
						.findViewById(this.subtitleViewId));
				holder.thumbView = ((ImageView) view
						.findViewById(this.thumbnailViewId));
				view.setTag(holder);
			}
		}
		if (view != null) {
			holder = (ViewHolder) view.getTag();
			if (holder != null) {
				if (holder.thumbView != null) {
					holder.thumbView.setImageDrawable(this.iconArray
							.getDrawable(position));
				
					IndexedImageCallback	callback = new IndexedImageCallback(holder.thumbView,position);
					
					// The tag records which position the view is waiting for, and a synchronous
					// result clears it again.
					holder.thumbView.setTag(position);
					Drawable drawable = this.imageLoader.load(position,callback);
					if(drawable != null){
						holder.thumbView.setImageDrawable(drawable);
						holder.thumbView.setTag(null);
					}
				}
				if (holder.subtitleView != null) {
					String subtitle = this.subtitles[position];
					holder.subtitleView.setText(subtitle);
					// Visibility is set in both branches so that a recycled row does not keep the
					// hidden or shown state of its previous position.
					if (subtitle.equals(""))
						holder.subtitleView.setVisibility(View.GONE);
					else {
						holder.subtitleView.setVisibility(View.VISIBLE);
				
					}
				}
				if (holder.titleView != null)
					holder.titleView.setText(this.titles[position]);
			}
		}
		return view;
	}
}
