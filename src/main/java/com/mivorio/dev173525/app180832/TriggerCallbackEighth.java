package com.mivorio.dev173525.app180832;

final class TriggerCallbackEighth implements RefreshTrigger {

    final Youtube19356 owner;

    TriggerCallbackEighth(final Youtube19356 owner) {
        this.owner = owner;
    }

    @Override
    public final void trigger() {
        // Always passes true to the owner, whatever caused the refresh.
        owner.handleTrigger(true);
    }
}
