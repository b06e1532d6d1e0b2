/*
 * Holds a ResolveInfo beside a float weight; ordering, equality and hashing all work on the
 * weight's raw bit pattern alone, and toString prints both values.
 */
package com.mivorio.dev173525.app180832;

import android.content.pm.ResolveInfo;

import java.math.BigDecimal;

/**
 * A resolved activity paired with a weight; sorts by descending weight.
 */

public final class WeightedResolveInfo implements Comparable {

	public final ResolveInfo resolveInfo;
	/**
	 * The constructor leaves this at 0 and it is set afterwards; compareTo, equals and hashCode
	 * read only this field.
	 */
	public float weight;

    final ActivityChooserModel owner;

	@Override
	public final int compareTo(Object o) {
		// Subtracting this entry's bits from the other's puts larger weights first: for 1.0f
		// (0x3F800000) against 2.0f (0x40000000) the result is positive, so the 1.0f entry sorts
		// after.
		return Float.floatToIntBits(((WeightedResolveInfo) o).weight)
				- Float.floatToIntBits(weight);
	}

	public WeightedResolveInfo(final ActivityChooserModel _owner, final ResolveInfo _info) {
        owner = _owner;
        resolveInfo = _info;
	}

	@Override
	public final int hashCode() {
		return 31 + Float.floatToIntBits(weight);
	}

	@Override
	public final boolean equals(final Object obj) {
		if (this == obj)
			return true;

        if (obj == null)
            return false;

        if (getClass() != obj.getClass())
            return false;

        final WeightedResolveInfo other = (WeightedResolveInfo) obj;
        if (Float.floatToIntBits(weight) != Float.floatToIntBits(other.weight))
            return false;
		return true;
	}

	@Override
	public final String toString() {
		final StringBuilder sb = new StringBuilder();
		sb.append("[");
		sb.append("resolveInfo:").append(resolveInfo.toString());
		sb.append("; weight:").append(new BigDecimal(weight));
		sb.append("]");
		return sb.toString();
	}

}
