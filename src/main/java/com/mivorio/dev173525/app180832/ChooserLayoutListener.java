package com.mivorio.dev173525.app180832;

import android.view.ViewTreeObserver;

    final class ChooserLayoutListener
        implements ViewTreeObserver.OnGlobalLayoutListener
    {

        @Override
        public void onGlobalLayout()
        {
            // This runs after every global layout but acts only while the popup shows. It dismisses
            // the popup when this view is not shown and otherwise shows it again.
            if(chooserView.isShowingPopup())
            {
                if(!chooserView.isShown())
                    chooserView.getListPopupWindow().dismiss();
                else
                {
                    chooserView.getListPopupWindow().show();
                    // The provider is optional and is notified only when set.
                    if(chooserView.provider != null)
                        chooserView.provider.subUiVisibilityChanged(true);
                }
            }
        }

        final ActivityChooserView chooserView;

        ChooserLayoutListener(ActivityChooserView chooserView)
        {
            this.chooserView = chooserView;
        }

    }
