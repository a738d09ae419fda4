package app.alarm;

import kotlin.jvm.internal.Intrinsics;

/**
 * Holder for one prayer entry. equals and hashCode cover the same eleven fields in the same order,
 * so they must be changed together.
 */
public final class PrayerDetails {
    public double alt;
    public String date;
    public double deg;
    public String pDescAr;
    public String pDescEn;
    public int pIndex;
    public String pRem;
    public Object res;
    public double tmz;
    public double hrs;
    public String type;

    /**
     * The strings and res start non-null so hashCode works on a fresh instance. pIndex starts at
     * -1, so an untouched entry never equals one with index 0. The doubles start at 0.0.
     */
    public PrayerDetails() {
        this.date = "";
        this.type = "";
        this.res = "";
        this.pIndex = -1;
        this.pDescAr = "";
        this.pDescEn = "";
        this.pRem = "";
    }

    public final void setDate(String date) {
        this.date = date;
    }

    public final void setPDescAr(String pDescAr) {
        this.pDescAr = pDescAr;
    }

    public final void setPDescEn(String pDescEn) {
        this.pDescEn = pDescEn;
    }

    /**
     * res is declared as Object, but this setter only stores Strings. Passing null here or to the
     * other setters makes hashCode throw.
     */
    public final void setRes(String res) {
        this.res = res;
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
        if (!Intrinsics.areEqual(this.date, other.date)) return false;
        if (Double.compare(this.deg, other.deg) != 0) return false;
        if (Double.compare(this.alt, other.alt) != 0) return false;
        if (Double.compare(this.hrs, other.hrs) != 0) return false;
        if (!Intrinsics.areEqual(this.res, other.res)) return false;
        if (!Intrinsics.areEqual(this.type, other.type)) return false;
        if (Double.compare(this.tmz, other.tmz) != 0) return false;
        if (this.pIndex != other.pIndex) return false;
        if (!Intrinsics.areEqual(this.pDescAr, other.pDescAr)) return false;
        if (!Intrinsics.areEqual(this.pDescEn, other.pDescEn)) return false;
        if (!Intrinsics.areEqual(this.pRem, other.pRem)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        long bits;
        int result = this.date.hashCode();
        bits = Double.doubleToLongBits(this.deg);
        result = result * 31 + (int) (bits ^ bits >>> 32);
        bits = Double.doubleToLongBits(this.alt);
        result = result * 31 + (int) (bits ^ bits >>> 32);
        bits = Double.doubleToLongBits(this.hrs);
        result = result * 31 + (int) (bits ^ bits >>> 32);
        result = result * 31 + this.res.hashCode();
        result = result * 31 + this.type.hashCode();
        bits = Double.doubleToLongBits(this.tmz);
        result = result * 31 + (int) (bits ^ bits >>> 32);
        result = result * 31 + this.pIndex;
        result = result * 31 + this.pDescAr.hashCode();
        result = result * 31 + this.pDescEn.hashCode();
        result = result * 31 + this.pRem.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "PrayerDetails(date=" + this.date + ", deg=" + this.deg + ", alt=" + this.alt + ", hrs=" + this.hrs + ", res=" + this.res + ", type=" + this.type + ", tmz=" + this.tmz + ", pIndex=" + this.pIndex + ", pDescAr=" + this.pDescAr + ", pDescEn=" + this.pDescEn + ", pRem=" + this.pRem + ")";
    }
}
