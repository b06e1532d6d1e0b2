package com.mivorio.dev173525.app180832;

final class PlaybackCallback implements RefreshTrigger {
    final PlaybackHost host;

    PlaybackCallback(final PlaybackHost host) {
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
