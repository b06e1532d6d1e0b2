/*
 * Fills a table keyed by ItemTapMode ordinal during class initialization: SHOW_RSS_CONTENT (0)
 * maps to 1, OPEN_LINK_IN_APP (1) to 2, OPEN_LINK_IN_BROWSER (2) to 3.
 */
package com.mivorio.dev173525.app180832;

// Ordinal lookup table for switches over ItemTapMode.
final class ItemTapModeMap {
	
	static final int[] $SwitchMap$com$mivorio$dev173525$app180832$ItemTapMode = new int[ItemTapMode.values().length];

	static {
		// Each store has its own catch, so a missing constant leaves only that slot at 0.
		try {
			$SwitchMap$com$mivorio$dev173525$app180832$ItemTapMode[ItemTapMode.SHOW_RSS_CONTENT.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$mivorio$dev173525$app180832$ItemTapMode[ItemTapMode.OPEN_LINK_IN_APP.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$mivorio$dev173525$app180832$ItemTapMode[ItemTapMode.OPEN_LINK_IN_BROWSER.ordinal()] = 3;
		} catch (NoSuchFieldError e) {}
	}
}
