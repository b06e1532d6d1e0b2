package com.mivorio.dev173525.app180832;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.widget.ImageView;

import com.actionbarsherlock.view.ActionProvider;
import com.actionbarsherlock.view.SubMenu;

/**
 * The share action: an ActivityChooserView over the apps that answer the share intent, ranked by
 * the choices kept in historyName. In the overflow menu the same apps come as a sub-menu.
 */
public class ShareActionProvider extends ActionProvider
{
	final Context context;
	final String historyName = "share_history.xml";
	/**
	 * Optional; ShareChoiceForwarder lets every choice through while it is null.
	 */
	OnChooseActivityListener choiceListener;

	public ShareActionProvider(Context context)
	{
		super(context);
		this.context = context;
	}

	@Override
	public View onCreateActionView()
	{
		ActivityChooserView view = new ActivityChooserView(context);
		view.adapter.setDataModel(ActivityChooserModel.getInstance(context, historyName));
		view.provider = this;
		ImageView image = (ImageView) view.expandActivityButton.findViewById(R.id.abs__image);
		image.setImageResource(R.drawable.abs__ic_menu_share_holo_light);
		return view;
	}

	@Override
	public boolean hasSubMenu()
	{
		return true;
	}

	@Override
	public void onPrepareSubMenu(SubMenu subMenu)
	{
		subMenu.clear();
		ActivityChooserModel model = ActivityChooserModel.getInstance(context, historyName);
		PackageManager packageManager = context.getPackageManager();
		// Item ids are model indexes, which ShareMenuItemClickListener chooses by.
		for (int i = 0; i < model.getActivityCount(); i++)
		{
			ResolveInfo info = model.getResolveInfo(i);
			subMenu.add(0, i, i, info.loadLabel(packageManager)).setIcon(info.loadIcon(packageManager))
					.setOnMenuItemClickListener(new ShareMenuItemClickListener(this));
		}
	}

	final void setShareIntent(Intent intent)
	{
		ActivityChooserModel model = ActivityChooserModel.getInstance(context, historyName);
		model.setOnChooseListener(new ShareChoiceForwarder(this));
		model.setIntent(intent);
	}
}
