/*
 * Immutable record of one activity use: a component, a time and a weight. Equality and hashing
 * cover all three fields, so two records that differ only in weight are distinct.
 */
package com.mivorio.dev173525.app180832;

import android.content.ComponentName;

import java.math.BigDecimal;

public final class WeightedActivity {

    public final ComponentName activity;
    public final long time;
    public final float weight;

    public WeightedActivity(
            final String flatActivity,
            final long time,
            final float weight
    ) {
        // unflattenFromString returns null for a badly formed string, which is why equals and
        // hashCode allow a null activity.
        this(
                ComponentName.unflattenFromString(flatActivity),
                time,
                weight
        );
    }

    public WeightedActivity(
            final ComponentName activity,
            final long time,
            final float weight
    ) {
        this.activity = activity;
        this.time = time;
        this.weight = weight;
    }

    @Override
    public final int hashCode() {
        int result = 1;
        result = 31 * result + ((activity == null) ? 0 : activity.hashCode());
        // Folds the 64-bit time into an int by XORing its high and low halves.
        result = 31 * result + (int) (time ^ (time >>> 32));
        result = 31 * result + Float.floatToIntBits(weight);
        return result;
    }

    @Override
    public final boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        final WeightedActivity other = (WeightedActivity) obj;
        if (activity == null) {
            if (other.activity != null) {
                return false;
            }
        } else if (!activity.equals(other.activity)) {
            return false;
        }
        if (time != other.time) {
            return false;
        }
        // Compares bit patterns, as hashCode does. NaN therefore equals NaN, while 0.0f and -0.0f
        // differ.
        if (Float.floatToIntBits(weight) != Float.floatToIntBits(other.weight)) {
            return false;
        }
        return true;
    }

    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("[");
        sb.append("; activity:").append(activity);
        sb.append("; time:").append(time);
        // BigDecimal shows the float's exact binary value, so 0.95f prints with many digits
        // instead of as 0.95.
        sb.append("; weight:").append(new BigDecimal(weight));
        sb.append("]");
        return sb.toString();
    }

}
