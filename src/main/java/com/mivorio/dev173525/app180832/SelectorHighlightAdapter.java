package com.mivorio.dev173525.app180832;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * Adapter that gives every row built by the base adapter the light list selector background, so
 * rows show pressed and focused feedback.
 */
public final class SelectorHighlightAdapter extends ArrayListAdapter {

    /**
     * @param context The context
     */
    public SelectorHighlightAdapter(Context context) {
    	super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Delegate to the base adapter, then apply the list selector background
        final View view = super.getView(position, convertView, parent);
        if (view != null) {
        	// Set on every call, recycled rows included, so a reused convertView always ends up
        	// with the selector background.
        	view.setBackgroundResource(R.drawable.list_selector_holo_light);
        }
        return view;
    }
}
