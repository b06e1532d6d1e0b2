/*
 * Three constants whose declaration order fixes ordinals 0 to 2, which ItemSwipeModeMap indexes.
 */
package com.mivorio.dev173525.app180832;

enum ItemSwipeMode {
	SHOW_RSS_CONTENT, OPEN_LINK_IN_APP, OPEN_LINK_IN_BROWSER;
}
