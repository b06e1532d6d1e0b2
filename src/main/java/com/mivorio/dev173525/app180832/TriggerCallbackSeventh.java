package com.mivorio.dev173525.app180832;

final class TriggerCallbackSeventh implements RefreshTrigger {

    final Youtube19324 owner;

    TriggerCallbackSeventh(final Youtube19324 owner) {
        this.owner = owner;
    }

    @Override
    public final void trigger() {
        // Always passes true to the owner, whatever caused the refresh.
        owner.handleTrigger(true);
    }
}
