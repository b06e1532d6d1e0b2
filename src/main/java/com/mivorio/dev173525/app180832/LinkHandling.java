/*
 * Three handling options: show RSS content, open in app, open in browser.
 */
package com.mivorio.dev173525.app180832;

enum LinkHandling {
    SHOW_RSS_CONTENT,
    OPEN_LINK_IN_APP,
    OPEN_LINK_IN_BROWSER
}
