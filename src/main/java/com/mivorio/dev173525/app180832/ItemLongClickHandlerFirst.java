/*
 * Long-click listener that asks the owning Youtube20132 to share the item at the pressed position.
 */
package com.mivorio.dev173525.app180832;

import android.view.View;
import android.widget.AdapterView;

final class ItemLongClickHandlerFirst implements AdapterView.OnItemLongClickListener {

    final Youtube20132 owner;

    ItemLongClickHandlerFirst(final Youtube20132 owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onItemLongClick(
            final AdapterView<?> aParent,
            final View aItemView,
            final int aPosition,
            final long aId
    ) {
        owner.shareItem(aPosition);
        // Returning true consumes the long click, so no further long-click handling runs.
        return true;
    }
}
