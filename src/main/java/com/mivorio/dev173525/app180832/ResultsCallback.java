package com.mivorio.dev173525.app180832;

import java.util.List;

public interface ResultsCallback {
	/**
	 * Ranks the resolved activities in place using the history records.
	 */
	public void onResultsReady(List<WeightedResolveInfo> results, List<WeightedActivity> initialSelection);
}
