package com.mivorio.dev173525.app180832;

final class PauseCallback implements RefreshTrigger {
    final Youtube20132 host;

    PauseCallback(final Youtube20132 host) {
        this.host = host;
    }

    /**
     * Every trigger reaches the host as requestFeed(true); nothing here passes false.
     */
    @Override
    public final void trigger() {
        this.host.requestFeed(true);
    }
}
