package com.mivorio.dev173525.app180832;

import android.database.DataSetObserver;

    /**
     * On any data change, this calls ActivityChooserView.updateAppearance on the owning view.
     * Invalidation is left to the base class.
     */
    final class ChooserSetObserver extends DataSetObserver
    {

        @Override
        public void onChanged()
        {
            super.onChanged();
            ActivityChooserView.updateAppearance(chooserView);
        }

        final ActivityChooserView chooserView;

        ChooserSetObserver(ActivityChooserView chooserView)
        {
            this.chooserView = chooserView;
        }

    }
