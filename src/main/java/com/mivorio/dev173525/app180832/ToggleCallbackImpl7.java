package com.mivorio.dev173525.app180832;

final class ToggleCallbackImpl7 implements RefreshTrigger {

        final Youtube20132 owner;
        
        ToggleCallbackImpl7(Youtube20132 owner) {
            this.owner = owner;
        }
        
	/**
	 * Always makes the owner's actions visible; this callback never hides them.
	 */
	@Override
	public final void trigger() {
            owner.requestFeed(true);
        }
        
        
    }
