/*
 * Refresh trigger that makes the owning Youtube20132 request its feed, always passing true.
 */
package com.mivorio.dev173525.app180832;

final class TriggerCallbackSixth implements RefreshTrigger {

    final Youtube20132 owner;

    TriggerCallbackSixth(final Youtube20132 owner) {
        this.owner = owner;
    }

    @Override
    public final void trigger() {
        owner.requestFeed(true);
    }
}
