/*
 * Mutable record for one prayer entry: a date, Arabic and English names, a type and a remark, the
 * numeric angle, alt, hours and zoneOffset values, a slot index and a time text. equals and
 * hashCode both cover all eleven fields in the same order. Only four fields have setters, and the
 * rest are written directly.
 */
package app.alarm;

import kotlin.jvm.internal.Intrinsics;

public final class PrayerDetails {
    public double alt;
    public String date;
    public double angle;
    public String arabicName;
    public String englishName;
    public int slot;
    public String remark;
    /**
     * equals and hashCode use the held object's own methods. A String and another type carrying
     * the same text therefore compare unequal.
     */
    public Object timeText;
    public double zoneOffset;
    public double hours;
    public String type;

    /**
     * The strings and timeText start non-null so hashCode works on a fresh instance. slot starts at
     * -1, so an untouched entry never equals one for slot 0. The doubles start at 0.0.
     */
    public PrayerDetails() {
        this.date = "";
        this.type = "";
        this.timeText = "";
        this.slot = -1;
        this.arabicName = "";
        this.englishName = "";
        this.remark = "";
    }

    public final void setDate(String date) {
        this.date = date;
    }

    public final void setArabicName(String arabicName) {
        this.arabicName = arabicName;
    }

    public final void setEnglishName(String englishName) {
        this.englishName = englishName;
    }

    /**
     * timeText is declared as Object, but this setter only stores Strings. Passing null here or to the
     * other setters makes hashCode throw.
     */
    public final void setTimeText(String timeText) {
        this.timeText = timeText;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof PrayerDetails)) {
            return false;
        }
        PrayerDetails other = (PrayerDetails) object;
        // Intrinsics.areEqual treats two nulls as equal, so equals tolerates null fields even
        // though hashCode does not.
        if (!Intrinsics.areEqual(this.date, other.date)) return false;
        // Doubles use Double.compare, so NaN equals NaN and 0.0 differs from -0.0.
        if (Double.compare(this.angle, other.angle) != 0) return false;
        if (Double.compare(this.alt, other.alt) != 0) return false;
        if (Double.compare(this.hours, other.hours) != 0) return false;
        if (!Intrinsics.areEqual(this.timeText, other.timeText)) return false;
        if (!Intrinsics.areEqual(this.type, other.type)) return false;
        if (Double.compare(this.zoneOffset, other.zoneOffset) != 0) return false;
        if (this.slot != other.slot) return false;
        if (!Intrinsics.areEqual(this.arabicName, other.arabicName)) return false;
        if (!Intrinsics.areEqual(this.englishName, other.englishName)) return false;
        if (!Intrinsics.areEqual(this.remark, other.remark)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        long bits;
        // Begins with date's hash. Each later field multiplies the running result by 31 and adds
        // that field's hash; a double contributes the XOR of its two 32-bit halves.
        int result = this.date.hashCode();
        bits = Double.doubleToLongBits(this.angle);
        result = result * 31 + (int) (bits ^ bits >>> 32);
        bits = Double.doubleToLongBits(this.alt);
        result = result * 31 + (int) (bits ^ bits >>> 32);
        bits = Double.doubleToLongBits(this.hours);
        result = result * 31 + (int) (bits ^ bits >>> 32);
        result = result * 31 + this.timeText.hashCode();
        result = result * 31 + this.type.hashCode();
        bits = Double.doubleToLongBits(this.zoneOffset);
        result = result * 31 + (int) (bits ^ bits >>> 32);
        // slot is added as a plain int. The initial -1 subtracts 1 after the multiply by 31.
        result = result * 31 + this.slot;
        result = result * 31 + this.arabicName.hashCode();
        result = result * 31 + this.englishName.hashCode();
        result = result * 31 + this.remark.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "PrayerDetails(date=" + this.date + ", angle=" + this.angle + ", alt=" + this.alt + ", hours=" + this.hours + ", timeText=" + this.timeText + ", type=" + this.type + ", zoneOffset=" + this.zoneOffset + ", slot=" + this.slot + ", arabicName=" + this.arabicName + ", englishName=" + this.englishName + ", remark=" + this.remark + ")";
    }
}
