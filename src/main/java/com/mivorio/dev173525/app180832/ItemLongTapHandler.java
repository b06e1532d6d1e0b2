/*
 * Calls the host's shareItem with the position of a long-pressed row.
 */
package com.mivorio.dev173525.app180832;

import android.view.View;
import android.widget.AdapterView;

final class ItemLongTapHandler implements AdapterView.OnItemLongClickListener {
    final Youtube20132 host;

    ItemLongTapHandler(final Youtube20132 host) {
        this.host = host;
    }

    @Override
    public final boolean onItemLongClick(AdapterView parent, View view, int position, long id) {
        this.host.shareItem(position);
        // Returning true consumes the long click, so no further handling follows.
        return true;
    }
}
