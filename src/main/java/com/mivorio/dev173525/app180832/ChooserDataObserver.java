package com.mivorio.dev173525.app180832;

import android.database.DataSetObserver;

    /**
     * Relays change and invalidation events from the observed data set to chooserView.b as the
     * matching notifications.
     */
    final class ChooserDataObserver extends DataSetObserver
    {

        @Override
        public void onChanged()
        {
            super.onChanged();
            chooserView.b.notifyDataSetChanged();
        }

        @Override
        public void onInvalidated()
        {
            super.onInvalidated();
            chooserView.b.notifyDataSetInvalidated();
        }

        final ActivityChooserView chooserView;

        ChooserDataObserver(ActivityChooserView chooserView)
        {
            this.chooserView = chooserView;
        }

    }
