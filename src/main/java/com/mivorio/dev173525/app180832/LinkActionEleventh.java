/*
 * Three ways to handle a link: feed content, in-app, or browser.
 */
package com.mivorio.dev173525.app180832;

enum LinkActionEleventh {
    SHOW_RSS_CONTENT,
    OPEN_LINK_IN_APP,
    OPEN_LINK_IN_BROWSER
}
