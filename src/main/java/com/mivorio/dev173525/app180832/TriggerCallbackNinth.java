package com.mivorio.dev173525.app180832;

final class TriggerCallbackNinth implements RefreshTrigger {

    final Youtube19357 owner;

    TriggerCallbackNinth(final Youtube19357 owner) {
        this.owner = owner;
    }

    @Override
    public final void trigger() {
        // Always passes true to the owner, whatever caused the refresh.
        owner.handleTrigger(true);
    }
}
