package com.mivorio.dev173525.app180832;

/**
 * Told of a choice before the model starts it; true means the listener handled the choice.
 */
public abstract interface OnChooseActivityListener
{
	public abstract boolean onChooseActivity();
}
