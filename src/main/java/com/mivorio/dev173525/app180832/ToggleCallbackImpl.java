package com.mivorio.dev173525.app180832;

final class ToggleCallbackImpl implements RefreshTrigger {

        final Youtube20132 owner;
        
        ToggleCallbackImpl(Youtube20132 owner) {
            this.owner = owner;
        }
        
	/**
	 * Always forces the owner's refresh; this callback never passes false.
	 */
	@Override
	public final void trigger() {
            owner.requestFeed(true);
        }
        
        
    }
