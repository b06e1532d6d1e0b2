package com.mivorio.dev173525.app180832;

final class PlayCallback implements RefreshTrigger {
    final PlayHost host;

    PlayCallback(final PlayHost host) {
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
