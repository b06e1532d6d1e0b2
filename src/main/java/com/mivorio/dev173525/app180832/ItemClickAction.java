/*
 * Lists three responses to an item click: show the feed content, open the link in the app, or open
 * it in the browser.
 */
package com.mivorio.dev173525.app180832;

enum ItemClickAction
{
  SHOW_RSS_CONTENT, OPEN_LINK_IN_APP, OPEN_LINK_IN_BROWSER;
}
