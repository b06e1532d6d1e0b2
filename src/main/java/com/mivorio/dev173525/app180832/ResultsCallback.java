package com.mivorio.dev173525.app180832;

import java.util.List;

public interface ResultsCallback {
	/**
	 * Both lists are raw, so element types are not checked at compile time.
	 */
	public void onResultsReady(@SuppressWarnings("rawtypes") List results, List initialSelection);
}
