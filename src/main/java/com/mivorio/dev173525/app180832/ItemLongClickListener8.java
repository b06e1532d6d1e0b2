/*
 * A long press on any list row calls owner.shareItem with the pressed position and returns true,
 * marking the long press as handled by this listener.
 */
package com.mivorio.dev173525.app180832;

import android.view.View;
import android.widget.AdapterView;

final class ItemLongClickListener8 implements AdapterView.OnItemLongClickListener {

        final Youtube20132 owner;
        
        ItemLongClickListener8(Youtube20132 owner) {
            this.owner = owner;
        }
        
	@Override
	public final boolean onItemLongClick(AdapterView adapterview, View view, int item_position, long l) {
            owner.shareItem(item_position);
            
            return true;
        }
        
        
    }
