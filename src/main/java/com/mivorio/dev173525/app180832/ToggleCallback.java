package com.mivorio.dev173525.app180832;

final class ToggleCallback implements RefreshTrigger {
    final ToggleHost host;

    ToggleCallback(final ToggleHost host) {
        this.host = host;
    }

    /**
     * Every trigger reaches the host as onTrigger(true); nothing here passes false.
     */
    @Override
    public final void trigger() { this.host.onTrigger(true); }
}
