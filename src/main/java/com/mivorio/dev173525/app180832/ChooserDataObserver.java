package com.mivorio.dev173525.app180832;

import android.database.DataSetObserver;

    /**
     * Relays change and invalidation events from the observed data set to chooserView.adapter as the
     * matching notifications.
     */
    final class ChooserDataObserver extends DataSetObserver
    {

        @Override
        public void onChanged()
        {
            super.onChanged();
            chooserView.adapter.notifyDataSetChanged();
        }

        @Override
        public void onInvalidated()
        {
            super.onInvalidated();
            chooserView.adapter.notifyDataSetInvalidated();
        }

        final ActivityChooserView chooserView;

        ChooserDataObserver(ActivityChooserView chooserView)
        {
            this.chooserView = chooserView;
        }

    }
