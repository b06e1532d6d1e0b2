package com.mivorio.dev173525.app180832;

import android.content.Context;
import android.database.DataSetObserver;
import android.os.Build;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.actionbarsherlock.internal.widget.IcsListPopupWindow;
import com.actionbarsherlock.view.ActionProvider;

/**
 * The share action's view, built on ActionBarSherlock's abs__activity_chooser_view: one button
 * starts the default (top ranked) activity, the other opens a popup list of the activities the
 * adapter takes from its ActivityChooserModel. A long press on the default button opens the list
 * for picking a new default.
 */
final class ActivityChooserView extends FrameLayout
{
	/**
	 * Rows can show the activated state from API 11 on.
	 */
	static final boolean activatedStateSupported = Build.VERSION.SDK_INT >= 11;
	final ChooserAdapter adapter;
	/**
	 * Registered on the model while this view is attached; relays its changes to the adapter.
	 */
	final DataSetObserver modelObserver;
	final Context context;
	/**
	 * The default-activity button.
	 */
	final FrameLayout defaultActivityButton;
	/**
	 * The expand button.
	 */
	final FrameLayout expandActivityButton;
	/**
	 * Set while the popup picks a new default activity instead of starting one.
	 */
	boolean selectingDefaultActivity;
	/**
	 * Rows the popup lists before its "See all" footer.
	 */
	int initialActivityCount = 4;
	PopupWindow.OnDismissListener onDismissListener;
	ActionProvider provider;
	private final ChooserClickHandler clickHandler = new ChooserClickHandler(this);
	private final ChooserLayoutListener layoutListener = new ChooserLayoutListener(this);
	private IcsListPopupWindow popup;

	ActivityChooserView(Context context)
	{
		super(context);
		this.context = context;
		LayoutInflater.from(context).inflate(R.layout.abs__activity_chooser_view, this, true);
		defaultActivityButton = (FrameLayout) findViewById(R.id.abs__default_activity_button);
		defaultActivityButton.setOnClickListener(clickHandler);
		defaultActivityButton.setOnLongClickListener(clickHandler);
		expandActivityButton = (FrameLayout) findViewById(R.id.abs__expand_activities_button);
		expandActivityButton.setOnClickListener(clickHandler);
		modelObserver = new ChooserDataObserver(this);
		adapter = new ChooserAdapter(this);
		adapter.registerDataSetObserver(new ChooserSetObserver(this));
	}

	@Override
	protected void onAttachedToWindow()
	{
		super.onAttachedToWindow();
		adapter.getDataModel().registerObserver(modelObserver);
	}

	@Override
	protected void onDetachedFromWindow()
	{
		super.onDetachedFromWindow();
		adapter.getDataModel().unregisterObserver(modelObserver);
		dismissPopup();
	}

	final void dismissPopup()
	{
		if (isShowingPopup())
		{
			getListPopupWindow().dismiss();
			getViewTreeObserver().removeGlobalOnLayoutListener(layoutListener);
		}
	}

	final boolean isShowingPopup()
	{
		return getListPopupWindow().isShowing();
	}

	final IcsListPopupWindow getListPopupWindow()
	{
		if (popup == null)
		{
			popup = new IcsListPopupWindow(context);
			popup.setAdapter(adapter);
			popup.setAnchorView(this);
			popup.setModal(true);
			popup.setOnItemClickListener(clickHandler);
			popup.setOnDismissListener(clickHandler);
		}
		return popup;
	}

	/**
	 * Lists at most maxActivityCount activities, and the "See all" footer when more are left.
	 * The default activity is left out of the list while it has its own button, unless a new
	 * default is being picked (selectingDefaultActivity); then it is listed first and highlighted.
	 */
	static void showPopup(ActivityChooserView view, int maxActivityCount)
	{
		ChooserAdapter adapter = view.adapter;
		boolean defaultShown = view.defaultActivityButton.getVisibility() == VISIBLE;
		adapter.setShowDefaultAndHighlight(view.selectingDefaultActivity || !defaultShown, view.selectingDefaultActivity);
		int listed = adapter.getHistorySize() - (adapter.isShowDefaultActivity() ? 0 : 1);
		adapter.setShowFooter(listed > maxActivityCount);
		adapter.setMaxActivityCount(maxActivityCount);
		IcsListPopupWindow popup = view.getListPopupWindow();
		boolean wasShowing = popup.isShowing();
		popup.setContentWidth(adapter.measureContentWidth());
		popup.show();
		if (!wasShowing)
		{
			view.getViewTreeObserver().addOnGlobalLayoutListener(view.layoutListener);
			if (view.provider != null)
				view.provider.subUiVisibilityChanged(true);
		}
	}

	/**
	 * The expand button works while there are activities; the default button shows the top ranked
	 * one once something has been chosen.
	 */
	static void updateAppearance(ActivityChooserView view)
	{
		ChooserAdapter adapter = view.adapter;
		view.expandActivityButton.setEnabled(adapter.getHistorySize() > 0);
		if (adapter.getHistorySize() > 0 && !adapter.getDataModel().historyRecords.isEmpty())
		{
			view.defaultActivityButton.setVisibility(VISIBLE);
			ImageView image = (ImageView) view.defaultActivityButton.findViewById(R.id.abs__image);
			image.setImageDrawable(adapter.getDefaultActivity().loadIcon(view.context.getPackageManager()));
		}
		else
			view.defaultActivityButton.setVisibility(GONE);
	}
}
