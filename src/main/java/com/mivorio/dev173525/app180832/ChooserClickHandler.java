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
                chooserView.b();
                if(chooserView.o)
                {
                    // When o is set, picking row i > 0 calls setDefaultActivity(i), and row 0 does
                    // nothing.
                    if(i > 0)
                        chooserView.b.getDataModel().setDefaultActivity(i);
                } else
                {
                    // This uses the same offset as getItem: with the default hidden, position i
                    // maps to model index i + 1.
                    if(!chooserView.b.isShowDefaultActivity())
                        i++;
                    Intent intent = chooserView.b.getDataModel().chooseActivity(i);
                    if(intent != null)
                        chooserView.s.startActivity(intent);
                }
                return;
            case 1:
                ActivityChooserView.access$2500(chooserView, Integer.MAX_VALUE);
                return;
            default:
                throw new IllegalArgumentException();
            }
        }

        @Override
        public void onClick(View view)
        {
            // Only views h and f are handled; any other view throws IllegalArgumentException.
            if(view == chooserView.h)
            {
                chooserView.b();
                // The default is looked up by its model index before chooseActivity is called. A
                // null intent starts nothing.
                ResolveInfo resolveinfo = chooserView.b.getDefaultActivity();
                int i = chooserView.b.getDataModel().getActivityIndex(resolveinfo);
                Intent intent = chooserView.b.getDataModel().chooseActivity(i);
                if(intent != null)
                    chooserView.s.startActivity(intent);
            } else
            {
                if(view != chooserView.f)
                    throw new IllegalArgumentException();
                chooserView.o = false;
                ActivityChooserView.access$2500(chooserView, chooserView.p);
            }
        }

        @Override
        public boolean onLongClick(View view)
        {
            if(view != chooserView.h)
                throw new IllegalArgumentException();
            // A long press with zero rows is still consumed but does nothing.
            if(chooserView.b.getCount() > 0)
            {
                chooserView.o = true;
                ActivityChooserView.access$2500(chooserView, chooserView.p);
            }
            return true;
        }

        @Override
        public void onDismiss()
        {
            // Both listeners are optional, and each is notified only when set.
            if(chooserView.n != null)
                chooserView.n.onDismiss();
            if(chooserView.a != null)
                chooserView.a.subUiVisibilityChanged(false);
        }

        final ActivityChooserView chooserView;

        ChooserClickHandler(ActivityChooserView chooserView)
        {
            this.chooserView = chooserView;
        }

    }
