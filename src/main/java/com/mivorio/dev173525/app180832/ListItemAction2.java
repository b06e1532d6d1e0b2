/*
 * Three named constants for handling a list item, with no further behaviour.
 */
package com.mivorio.dev173525.app180832;

enum ListItemAction2 {
    SHOW_RSS_CONTENT,
    OPEN_LINK_IN_APP,
    OPEN_LINK_IN_BROWSER;
}
