/*
 * Declares an empty interface with no methods that a class may implement.
 */
package com.mivorio.dev173525.app180832;

public interface HeaderMarker {
}
