/*
 * Mutable holder for a date and time with its source, calendar type and related text. It has
 * equals, hashCode and toString over all eleven fields. The listeners change one shared instance,
 * HijriConverter.defaultCalendar, in place.
 */
package app.alarm;

import kotlin.jvm.internal.Intrinsics;

public final class Text2DateType {
	public int calType;
	public int day;
	public String dataSource;
	public double hour;
	public int month;
	public int minute;
	public String newTask;
	public double second;
	public String txtDate;
	public boolean ymd;
	public int year;

	@Override
	public final boolean equals(Object obj) {
		if (this != obj) {
			if (obj instanceof Text2DateType) {
				Text2DateType other = (Text2DateType) obj;
				// Double.compare makes NaN equal NaN and 0.0 differ from -0.0, which matches the
				// bit-based hashing below; newTask is dereferenced, so a null newTask on this side
				// throws.
				if (Intrinsics.areEqual(this.dataSource, other.dataSource) && this.calType == other.calType && Intrinsics.areEqual(this.txtDate, other.txtDate) && this.ymd == other.ymd && this.year == other.year && this.month == other.month && this.day == other.day && Double.compare(this.hour, other.hour) == 0 && this.minute == other.minute && Double.compare(this.second, other.second) == 0 && this.newTask.equals(other.newTask)) {
					return true;
				}
				return false;
			}
			return false;
		} else {
			return true;
		}
	}

	@Override
	public final int hashCode() {
		// Fields are combined with a multiplier of 31 in field order, and 1231 and 1237 are
		// Boolean.hashCode's values for true and false. txtDate, dataSource and newTask are
		// dereferenced, so each must be non-null before hashing.
		int result = (((this.txtDate.hashCode() + (((this.dataSource.hashCode() * 31) + this.calType) * 31)) * 31) + (this.ymd ? 1231 : 1237)) * 31;
		int yearHash = this.year;
		int dateHash = (((((result + yearHash) * 31) + this.month) * 31) + this.day) * 31;
		long hourBits = Double.doubleToLongBits(this.hour);
		int minuteHash = ((dateHash + ((int) (hourBits ^ (hourBits >>> 32)))) * 31) + this.minute;
		long secondBits = Double.doubleToLongBits(this.second);
		return this.newTask.hashCode() + (((minuteHash * 31) + ((int) (secondBits ^ (secondBits >>> 32)))) * 31);
	}

	@Override
	public final String toString() {
		return "Text2DateType(dataSource=" + this.dataSource + ", calType=" + this.calType + ", txtDate=" + this.txtDate + ", ymd=" + this.ymd + ", year=" + this.year + ", month=" + this.month + ", day=" + this.day + ", hour=" + this.hour + ", minute=" + this.minute + ", second=" + this.second + ", newTask=" + this.newTask + ")";
	}
}
