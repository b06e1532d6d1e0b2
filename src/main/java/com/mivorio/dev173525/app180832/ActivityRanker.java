/*
 * Scores candidate apps from a history of weighted activities, then sorts the caller's list by
 * those scores. A map from package name to app lets each history entry find its app. The walk runs
 * from newest to oldest entry with a factor that shrinks on every match.
 */
package com.mivorio.dev173525.app180832;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class ActivityRanker implements ResultsCallback {

	final ActivityChooserModel owner;
    /** map package name -> scored app */
    private final Map<String, WeightedResolveInfo> weightsByPackage;

    ActivityRanker(final ActivityChooserModel owner) {
		this.owner = owner;
        this.weightsByPackage = new HashMap<String, WeightedResolveInfo>();
    }

    @Override
    public final void onResultsReady(final List<WeightedResolveInfo> scoredApps, final List<WeightedActivity> activities) {
        final Map<String, WeightedResolveInfo> weightsByPackage = this.weightsByPackage;
        // Scores from the previous call must not leak into this one.
        weightsByPackage.clear();

        int idx;

        final int numApps = scoredApps.size();
        for(idx = 0; idx < numApps; idx ++) {
            final WeightedResolveInfo scoredApp = scoredApps.get(idx);
            scoredApp.weight = 0f; // reset weights before re-scoring
            // If two apps share a package name, the later one replaces the earlier, and only that
            // one is scored.
            weightsByPackage.put(scoredApp.resolveInfo.activityInfo.packageName, scoredApp);
        }

        // newest entries (at the end) count most; each older matching one counts 5% less
        float activityWeight = 1;
        for(idx = activities.size() - 1; idx >= 0; idx --) {

            final WeightedActivity weightedActivity = activities.get(idx);
            final WeightedResolveInfo scoredApp = weightsByPackage.get(weightedActivity.activity.getPackageName());

            if(scoredApp != null) {
                scoredApp.weight += weightedActivity.weight * activityWeight;
                // The factor decays only on a match, so unmatched history costs nothing. For
                // example, three matches of weight 1 add 1, then 0.95, then 0.9025.
                activityWeight *= 0.95f;
            }
        }

        // Sorts the caller's list in place by WeightedResolveInfo's natural ordering.
        Collections.sort(scoredApps);
    }
}
