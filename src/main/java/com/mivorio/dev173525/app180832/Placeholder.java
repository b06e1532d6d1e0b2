package com.mivorio.dev173525.app180832;

/**
 * Empty class with no members.
 */
public final class Placeholder {
}
