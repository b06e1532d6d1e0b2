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
 * adapter b takes from its MenuIntentBuilder. A long press on the default button opens the list
 * for picking a new default.
 */
final class ActivityChooserView extends FrameLayout
{
	/**
	 * Rows can show the activated state from API 11 on.
	 */
	static final boolean t = Build.VERSION.SDK_INT >= 11;
	final ChooserAdapter b;
	/**
	 * Registered on the model while this view is attached; relays its changes to b.
	 */
	final DataSetObserver k;
	final Context s;
	/**
	 * The default-activity button.
	 */
	final FrameLayout h;
	/**
	 * The expand button.
	 */
	final FrameLayout f;
	/**
	 * Set while the popup picks a new default activity instead of starting one.
	 */
	boolean o;
	/**
	 * Rows the popup lists before its "See all" footer.
	 */
	int p = 4;
	PopupWindow.OnDismissListener n;
	ActionProvider a;
	private final ChooserClickHandler clickHandler = new ChooserClickHandler(this);
	private final ChooserLayoutListener layoutListener = new ChooserLayoutListener(this);
	private IcsListPopupWindow popup;

	ActivityChooserView(Context context)
	{
		super(context);
		s = context;
		LayoutInflater.from(context).inflate(R.layout.abs__activity_chooser_view, this, true);
		h = (FrameLayout) findViewById(R.id.abs__default_activity_button);
		h.setOnClickListener(clickHandler);
		h.setOnLongClickListener(clickHandler);
		f = (FrameLayout) findViewById(R.id.abs__expand_activities_button);
		f.setOnClickListener(clickHandler);
		k = new ChooserDataObserver(this);
		b = new ChooserAdapter(this);
		b.registerDataSetObserver(new ChooserSetObserver(this));
	}

	@Override
	protected void onAttachedToWindow()
	{
		super.onAttachedToWindow();
		b.getDataModel().registerObserver(k);
	}

	@Override
	protected void onDetachedFromWindow()
	{
		super.onDetachedFromWindow();
		b.getDataModel().unregisterObserver(k);
		b();
	}

	final void b()
	{
		if (c())
		{
			f().dismiss();
			getViewTreeObserver().removeGlobalOnLayoutListener(layoutListener);
		}
	}

	final boolean c()
	{
		return f().isShowing();
	}

	final IcsListPopupWindow f()
	{
		if (popup == null)
		{
			popup = new IcsListPopupWindow(s);
			popup.setAdapter(b);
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
	 * default is being picked (o); then it is listed first and highlighted.
	 */
	static void access$2500(ActivityChooserView view, int maxActivityCount)
	{
		ChooserAdapter adapter = view.b;
		boolean defaultShown = view.h.getVisibility() == VISIBLE;
		adapter.setShowDefaultAndHighlight(view.o || !defaultShown, view.o);
		int listed = adapter.getHistorySize() - (adapter.isShowDefaultActivity() ? 0 : 1);
		adapter.setShowFooter(listed > maxActivityCount);
		adapter.setMaxActivityCount(maxActivityCount);
		IcsListPopupWindow popup = view.f();
		boolean wasShowing = popup.isShowing();
		popup.setContentWidth(adapter.measureContentWidth());
		popup.show();
		if (!wasShowing)
		{
			view.getViewTreeObserver().addOnGlobalLayoutListener(view.layoutListener);
			if (view.a != null)
				view.a.subUiVisibilityChanged(true);
		}
	}

	/**
	 * The expand button works while there are activities; the default button shows the top ranked
	 * one once something has been chosen.
	 */
	static void access$2800(ActivityChooserView view)
	{
		ChooserAdapter adapter = view.b;
		view.f.setEnabled(adapter.getHistorySize() > 0);
		if (adapter.getHistorySize() > 0 && !adapter.getDataModel().historyRecords.isEmpty())
		{
			view.h.setVisibility(VISIBLE);
			ImageView image = (ImageView) view.h.findViewById(R.id.abs__image);
			image.setImageDrawable(adapter.getDefaultActivity().loadIcon(view.s.getPackageManager()));
		}
		else
			view.h.setVisibility(GONE);
	}
}
