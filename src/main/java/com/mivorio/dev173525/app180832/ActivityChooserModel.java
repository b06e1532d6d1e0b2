/*
 * Keeps one shared model per history file name. The model holds the activities that resolve a
 * launch intent and ranks them against a list of past choices, notifying registered observers when
 * either changes. getInstance creates or returns the cached model and queues a background read of
 * the history file on the first call. setIntent fills the activity list from the package manager.
 * chooseActivity and setDefaultActivity append weighted records; each append trims the list,
 * queues a background write and re-ranks. Queued reads and writes run one after another on one
 * shared thread, and dataLock guards the activity and history lists.
 */
package com.mivorio.dev173525.app180832;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.database.DataSetObservable;
import android.os.Handler;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

class ActivityChooserModel extends DataSetObservable {
    static final String TAG = ActivityChooserModel.class.getSimpleName();
    private static final Object instanceLock = new Object();
    /**
     * Caches one model per file name, with a null or empty name cached like any other key; guarded
     * by instanceLock.
     */
    private static final Map instances = new HashMap();
    /**
     * A single worker thread runs queued history reads and writes one after another, in the order
     * they were queued.
     */
    private static final Executor executor = Executors.newSingleThreadExecutor();
    final Object dataLock = new Object();
    final Context context;
    final String historyFileName;
    private final List activities = new ArrayList();
    final List historyRecords = new ArrayList();
    private ResultsCallback dataUpdater = new ActivityRanker(this);
    /**
     * Upper bound on kept history records; trimHistory drops the oldest ones beyond it.
     */
    private int maxHistorySize = 50;
    /**
     * getInstance queues a read only while both historyReadPending and historyChanged are true;
     * both start true, so the first getInstance call queues one.
     */
    private boolean historyReadPending = true;
    private boolean historyLoaded = false;
    /**
     * Set when records are added or trimmed, and cleared when a write is queued.
     */
    boolean historyChanged = true;
    final Handler handler = new Handler();
    private Intent launchIntent;
    private OnChooseActivityListener chooseListener;

    private ActivityChooserModel(Context context, String fileName) {
        // Only the application context is kept, so the statically cached model does not hold the
        // caller's context.
        this.context = context.getApplicationContext();
        // Adds the .xml suffix when it is missing: "history" becomes "history.xml" and
        // "history.xml" stays. A null or empty name stays as is, and no file read or write is ever
        // queued for it.
        if(!TextUtils.isEmpty(fileName) && !fileName.endsWith(".xml")) {
            this.historyFileName = fileName + ".xml";
        } else {
            this.historyFileName = fileName;
        }

    }

    public static ActivityChooserModel getInstance(Context context, String fileName) {
        synchronized(instanceLock) {
            // Models are keyed by the name as passed, before the suffix is added.
            ActivityChooserModel model = (ActivityChooserModel)instances.get(fileName);
            if(model == null) {
                model = new ActivityChooserModel(context, fileName);
                instances.put(fileName, model);
            }

            synchronized(model.dataLock) {
                // Start reading the stored history once, in the background
                if(model.historyReadPending && model.historyChanged) {
                    // Clearing the pending flag stops later calls from queueing another read, and
                    // setting historyLoaded lets addHistoryRecord queue writes.
                    model.historyReadPending = false;
                    model.historyLoaded = true;
                    if(!TextUtils.isEmpty(model.historyFileName)) {
                        executor.execute(new ReadHistoryTask(model));
                    }
                }

                return model;
            }
        }
    }

    public final void setIntent(Intent intent) {
        synchronized(this.dataLock) {
            // Compares by reference: passing the same Intent object again does nothing, while an
            // equal but distinct object reloads the list.
            if(this.launchIntent != intent) {
                this.launchIntent = intent;
                this.activities.clear();
                if(this.launchIntent != null) {
                    // Queried with no flags; each result is wrapped with a weight used for
                    // ranking.
                    List resolveInfos = this.context.getPackageManager().queryIntentActivities(this.launchIntent, 0);
                    int count = resolveInfos.size();

                    for(int index = 0; index < count; ++index) {
                        ResolveInfo resolveInfo = (ResolveInfo)resolveInfos.get(index);
                        this.activities.add(new WeightedResolveInfo(this, resolveInfo));
                    }

                    // Ranking also notifies observers, but only when the list is non-empty, so
                    // observers are not told when no activity matches.
                    this.updateDataSet();
                } else {
                    // A null intent leaves the list empty and notifies observers directly.
                    this.notifyChanged();
                }
            }

        }
    }

    public final int getActivityCount() {
        synchronized(this.dataLock) {
            return this.activities.size();
        }
    }

    public final ResolveInfo getResolveInfo(int index) {
        synchronized(this.dataLock) {
            // index must be from 0 to getActivityCount() - 1, or the list throws
            // IndexOutOfBoundsException.
            return ((WeightedResolveInfo)this.activities.get(index)).resolveInfo;
        }
    }

    public final int getActivityIndex(ResolveInfo resolveInfo) {
        List list = this.activities;
        int count = list.size();

        // Matches by identity, so a ResolveInfo with the same contents from another query gives
        // -1.
        for(int index = 0; index < count; ++index) {
            WeightedResolveInfo item = (WeightedResolveInfo)list.get(index);
            if(item.resolveInfo == resolveInfo) {
                return index;
            }
        }

        return -1;
    }

    /**
     * Returns a copy of the launch intent aimed at the chosen component, or null when the listener
     * handled the choice; in that case no history is recorded.
     */
    public final Intent chooseActivity(int index) {
        WeightedResolveInfo item = (WeightedResolveInfo)this.activities.get(index);
        ComponentName component = new ComponentName(item.resolveInfo.activityInfo.packageName, item.resolveInfo.activityInfo.name);
        // Setting the component on a copy leaves the stored launch intent untouched.
        Intent chosenIntent = new Intent(this.launchIntent);
        chosenIntent.setComponent(component);
        if(this.chooseListener != null) {
            boolean handled = this.chooseListener.onChooseActivity();
            if(handled) {
                return null;
            }
        }

        // A plain choice is recorded with weight 1 and the current time; setDefaultActivity
        // records a computed weight instead.
        this.addHistoryRecord(new WeightedActivity(component, System.currentTimeMillis(), 1.0F));
        return chosenIntent;
    }

    public final void setOnChooseListener(OnChooseActivityListener listener) {
        this.chooseListener = listener;
    }

    public final ResolveInfo getDefaultActivity() {
        synchronized(this.dataLock) {
            return !this.activities.isEmpty()?((WeightedResolveInfo)this.activities.get(0)).resolveInfo:null;
        }
    }

    public final void setDefaultActivity(int index) {
        WeightedResolveInfo item = (WeightedResolveInfo)this.activities.get(index);
        WeightedResolveInfo first = (WeightedResolveInfo)this.activities.get(0);
        // Give the chosen activity enough weight to move it ahead of the current first one
        float weight = 1.0F;
        if(first != null) {
            // The weight is the first entry's weight minus the chosen one's, plus 5: first 3 and
            // chosen 1 give 3 - 1 + 5 = 7. Choosing the first entry itself gives 5.
            weight = first.weight - item.weight + 5.0F;
        }

        ComponentName component = new ComponentName(item.resolveInfo.activityInfo.packageName, item.resolveInfo.activityInfo.name);
        this.addHistoryRecord(new WeightedActivity(component, System.currentTimeMillis(), weight));
    }

    final void updateDataSet() {
        synchronized(this.dataLock) {
            // Does nothing without a ranker or with no activities, so observers are not notified
            // in those cases.
            if(this.dataUpdater != null && !this.activities.isEmpty()) {
                ResultsCallback updater = this.dataUpdater;
                List list = this.activities;
                // The ranker gets the live activity list and a read-only view of the history, so
                // it cannot change records through this view.
                updater.onResultsReady(list, Collections.unmodifiableList(this.historyRecords));
                this.notifyChanged();
            }

        }
    }

    private boolean addHistoryRecord(WeightedActivity record) {
        synchronized(this.dataLock) {
            // ArrayList.add returns true, so the trim, write and re-rank run on each call.
            boolean added = this.historyRecords.add(record);
            if(added) {
                this.historyChanged = true;
                // Trimming first keeps the history within maxHistorySize when the write is queued.
                this.trimHistory();
                // Write the changed history in the background
                synchronized(this.dataLock) {
                    // The first getInstance call sets historyLoaded, so a model obtained through
                    // getInstance passes this check.
                    if(!this.historyLoaded) {
                        throw new IllegalStateException("No preceding call to #readHistoricalData");
                    }

                    if(this.historyChanged) {
                        this.historyChanged = false;
                        // Marks a reread as pending again; getInstance queues that read only if
                        // historyChanged is set again before then.
                        this.historyReadPending = true;
                        if(!TextUtils.isEmpty(this.historyFileName)) {
                            executor.execute(new WriteHistoryTask(this));
                        }
                    }
                }

                // Re-ranks with the new record and notifies observers.
                this.updateDataSet();
            }

            return added;
        }
    }

    final void trimHistory() {
        List records = this.historyRecords;
        // With the cap of 50 and 53 records, excess is 3 and index 0 is removed three times.
        // Because addHistoryRecord appends at the end, this drops the three oldest records.
        int excess = records.size() - this.maxHistorySize;
        if(excess > 0) {
            // Flags the change for the next write; a count at or below the cap leaves the flag as
            // it was.
            this.historyChanged = true;

            for(int index = 0; index < excess; ++index) {
                records.remove(0);
            }
        }

    }
}
