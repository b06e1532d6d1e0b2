package com.mivorio.dev173525.app180832;

final class ToggleCallbackImpl6 implements RefreshTrigger {

        final Youtube20130 owner;
        
        ToggleCallbackImpl6(Youtube20130 owner) {
            this.owner = owner;
        }
        
	/**
	 * Always makes the owner's actions visible; this callback never hides them.
	 */
	@Override
	public final void trigger() {
            owner.setActionsVisible(true);
        }
        
        
    }
