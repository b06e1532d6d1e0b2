/*
 * Handles input for ActivityChooserView: taps on popup list rows, taps on the default and expand
 * buttons, a long press on the default button, and popup dismissal. The buttons set
 * chooserView.selectingDefaultActivity before opening the popup, and onItemClick reads it to
 * decide whether a tapped activity row becomes the new default or is launched. A tap on the footer
 * row reopens the popup.
 */
package com.mivorio.dev173525.app180832;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;

    final class ChooserClickHandler
        implements View.OnClickListener, View.OnLongClickListener, AdapterView.OnItemClickListener, PopupWindow.OnDismissListener
    {

        @Override
        public void onItemClick(AdapterView adapterview, View view, int i, long l)
        {
            ChooserAdapter chooseradapter = (ChooserAdapter)adapterview.getAdapter();
            switch(chooseradapter.getItemViewType(i))
            {
            case 0:
                // The popup closes first in both modes, before the default is changed or an
                // activity is launched.
                chooserView.dismissPopup();
                if(chooserView.selectingDefaultActivity)
                {
                    // While a new default is picked, row i > 0 calls setDefaultActivity(i), and row 0
                    // does nothing.
                    if(i > 0)
                        chooserView.adapter.getDataModel().setDefaultActivity(i);
                } else
                {
                    // With the default row hidden, row i is model index i + 1, the same shift
                    // ChooserAdapter.getItem applies.
                    if(!chooserView.adapter.isShowDefaultActivity())
                        i++;
                    Intent intent = chooserView.adapter.getDataModel().chooseActivity(i);
                    // A null intent starts nothing.
                    if(intent != null)
                        chooserView.context.startActivity(intent);
                }
                return;
            case 1:
                // Reopens the popup with Integer.MAX_VALUE in place of the initialActivityCount
                // that the buttons pass.
                ActivityChooserView.showPopup(chooserView, Integer.MAX_VALUE);
                return;
            default:
                throw new IllegalArgumentException();
            }
        }

        @Override
        public void onClick(View view)
        {
            // Only the default and expand buttons are handled; any other view throws IllegalArgumentException.
            if(view == chooserView.defaultActivityButton)
            {
                chooserView.dismissPopup();
                ResolveInfo resolveinfo = chooserView.adapter.getDefaultActivity();
                // The default's model index is looked up so chooseActivity receives a model
                // position, not a list row.
                int i = chooserView.adapter.getDataModel().getActivityIndex(resolveinfo);
                Intent intent = chooserView.adapter.getDataModel().chooseActivity(i);
                if(intent != null)
                    chooserView.context.startActivity(intent);
            } else
            {
                if(view != chooserView.expandActivityButton)
                    throw new IllegalArgumentException();
                // Clearing the flag makes later row taps launch activities instead of setting the
                // default.
                chooserView.selectingDefaultActivity = false;
                ActivityChooserView.showPopup(chooserView, chooserView.initialActivityCount);
            }
        }

        @Override
        public boolean onLongClick(View view)
        {
            if(view != chooserView.defaultActivityButton)
                throw new IllegalArgumentException();
            // The selection popup opens only if the adapter has at least one row; the long press
            // is consumed either way.
            if(chooserView.adapter.getCount() > 0)
            {
                chooserView.selectingDefaultActivity = true;
                ActivityChooserView.showPopup(chooserView, chooserView.initialActivityCount);
            }
            return true;
        }

        @Override
        public void onDismiss()
        {
            if(chooserView.onDismissListener != null)
                chooserView.onDismissListener.onDismiss();
            if(chooserView.provider != null)
                chooserView.provider.subUiVisibilityChanged(false);
        }

        final ActivityChooserView chooserView;

        ChooserClickHandler(ActivityChooserView chooserView)
        {
            this.chooserView = chooserView;
        }

    }
