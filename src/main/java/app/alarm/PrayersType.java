/*
 * Wraps a single PrayerDetails and takes its equality and hash from it. prayer starts null, so
 * hashCode throws a NullPointerException until prayer is assigned, while equals and toString still
 * work.
 */
package app.alarm;

import kotlin.jvm.internal.Intrinsics;

public final class PrayersType {
    public PrayerDetails prayer;

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof PrayersType)) {
            return false;
        }
        PrayersType other = (PrayersType) object;
        if (!Intrinsics.areEqual(this.prayer, other.prayer)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.prayer.hashCode();
    }

    @Override
    public final String toString() {
        return "PrayersType(prayer=" + this.prayer + ")";
    }
}
