package com.mivorio.dev173525.app180832;

import android.view.ViewTreeObserver;

    final class ChooserLayoutListener
        implements ViewTreeObserver.OnGlobalLayoutListener
    {

        @Override
        public void onGlobalLayout()
        {
            // This runs after every global layout but acts only while c() is true. It dismisses
            // f() when this view is not shown and otherwise shows it again.
            if(chooserView.c())
            {
                if(!chooserView.isShown())
                    chooserView.f().dismiss();
                else
                {
                    chooserView.f().show();
                    // The a field is optional and is notified only when set.
                    if(chooserView.a != null)
                        chooserView.a.subUiVisibilityChanged(true);
                }
            }
        }

        final ActivityChooserView chooserView;

        ChooserLayoutListener(ActivityChooserView chooserView)
        {
            this.chooserView = chooserView;
        }

    }
