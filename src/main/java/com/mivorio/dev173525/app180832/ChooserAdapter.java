/*
 * Supplies the chooser popup's rows from an ActivityChooserModel: one row per activity, minus the
 * default when it is hidden, capped at maxActivityCount, plus an optional footer row at the end.
 * Row type 0 shows an activity's icon and label from its ResolveInfo, and type 1 is the "see all"
 * footer. Each setter calls notifyDataSetChanged only when a value changes. getCount, getItem and
 * getView read dataModel directly, so a model must be set before the list asks for rows.
 */
package com.mivorio.dev173525.app180832;

import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

    final class ChooserAdapter extends BaseAdapter
    {

        /**
         * The observer is moved from the current model to the new one, but only
         * while the view is shown. A null model only drops the old registration. Either way the
         * list is refreshed.
         */
        public void setDataModel(ActivityChooserModel model)
        {
            ActivityChooserModel previousModel = dataModel;
            if(previousModel != null && chooserView.isShown())
                try {
                    previousModel.unregisterObserver(chooserView.modelObserver);
                } catch (IllegalStateException ignored) {
                    // the observer was not registered
                }
            dataModel = model;
            if(dataModel != null && chooserView.isShown())
                dataModel.registerObserver(chooserView.modelObserver);
            notifyDataSetChanged();
        }

        @Override
        public int getItemViewType(int i)
        {
            // Only the last position is the footer, and only while the footer is on; for example,
            // with the footer on and getCount() of 5, position 4 gives type 1 and positions 0 to 3
            // give type 0.
            int viewType = (!showFooterView || i != getCount() - 1) ? 0 : 1;
            return viewType;
        }

        @Override
        public int getViewTypeCount()
        {
            return 3;
        }

        @Override
        public int getCount()
        {
            int count = dataModel.getActivityCount();
            // A hidden default removes one row, then the cap applies, then the footer adds one;
            // for example, 6 activities with the default hidden give 5, capped to 4, plus the
            // footer gives 5.
            if(!showDefaultActivity && dataModel.getDefaultActivity() != null)
                count--;
            int j = Math.min(count, maxActivityCount);
            if(showFooterView)
                j++;
            return j;
        }

        @Override
        public Object getItem(int i)
        {
            switch(getItemViewType(i))
            {
            case 0:
                // With the default hidden, rows start one later in the model, so row 0 reads model
                // index 1; this matches the row removed in getCount.
                if(!showDefaultActivity && dataModel.getDefaultActivity() != null)
                    i++;
                return dataModel.getResolveInfo(i);
            case 1:
                return null;
            default:
                throw new IllegalArgumentException();
            }
        }

        @Override
        public long getItemId(int i)
        {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewgroup)
        {
            LayoutInflater layoutinflater;
            PackageManager packagemanager;
            switch(getItemViewType(i))
            {
            case 0:
                // A recycled view is reused only when its id is R.id.abs__list_item; any other
                // view is replaced by a newly inflated row.
                if(view == null || view.getId() != R.id.abs__list_item)
                {
                    layoutinflater = LayoutInflater.from(chooserView.getContext());
                    view = layoutinflater.inflate(R.layout.abs__activity_chooser_view_list_item, viewgroup, false);
                }
                packagemanager = chooserView.context.getPackageManager();
                ImageView imageview = (ImageView)view.findViewById(R.id.abs__icon);
                ResolveInfo resolveinfo = (ResolveInfo)getItem(i);
                imageview.setImageDrawable(resolveinfo.loadIcon(packagemanager));
                TextView textview = (TextView)view.findViewById(R.id.abs__title);
                textview.setText(resolveinfo.loadLabel(packagemanager));
                // The first row is activated only when activated states are supported, the default
                // is listed and highlighting is on. Other rows are reset so recycled views do not
                // keep the state.
                if(ActivityChooserView.activatedStateSupported && showDefaultActivity && i == 0 && highlightDefault)
                {
                    view.setActivated(true);
                } else
                {
                    if(ActivityChooserView.activatedStateSupported)
                        view.setActivated(false);
                }
                return view;
            case 1:
                // Id 1 marks a view as the footer row, so a recycled footer is returned as is and
                // keeps the title set when it was inflated.
                if(view == null || view.getId() != 1)
                {
                    layoutinflater = LayoutInflater.from(chooserView.getContext());
                    view = layoutinflater.inflate(R.layout.abs__activity_chooser_view_list_item, viewgroup, false);
                    view.setId(1);
                    TextView textview1 = (TextView)view.findViewById(R.id.abs__title);
                    textview1.setText(chooserView.context.getString(R.string.abs__activity_chooser_view_see_all));
                }
                return view;
            default:
                throw new IllegalArgumentException();
            }
        }

        public int measureContentWidth()
        {
            int contentWidth = 0;
            int oldMaxActivityCount = maxActivityCount;
            // The cap is lifted so every activity row is measured, and it is restored afterwards
            // so the list's normal count is unchanged once this returns.
            maxActivityCount = Integer.MAX_VALUE;
            // Unspecified specs, so each row reports its unconstrained size.
            int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            int count = getCount();
            View view = null;
            for(int position = 0; position < count; position++)
            {
                // One view is passed back in as the recycled view, so rows of the same type reuse
                // it instead of inflating one per position.
                view = getView(position, view, null);
                view.measure(widthMeasureSpec, heightMeasureSpec);
                contentWidth = Math.max(contentWidth, view.getMeasuredWidth());
            }

            maxActivityCount = oldMaxActivityCount;
            return contentWidth;
        }

        public void setMaxActivityCount(int i)
        {
            // Setting the same value again does not refresh the list.
            if(maxActivityCount != i)
            {
                maxActivityCount = i;
                notifyDataSetChanged();
            }
        }

        public ResolveInfo getDefaultActivity()
        {
            return dataModel.getDefaultActivity();
        }

        public void setShowFooter(boolean flag)
        {
            if(showFooterView != flag)
            {
                showFooterView = flag;
                notifyDataSetChanged();
            }
        }

        public int getHistorySize()
        {
            // Counts every activity in the model, without the default removal, cap or footer that
            // getCount applies.
            return dataModel.getActivityCount();
        }

        public int getMaxActivityCount()
        {
            return maxActivityCount;
        }

        public ActivityChooserModel getDataModel()
        {
            return dataModel;
        }

        public void setShowDefaultAndHighlight(boolean showDefault, boolean highlight)
        {
            if(showDefaultActivity != showDefault || highlightDefault != highlight)
            {
                showDefaultActivity = showDefault;
                highlightDefault = highlight;
                notifyDataSetChanged();
            }
        }

        public boolean isShowDefaultActivity()
        {
            return showDefaultActivity;
        }

        final ActivityChooserView chooserView;
        private ActivityChooserModel dataModel;
        /**
         * Rows shown before the footer; it starts at 4, and measureContentWidth lifts it only
         * while measuring.
         */
        private int maxActivityCount;
        private boolean showFooterView;
        /**
         * When false and the model has a default, that default is left out of the rows and
         * positions shift by one.
         */
        private boolean showDefaultActivity;
        /**
         * Activates row 0 in getView only together with showDefaultActivity and activated-state
         * support.
         */
        private boolean highlightDefault;

        ChooserAdapter(ActivityChooserView chooserView)
        {
            this.chooserView = chooserView;
            // Starts with four rows and the default shown; the footer and highlight flags start
            // false.
            maxActivityCount = 4;
            showDefaultActivity = true;
        }

    }
