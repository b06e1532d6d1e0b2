package com.mivorio.dev173525.app180832;

final class SwitchCallback implements RefreshTrigger {
    final SwitchHost host;

    SwitchCallback(final SwitchHost host) {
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
