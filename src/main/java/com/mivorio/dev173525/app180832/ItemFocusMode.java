/*
 * Three constants; their order sets ordinals 0 to 2, which ItemFocusModeMap indexes.
 */
package com.mivorio.dev173525.app180832;

enum ItemFocusMode {
	SHOW_RSS_CONTENT, OPEN_LINK_IN_APP, OPEN_LINK_IN_BROWSER;
}
