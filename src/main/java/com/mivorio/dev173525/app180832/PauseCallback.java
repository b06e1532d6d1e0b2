package com.mivorio.dev173525.app180832;

final class PauseCallback implements RefreshTrigger {
    final PauseHost host;

    PauseCallback(final PauseHost host) {
        this.host = host;
    }

    /**
     * Every trigger reaches the host as onTrigger(true); nothing here passes false.
     */
    @Override
    public final void trigger() {
        this.host.onTrigger(true);
    }
}
