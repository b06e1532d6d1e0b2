package com.mivorio.dev173525.app180832;

final class SwitchCallback implements RefreshTrigger {
    final Youtube20132 host;

    SwitchCallback(final Youtube20132 host) {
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
