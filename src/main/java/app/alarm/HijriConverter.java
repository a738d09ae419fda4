/*
 * Converts dates between Gregorian text, a serial day count, Julian day numbers, a tabular Hijri
 * calendar and a solar date from EventTimeline, and formats or parses the date strings passed
 * between them. Most paths go through the shared static record defaultCalendar: loadDateInto
 * parses text or a day count into it, setDate normalises out-of-range parts into it, and
 * convertDate, formatDate and formatDatePair read its fields straight afterwards. Each load
 * overwrites the record, so fields must be read before the next load. Day counts use toDayCount's
 * base, and toJdn, formatDateTime and julianDayToText move between that base and JDN with the
 * offset 2415018. Date strings come in two layouts, yyyy/mm/dd and dd/mm/yyyy, swapped by
 * reorderDate and normalizeDate.
 */
package app.alarm;

import android.widget.TextView;
import kotlin.text.StringsKt;
import kotlin.math.MathKt;
import kotlin.jvm.internal.Intrinsics;

public abstract class HijriConverter {
    /**
     * The one mutable record that loadDateInto and setDate write and most formatters read; it
     * holds only the result of the latest parse or normalisation.
     */
    public static final Text2DateType defaultCalendar;

    static {
        // Every numeric field starts at zero and every text at empty, with ymd true, so reading
        // before any load gives year 0, month 0, day 0.
        Text2DateType text2DateType = new Text2DateType();
        text2DateType.dataSource = "";
        text2DateType.calType = 0;
        text2DateType.txtDate = "";
        text2DateType.ymd = true;
        text2DateType.year = 0;
        text2DateType.month = 0;
        text2DateType.day = 0;
        text2DateType.hour = 0.0d;
        text2DateType.minute = 0;
        text2DateType.second = 0.0d;
        text2DateType.newTask = "";
        defaultCalendar = text2DateType;
    }

    public static final String getWeekdayName(int dayNum, String lanStr, boolean isShort) {
        Intrinsics.checkNotNullParameter(lanStr, "lanStr");
        // Takes dayNum modulo 7 with floor division, so negative numbers also land in 0..6. For
        // example, 15 gives 1 (Sunday), and -1 gives floor(-1/7) = -1, then -1 + 7 = 6 (Friday).
        int weekNum = dayNum - (AstroUtils.floorInt(dayNum / 7.0d) * 7);
        // Remainder 0 becomes 7 so it reaches the last slot, Saturday; slot 0 of each table stays
        // unused.
        if (weekNum == 0) {
            weekNum = 7;
        }
        // The Arabic table ignores isShort and always returns the full name.
        if (lanStr.equals("ar")) {
            return new String[]{"", "الأحد", "الاثنين", "الثلاثاء", "الأربعاء", "الخميس", "الجمعة", "السبت"}[weekNum];
        }
        String[] names = {"", "Sunday", "Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday"};
        if (isShort) {
            // The short form is the first three characters of the English name, such as "Mon".
            return AstroUtils.leftChars(3, names[weekNum]);
        }
        return names[weekNum];
    }

    public static int weekdayOf(long jd) {
        // Moves the JDN onto toDayCount's base before taking it modulo 7, so the result follows
        // that base's weekday cycle.
        return (int) AstroUtils.mod((0.0d + jd) - 2415018.0d, 7.0d, true);
    }

    /**
     * Applies the Gregorian rule and returns 1 or 0 as an int, so callers can add it straight into
     * day totals: 1900 gives 0, 2000 gives 1 and 2024 gives 1.
     */
    public static final int isLeapYear(int year) {
        double d = year;
        int leap = 0;
        boolean divisibleBy4Not100 = AstroUtils.mod(d + 0.0d, 4.0d, false) == 0.0d && AstroUtils.mod(d + 0.0d, 100.0d, false) != 0.0d;
        boolean divisibleBy400 = AstroUtils.mod(d + 0.0d, 400.0d, false) == 0.0d;
        if (divisibleBy4Not100 || divisibleBy400) {
            leap = 1;
        }
        if (leap != 0) {
            return (int) 1.0d;
        }
        return (int) 0.0d;
    }

    public static final double applyCorrection(double jd) {
        double x = jd;
        // Five passes, each scaling the previous term by the constant over 360; the first term is
        // jd times that ratio, and the five terms form a shrinking geometric series added onto jd.
        for (int i = 1; i < 6; i++) {
            x = (x / 360.0d) * 0.0010485073253970953d;
            jd += x;
        }
        return jd;
    }

    public static final Object convertDate(Object inDate, boolean flag) {
        Intrinsics.checkNotNullParameter(inDate, "inDate");
        // Works in one direction per call. A numeric input with flag false becomes a date-time
        // string, and a non-numeric input with flag true becomes a fractional day count. The other
        // two combinations return the input unchanged.
        boolean isDec = AstroUtils.isNumeric(inDate);
        Text2DateType mainObjectDate = defaultCalendar;
        if (isDec) {
            if (!flag) {
                // For numeric input, loadDateInto ignores yearFirst and decodes the count through
                // formatDayCount.
                loadDateInto(inDate, true);
                // Option 64 keeps the time, and with bits 8, 16 and 32 clear, hour, minute and
                // second pass into setDate unchanged before being formatted.
                return formatDate(mainObjectDate.year, mainObjectDate.month, mainObjectDate.day, mainObjectDate.hour, mainObjectDate.minute, mainObjectDate.second, 64);
            }
        } else if (flag) {
            loadDateInto(inDate, true);
            // Whole days come from toDayCount, and the time becomes hours for addHours, which
            // divides by 24 again. For example, 2024/01/01 12:00:00 becomes that date's count plus
            // 0.5.
            return Double.valueOf(addHours(0.0d + toDayCount(mainObjectDate.year, mainObjectDate.month, mainObjectDate.day), toDayFraction(mainObjectDate.hour, mainObjectDate.second, mainObjectDate.minute) * 24.0d));
        }
        return inDate;
    }

    public static String formatDate(int y, int m, int d, double hour, int minute, double second, int opt) {
        // Bit 64 keeps the time in the output; bits 8, 16 and 32 zero the hour, minute and second
        // before normalising.
        boolean includeTime = (opt & 64) != 0;
        // setDate overwrites defaultCalendar, so this call also replaces whatever a caller loaded
        // there before.
        setDate(y, m, d, (opt & 8) == 0 ? hour : 0.0d, (opt & 16) == 0 ? minute : 0, (opt & 32) == 0 ? second : 0.0d);
        Text2DateType text2DateType = defaultCalendar;
        String datePart = AstroUtils.formatYear(text2DateType.year) + "/" + AstroUtils.padTwoDigits(text2DateType.month) + "/" + AstroUtils.padTwoDigits(text2DateType.day);
        if (!includeTime) {
            return datePart;
        }
        // Hour and second are truncated to whole numbers for display, so 30.9 seconds shows as 30.
        return datePart + " " + AstroUtils.padTwoDigits((int) text2DateType.hour) + ":" + AstroUtils.padTwoDigits(text2DateType.minute) + ":" + AstroUtils.padTwoDigits((int) text2DateType.second);
    }

    // The date alone, "yyyy/mm/dd".
    public static String formatDate(int y, int m, int d) {
        // 56 is 8 + 16 + 32, which zeroes every time part, and bit 64 is clear, so only the date
        // part is returned.
        return formatDate(y, m, d, 0.0d, 0, 0.0d, 56);
    }

    // Day count with 1899-12-30 as day 0.
    public static final long toDayCount(int year, int month, int day) {
        // Splits the years before this one into 400-, 100- and 4-year blocks of 146097, 36524 and
        // 1461 days. The remaining 0..3 years at 365.25 days, truncated, give 0, 365, 730 or 1095
        // days.
        int leap = isLeapYear(year);
        int y = year - 1;
        int m = month - 1;
        int q400 = AstroUtils.floorInt(y / 400.0d);
        int y2 = y - (q400 * 400);
        int q100 = AstroUtils.floorInt(y2 / 100.0d);
        int y3 = y2 - (q100 * 100);
        int q4 = AstroUtils.floorInt(y3 / 4.0d);
        // Example for 1900/01/01: y = 1899 gives 4, 2, 24 and 3, so 584388 + 73048 + 35064 + 1095
        // = 693595. Adding day 1 and subtracting 693594 gives 2, two days after 1899-12-30.
        long sum = (q400 * 146097) + (q100 * 36524) + (q4 * 1461) + ((long) MathKt.truncate((y3 - (q4 * 4)) * 365.25d));
        int monthDays;
        if (m == 0) {
            monthDays = 0;
        } else if (m == 1) {
            monthDays = 31;
        } else {
            monthDays = 59;
            if (m != 2) {
                // From March on, the month offset is 59 plus round((month - 3) * 30.6); May gives
                // 59 + round(61.2) = 120.
                monthDays = 59 + (int) AstroUtils.roundDecimal((month - 3) * 30.6d, 0);
            }
        }
        // The leap day is only added from March (m > 1). Subtracting 693594 moves the count from
        // the year-1 base to day 0 at 1899-12-30.
        return sum + monthDays + ((long) ((m > 1 ? 1 : 0) != 0 ? 0.0d + leap : 0.0d)) + day - 693594;
    }

    public static final String localizeDate(String inDate, String lanStr) {
        Intrinsics.checkNotNullParameter(inDate, "inDate");
        Intrinsics.checkNotNullParameter(lanStr, "lanStr");
        // Arabic flips dd/mm/yyyy to year-first through reorderDate; any other language flips
        // year-first text to dd/mm/yyyy through normalizeDate.
        if (lanStr.equals("ar")) {
            return reorderDate(inDate);
        }
        return normalizeDate(inDate);
    }

    public static final void setDate(int year, int month, int day, double hour, int minute, double second) {
        int resultYear;
        // The seconds are rounded before the range check, so 59.6 counts as 60 and takes the slow
        // path.
        boolean isBetweenDouble = AstroUtils.isBetweenDouble(AstroUtils.roundDecimal(second, 0), 0.0d, 59.0d);
        Text2DateType mainObjectDate = defaultCalendar;
        // The fast path needs every part in its normal range, a whole hour, and day 1..28, the
        // days every month has. Day 29 or more always goes through the slow path, which checks the
        // real month length.
        if (!isBetweenDouble || !AstroUtils.isBetweenDouble(minute + 0.0d, 0.0d, 59.0d) || !AstroUtils.isBetweenDouble(0.0d + hour, 0.0d, 23.0d) || !AstroUtils.isBetweenDouble(day + 0.0d, 1.0d, 28.0d) || !AstroUtils.isBetweenDouble(month + 0.0d, 1.0d, 12.0d) || AstroUtils.fractionPart(hour) != 0.0d) {
            // Folds hour, minute and second into a fractional day. The extra 0.1 s keeps values
            // such as 30.0 s from coming back as 29.999… when the fraction is truncated at the
            // end.
            double dayValue = addHours(day + 0.0d, toDayFraction(hour, 0.1d + second, minute) * 24.0d);
            int monthValue = month;
            int yearValue = year;
            // Brings the month into 1..12 first; month 0 of 2024 becomes month 12 of 2023, and
            // month 14 becomes month 2 of the next year.
            while (monthValue < 1) {
                monthValue += 12;
                yearValue--;
            }
            while (monthValue > 12) {
                monthValue -= 12;
                yearValue++;
            }
            boolean crossedYearZero = false;
            // Borrow the length of the preceding month until the day is positive
            while (dayValue < 1.0d) {
                double prevMonthDays = 0.0d;
                int prevMonth = monthValue - 1;
                // February's length uses the Gregorian rule from 1601 on and a plain
                // every-fourth-year rule before that, so 1900 gives 28 days and 1500 gives 29. A
                // prevMonth of 0 falls to the 31-day branch, for December.
                if (prevMonth == 2) {
                    if (yearValue >= 1601) {
                        double yearNumber = yearValue + 0.0d;
                        if (AstroUtils.mod(yearNumber, 4.0d, false) != 0.0d || (AstroUtils.mod(yearNumber, 400.0d, false) != 0.0d && AstroUtils.mod(yearNumber, 100.0d, false) == 0.0d)) {
                            monthValue--;
                            prevMonthDays = 28.0d;
                        } else {
                            monthValue--;
                            prevMonthDays = 29.0d;
                        }
                    } else if (AstroUtils.mod(yearValue + 0.0d, 4.0d, false) != 0.0d) {
                        monthValue--;
                        prevMonthDays = 28.0d;
                    } else {
                        monthValue--;
                        prevMonthDays = 29.0d;
                    }
                } else if (prevMonth == 4 || prevMonth == 6 || prevMonth == 9 || prevMonth == 11) {
                    monthValue--;
                    prevMonthDays = 30.0d;
                } else {
                    monthValue--;
                    prevMonthDays = 31.0d;
                }
                dayValue += prevMonthDays;
                // Borrowing from January leaves month 0, which is wrapped to December of the year
                // before.
                if (monthValue < 1) {
                    monthValue += 12;
                    yearValue--;
                }
                // The first time the year drops to 0 or below, it is lowered once more so the leap
                // checks see that value; the + 1 at the end puts the stored year back.
                if (yearValue <= 0 && !crossedYearZero) {
                    crossedYearZero = true;
                    yearValue--;
                }
            }
            // Carry whole months while the day exceeds the current month's length
            while (dayValue >= 29.0d) {
                if (monthValue == 2) {
                    if (yearValue >= 1601) {
                        double yearNumber = yearValue + 0.0d;
                        if (AstroUtils.mod(yearNumber, 4.0d, false) == 0.0d && (AstroUtils.mod(yearNumber, 400.0d, false) == 0.0d || AstroUtils.mod(yearNumber, 100.0d, false) != 0.0d)) {
                            // A leap February holds days up to 29.x, so it only carries at 30 or
                            // more.
                            if (dayValue - 0.0d >= 30.0d) {
                                monthValue++;
                                dayValue -= 29.0d;
                            } else {
                                break;
                            }
                        } else if (dayValue - 0.0d >= 29.0d) {
                            monthValue++;
                            dayValue -= 28.0d;
                        } else {
                            break;
                        }
                    } else if (AstroUtils.mod(yearValue + 0.0d, 4.0d, false) == 0.0d) {
                        if (dayValue - 0.0d >= 30.0d) {
                            monthValue++;
                            dayValue -= 29.0d;
                        } else {
                            break;
                        }
                    } else if (dayValue - 0.0d >= 29.0d) {
                        monthValue++;
                        dayValue -= 28.0d;
                    } else {
                        break;
                    }
                } else if (monthValue == 4 || monthValue == 6 || monthValue == 9 || monthValue == 11) {
                    if (dayValue - 0.0d >= 31.0d) {
                        monthValue++;
                        dayValue -= 30.0d;
                    } else {
                        break;
                    }
                } else if (dayValue - 0.0d >= 32.0d) {
                    monthValue++;
                    dayValue -= 31.0d;
                } else {
                    break;
                }
                // Carrying past December starts January of the next year.
                if (monthValue > 12) {
                    monthValue -= 12;
                    yearValue++;
                }
            }
            // Wraps the month again in case the loops left it outside 1..12.
            while (monthValue < 1) {
                monthValue += 12;
                yearValue--;
            }
            while (monthValue > 12) {
                monthValue -= 12;
                yearValue++;
            }
            if (crossedYearZero) {
                resultYear = (yearValue + 1);
            } else {
                resultYear = yearValue;
            }
            mainObjectDate.year = resultYear;
            mainObjectDate.month = monthValue;
            // The fractional day is split into whole hours, whole minutes and fractional seconds,
            // so second may keep a fraction.
            mainObjectDate.day = (int) MathKt.truncate(dayValue);
            // For example, a day value of 5.75 gives day 5, 18 hours, 0 minutes and about 0
            // seconds.
            double hoursValue = AstroUtils.fractionPart(dayValue) * 24.0d;
            mainObjectDate.hour = MathKt.truncate(hoursValue);
            double minutesValue = AstroUtils.fractionPart(hoursValue) * 60.0d;
            mainObjectDate.minute = (int) MathKt.truncate(minutesValue);
            mainObjectDate.second = AstroUtils.fractionPart(minutesValue) * 60.0d;
            return;
        }
        // Values already in range are copied unchanged, keeping any fraction in second.
        mainObjectDate.year = year;
        mainObjectDate.month = month;
        mainObjectDate.day = day;
        mainObjectDate.hour = hour;
        mainObjectDate.minute = minute;
        mainObjectDate.second = second;
    }

    public static final int clampOffset(int x) {
        // Lowers the value by 3 and clamps it into -3..3, so 0..6 maps to -3..3, 10 gives 3 and -5
        // gives -3.
        return AstroUtils.clampInt(x - 3, -3, 3);
    }

    public static final int readDayFromView(TextView textView) {
        Intrinsics.checkNotNullParameter(textView, "textView");
        String value = AstroUtils.getTextViewOr(textView, "");
        // Text shorter than seven characters gives 0 without parsing.
        if (value.length() < 7) {
            return 0;
        }
        // Parses the two characters after the first slash, which is the middle field in both
        // layouts; non-digit text there makes parseInt throw.
        return Integer.parseInt(AstroUtils.substringAt(AstroUtils.indexOfOneBased(value, "/") + 1, 2, value));
    }

    public static final String formatDatePair(String gregDate, int lunarType, int lunarAdjust, int solarStart, int solarAdjust) {
        Intrinsics.checkNotNullParameter(gregDate, "gregDate");
        // gregDate arrives as dd/mm/yyyy and is flipped to yyyy/mm/dd, the layout loadDateInto
        // expects with yearFirst true.
        loadDateInto(reorderDate(gregDate), true);
        Text2DateType mainObjectDate = defaultCalendar;
        // One JDN feeds both conversions, so the Hijri and solar dates describe the same day.
        long jd = toJdn(mainObjectDate.year, mainObjectDate.month, mainObjectDate.day);
        // jdnToHijriString returns dd/mm/yyyy, and reorderDate turns it year-first so loadDateInto
        // with yearFirst true can parse it.
        String hijriDate = reorderDate(jdnToHijriString(jd, lunarType, lunarAdjust));
        String solarDate = reorderDate(EventTimeline.julianDayToPersian(jd, solarStart, solarAdjust));
        // The separator and all three name lookups follow AppState.language.
        String separator = Intrinsics.areEqual(AppState.language, "ar") ? " ، " : " , ";
        loadDateInto(hijriDate, true);
        // Year and month are copied out before the next loadDateInto overwrites the shared record.
        int hijriYear = mainObjectDate.year;
        int hijriMonth = mainObjectDate.month;
        String hijriText = mainObjectDate.day + " " + getHijriMonthName(hijriMonth, AppState.language) + " " + hijriYear;
        loadDateInto(solarDate, true);
        int solarYear = mainObjectDate.year;
        int solarMonth = mainObjectDate.month;
        String solarText = mainObjectDate.day + " " + getZodiacSign(solarMonth, solarStart, AppState.language) + " " + solarYear;
        // Reloading the Gregorian date leaves defaultCalendar holding the same date it had after
        // the first load.
        loadDateInto(reorderDate(gregDate), true);
        return hijriText + separator + solarText;
    }

    public static final double solarLongitude(double jd) {
        // Counts elapsed days from a fixed JD, divides by one constant, takes the result modulo a
        // cycle length, and scales the position within that cycle to degrees.
        return (AstroUtils.mod((jd - 1806578.5319925393d) / 365.256714943031d, 25694.264070776753d, false) / 25694.264070776753d) * 360.0d;
    }

    public static String getGregorianMonthName(int month, int mFormat, String lanStr) {
        Intrinsics.checkNotNullParameter(lanStr, "lanStr");
        // month must be 1..12; 0 maps to the empty slot, and anything else is out of bounds.
        if (lanStr.equals("ar")) {
            // mFormat 1, 2 and 3 choose among three Arabic name sets, and any other value uses the
            // fourth. Persian and English ignore mFormat.
            if (mFormat == 1) {
                return "" + new String[]{"", "يناير", "فبراير", "مارس", "أبريل", "مايو", "يونيو", "يوليو", "أغسطس", "سبتمبر", "أكتوبر", "نوفمبر", "ديسمبر"}[month];
            }
            if (mFormat == 2) {
                return "" + new String[]{"", "يناير", "فبراير", "مارس", "أبريل", "ماي", "يونيو", "يوليوز", "غشت", "شتنبر", "أكتوبر", "نونمبر", "دجنبر"}[month];
            }
            if (mFormat == 3) {
                return "" + new String[]{"", "جانفي", "فيفري", "مارس", "أفريل", "ماي", "جوان", "جويلية", "أوت", "سبتمبر", "أكتوبر", "نوفمبر", "ديسمبر"}[month];
            }
            return "" + new String[]{"", "كانون الثاني", "شباط", "آذار", "نيسان", "أيار", "حزيران", "تموز", "آب", "أيلول", "تشرين الأول", "تشرين الثاني", "كانون الأول"}[month];
        } else if (lanStr.equals("fa")) {
            return "" + new String[]{"", "ژانویه", "فوریه", "مارس", "آوریل", "می", "ژوئن", "جولای", "آگوست", "سپتامبر", "اکتبر", "نوامبر", "دسامبر"}[month];
        } else {
            return "" + new String[]{"", "January", "February", "March", "April", "May", "June", "July", "August", "September", "October", "November", "December"}[month];
        }
    }

    public static final long toJdn(int year, int month, int day) {
        // Shifts the day-0 count of toDayCount by 2415018; the same offset is removed in
        // formatDateTime and julianDayToText.
        return toDayCount(year, month, day) + 2415018;
    }

    public static final long hijriToJdn(int year, int month, int day, int lunarType, int lunarAdjust) {
        // Same clamps as jdnToHijriString, so the two stay inverse; lunarAdjust is subtracted here
        // and added there.
        int safeLunarType = AstroUtils.clampInt(lunarType, 0, 1);
        int safeLunarAdjust = AstroUtils.clampInt(lunarAdjust, -3, 3);
        int y = year - 1;
        // Whole 30-year cycles count 10631 days each; the k years already inside the current cycle
        // count round(k * 354.367). Year 2 gives 354, and year 31 gives 10631.
        double yearDays = AstroUtils.roundDecimal(((int) AstroUtils.mod(y, 30.0d, false)) * 354.367d, 0) + (AstroUtils.floorInt(y / 30.0d) * 10631.0d);
        // Months start at round((month - 1) * 29.51), so month 3 starts at 59. For example, 1/1/1
        // with both options 0 gives 1948438.
        return (long) (AstroUtils.roundDecimal((month - 1) * 29.51d, 0) + yearDays + day + 1948437.0d - safeLunarAdjust + safeLunarType);
    }

    public static final boolean isValidDate(Object inDate) {
        Intrinsics.checkNotNullParameter(inDate, "inDate");
        // -1.0 is a sentinel for no date. Anything else counts if it is numeric or contains a
        // slash.
        return !inDate.equals(-1.0d) && (AstroUtils.isNumeric(inDate) || AstroUtils.indexOfOneBased(inDate.toString(), "/") > 0);
    }

    public static String julianDayToText(double JD) {
        // Shifts the JD onto toDayCount's base and keeps the time, giving dd/mm/yyyy hh:nn:ss.
        return formatDayCount(JD - 2415018.0d, false);
    }

    public static final String normalizeDate(String inDate) {
        Intrinsics.checkNotNullParameter(inDate, "inDate");
        String timePart = "";
        String datePart = inDate;
        // The time part is split off at the first space and added back unchanged after the date is
        // rearranged.
        int pos = AstroUtils.indexOfOneBased(datePart, " ");
        if (pos > 0) {
            timePart = AstroUtils.substringAt(pos, -1, datePart);
            datePart = AstroUtils.leftChars(pos - 1, datePart);
        }
        int len = datePart.length();
        // Requires slashes three and six characters from the end, so month and day must be two
        // digits. The year is whatever comes before, including a minus sign. For example,
        // "2024/03/07 10:00:00" becomes "07/03/2024 10:00:00"; other text is returned unchanged.
        if (AstroUtils.substringAt(len - 2, 1, datePart).equals("/") && AstroUtils.substringAt(len - 5, 1, datePart).equals("/")) {
            String d = AstroUtils.substringAt(len - 1, 2, datePart);
            String m = AstroUtils.substringAt(len - 4, 2, datePart);
            int yLen = len - 6;
            return d + "/" + m + "/" + AstroUtils.substringAt(1, yLen, datePart) + timePart;
        }
        return inDate;
    }

    public static final String getHijriMonthName(int month, String lanStr) {
        Intrinsics.checkNotNullParameter(lanStr, "lanStr");
        // month must be 1..12, as slot 0 is empty; the non-Arabic table uses transliterated names.
        if (lanStr.equals("ar")) {
            return new String[]{"", "محرم", "صفر", "ربيع الأول", "ربيع الآخر", "جمادى الأولى", "جمادى الآخرة", "رجب", "شعبان", "رمضان", "شوال", "ذو القعدة", "ذو الحجة"}[month];
        }
        return new String[]{"", "Muharram", "Sa-far", "Rabi-I", "Rabi-II", "Jumada-I", "Jumada-II", "Ra-jab", "Shabaan", "Ramadhan", "Shawwal", "Dhul-Qedah", "Dhul-Hijjah"}[month];
    }

    public static final int leapFlag(int hijriYear, int mode) {
        // Mode 4 flags every year, mode 8 uses a 19-year cycle with seven leap positions, and any
        // other mode returns 0.
        boolean everyYear = mode == 4;
        if (mode == 8) {
            // For example, Hijri year 22 sits at position 3 of the cycle and returns 1.
            int yearInCycle = (int) AstroUtils.mod(hijriYear + 0.0d, 19.0d, false);
            if (yearInCycle == 0 || yearInCycle == 3 || yearInCycle == 6 || yearInCycle == 8 || yearInCycle == 11 || yearInCycle == 14 || yearInCycle == 17) {
                return 1;
            }
            return 0;
        }
        else if (everyYear) {
            return 1;
        } else {
            return 0;
        }
    }

    public static final double addHours(double JD, double hours) {
        // Inputs below -2337550 give 0 instead of a shifted value.
        if (JD < -2337550.0d) {
            return 0.0d;
        }
        // Adding and then removing 2415018 cancels, apart from floating rounding, so the result is
        // the day count plus hours / 24.
        return ((hours / 24.0d) + (JD + 2415018.0d)) - 2415018.0d;
    }

    /**
     * A whole JDN carries no time, so the date is always at midnight.
     */
    public static final String formatDateTime(long jdn) {
        // dateOnly true drops the time part, leaving only dd/mm/yyyy.
        return formatDayCount((jdn + 0.0d) - 2415018.0d, true);
    }

    public static final String jdnToHijriString(long jdn, int lunarType, int lunarAdjust) {
        // Uses the same clamps as hijriToJdn but adds lunarAdjust and subtracts lunarType, undoing
        // that function's signs.
        int safeLunarType = AstroUtils.clampInt(lunarType, 0, 1);
        int safeLunarAdjust = AstroUtils.clampInt(lunarAdjust, -3, 3);
        double daysSinceEpoch = ((jdn + safeLunarAdjust) - safeLunarType) - 1948437.0d;
        // 30-year cycles of 10631 days
        int cycles = AstroUtils.floorInt((daysSinceEpoch - 1.0d) / 10631);
        double dayInCycle = daysSinceEpoch - ((double) (cycles * 10631));
        // Estimates the year from 354-day years and clamps it to 0..29. Real years average 354.367
        // days, so the estimate can be one too high, and the next check lowers it.
        int yearInCycle = AstroUtils.clampInt((int) MathKt.truncate((dayInCycle - 1.0d) / 354), 0, 29);
        if (AstroUtils.roundDecimal(((double) yearInCycle) * 354.367d, 0) >= dayInCycle) {
            yearInCycle--;
        }
        // Example for JDN 1948438 with both options 0: daysSinceEpoch is 1, the cycle is 0, the
        // year in cycle is 0 and the day in year is 1.
        double dayInYear = dayInCycle - AstroUtils.roundDecimal(((double) yearInCycle) * 354.367d, 0);
        // Guesses the month from 29.5-day months, clamps it to 0..11, then steps back while that
        // month's start is not before the day.
        int monthGuess = (int) MathKt.truncate(dayInYear / 29.5d);
        int monthIndex;
        if (monthGuess < 0) {
            monthIndex = 0;
        } else {
            monthIndex = monthGuess;
        }
        if (monthGuess > 11) {
            monthIndex = 11;
        }
        double monthStart;
        for (monthStart = AstroUtils.roundDecimal(((double) monthIndex) * 29.51d, 0); monthStart >= dayInYear; monthStart = AstroUtils.roundDecimal(((double) monthIndex) * 29.51d, 0)) {
            monthIndex--;
        }
        // The day is the distance past the month start, so the example gives day 1 of month 1 of
        // year 1.
        return AstroUtils.padTwoDigits((int) (dayInYear - monthStart)) + "/" + AstroUtils.padTwoDigits(monthIndex + 1) + "/" + AstroUtils.formatYear((cycles * 30 + yearInCycle) + 1);
    }

    public static final String reorderDate(String inDate) {
        Intrinsics.checkNotNullParameter(inDate, "inDate");
        String timePart = "";
        String datePart = inDate;
        int pos = AstroUtils.indexOfOneBased(datePart, " ");
        if (pos > 0) {
            timePart = AstroUtils.substringAt(pos, -1, datePart);
            datePart = AstroUtils.leftChars(pos - 1, datePart);
        }
        // Requires slashes at 1-based positions 3 and 6, so day and month must be two digits.
        // Other text is returned unchanged.
        if (!AstroUtils.substringAt(3, 1, datePart).equals("/") || !AstroUtils.substringAt(6, 1, datePart).equals("/")) {
            return inDate;
        }
        String y = AstroUtils.substringAt(7, -1, datePart);
        String m = AstroUtils.substringAt(4, 2, datePart);
        // "07/03/2024 10:00" becomes "2024/03/07 10:00"; the year is everything after the second
        // slash.
        return y + "/" + m + "/" + AstroUtils.substringAt(1, 2, datePart) + timePart;
    }

    public static final String formatDayCount(double dayCount, boolean dateOnly) {
        int minute = 0;
        short[] daysBeforeMonth = {0, 31, 59, 90, 120, 151, 181, 212, 243, 273, 304, 334, 365, 396};
        // Rounds to the nearest second so the time split below does not show values such as 59.999
        // s.
        dayCount = AstroUtils.roundDecimal(dayCount * 86400.0d, 0) / 86400.0d;
        // The time is taken from the size of the fraction, so negative counts still give a
        // non-negative time.
        double hours = Math.abs(AstroUtils.fractionPart(dayCount)) * 24.0d;
        // Adding 693594 undoes the offset in toDayCount, so the count runs from year 1 again.
        double dayNumber = MathKt.truncate(dayCount) + 693594.0d;
        int cycles400 = AstroUtils.floorInt((dayNumber - 1.0d) / 146097.0d);
        double rest400 = dayNumber - ((double) (146097 * cycles400));
        int centuries = AstroUtils.floorInt((rest400 - 1.0d) / 36524.0d);
        // Capping centuries and years at 3 keeps the last day of a 400-year or 4-year block, which
        // holds the extra leap day, in the final year.
        if (centuries > 3) {
            centuries = 3;
        }
        double rest100 = rest400 - ((double) (36524 * centuries));
        int cycles4 = AstroUtils.floorInt((rest100 - 1.0d) / 1461.0d);
        double rest4 = rest100 - ((double) (cycles4 * 1461));
        int years = AstroUtils.floorInt((rest4 - 1.0d) / 365.0d);
        double hour = 0.0d;
        if (years > 3) {
            years = 3;
        }
        double dayOfYear = rest4 - ((double) (years * 365));
        // Example for day count 2: the blocks give 4, 2, 24 and 3 with dayOfYear 1, so the year is
        // 1600 + 200 + 96 + 3 + 1 = 1900 and the result is 01/01/1900. This matches toDayCount.
        int year = (cycles4 * 4) + ((centuries * 100) + (cycles400 * 400)) + years + 1;
        // Guesses the month from 29.5-day months; the loop then steps back until the month starts
        // before dayOfYear.
        int monthIndex = AstroUtils.clampInt((int) AstroUtils.roundDecimal((dayOfYear - 1.0d) / 29.5d, 0), 0, 11);
        int leap = isLeapYear(year);
        double sum;
        // Step back to the month that starts before the day; the leap day counts from March on
        while (true) {
            sum = daysBeforeMonth[monthIndex] + (monthIndex > 1 ? leap : 0);
            if (!(sum >= dayOfYear) || monthIndex <= 0) {
                break;
            }
            monthIndex--;
        }
        int month = monthIndex + 1;
        String datePart = AstroUtils.padTwoDigits((int) (dayOfYear - sum)) + "/" + AstroUtils.padTwoDigits(month) + "/" + year;
        double second;
        if (hours == 0.0d) {
            second = 0.0d;
        } else {
            // Rounds the time to whole seconds, then splits it into hours, minutes and seconds.
            double seconds = AstroUtils.roundDecimal(hours * 3600.0d, 0);
            hour = MathKt.truncate(seconds / 3600.0d);
            minute = (int) MathKt.truncate(AstroUtils.mod(seconds, 3600.0d, false) / 60.0d);
            second = AstroUtils.mod(seconds, 60.0d, false);
        }
        String dateTime = datePart + " " + AstroUtils.padTwoDigits((int) hour) + ":" + AstroUtils.padTwoDigits(minute) + ":" + AstroUtils.padTwoDigits((int) second);
        if (!dateOnly) {
            return dateTime;
        }
        // Dropping the last nine characters removes " hh:nn:ss".
        return AstroUtils.leftChars(dateTime.length() - 9, dateTime);
    }

    public static final String getZodiacSign(int month, int solarStart, String lanStr) {
        Intrinsics.checkNotNullParameter(lanStr, "lanStr");
        // The index must land in 1..12 because slot 0 is empty. A nonzero solarStart shifts
        // the sign by six.
        int sign = (int) AstroUtils.mod(month + 0.0d, 12.0d, true);
        if (solarStart != 0) {
            sign = (int) AstroUtils.mod(sign + 6.0d, 12.0d, true);
        }
        if (lanStr.equals("ar")) {
            return new String[]{"", "الحمل", "الثور", "الجوزاء", "السرطان", "الأسد", "السنبلة", "الميزان", "العقرب", "القوس", "الجدي", "الدلو", "الحوت"}[sign];
        }
        return new String[]{"", "Aries", "Taurus", "Gemini", "Crab", "Leo", "Virgo", "Libra", "Scorpio", "Sagittarius", "Capricorn", "Aquarius", "Pisces"}[sign];
    }

    public static final void loadDateInto(Object inDate, boolean yearFirst) {
        Intrinsics.checkNotNullParameter(inDate, "inDate");
        // An empty string leaves the record unchanged.
        if (inDate.equals("")) {
            return;
        }
        // The trimmed text and the layout flag are stored alongside the parsed fields.
        String dateStr = StringsKt.trim((CharSequence) inDate.toString()).toString();
        Text2DateType mainObjectDate = defaultCalendar;
        Intrinsics.checkNotNullParameter(dateStr, "<set-?>");
        mainObjectDate.txtDate = dateStr;
        mainObjectDate.ymd = yearFirst;
        if (!AstroUtils.isDecimalNumber(dateStr)) {
            // Text without a space gets a midnight time appended, so the fixed time offsets below
            // always have digits to read.
            if (AstroUtils.indexOfOneBased(dateStr, " ") == 0) {
                dateStr = dateStr + " 00:00:00";
            }
            int pos = AstroUtils.indexOfOneBased(dateStr, " ");
            if (!yearFirst) {
                // dd/mm/yyyy hh:nn:ss
                mainObjectDate.year = Integer.parseInt(AstroUtils.substringAt(7, pos - 7, dateStr));
                mainObjectDate.month = Integer.parseInt(AstroUtils.substringAt(4, 2, dateStr));
                mainObjectDate.day = Integer.parseInt(AstroUtils.substringAt(1, 2, dateStr));
                // The time fields are read at fixed offsets after the space, so the time must be
                // zero-padded hh:nn:ss.
                mainObjectDate.hour = Double.parseDouble(AstroUtils.substringAt(pos + 1, 2, dateStr));
                mainObjectDate.minute = Integer.parseInt(AstroUtils.substringAt(pos + 4, 2, dateStr));
                mainObjectDate.second = Double.parseDouble(AstroUtils.substringAt(pos + 7, 2, dateStr));
                return;
            }
            // yyyy/mm/dd hh:nn:ss, the year may carry a leading minus sign
            boolean negative = AstroUtils.leftChars(1, dateStr).equals("-");
            int neg1 = (int) (negative ? 1.0d : 0.0d);
            // neg1 is subtracted and added back, so yearLen is the slash position minus one, and a
            // leading minus stays part of the year text passed to parseInt.
            int yearLen = AstroUtils.indexOfOneBased(dateStr, "/") - 1 - neg1 + neg1;
            mainObjectDate.year = Integer.parseInt(AstroUtils.substringAt(1, yearLen, dateStr));
            mainObjectDate.month = Integer.parseInt(AstroUtils.substringAt(yearLen + 2, 2, dateStr));
            mainObjectDate.day = Integer.parseInt(AstroUtils.substringAt(yearLen + 5, 2, dateStr));
            mainObjectDate.hour = Double.parseDouble(AstroUtils.substringAt(yearLen + 8, 2, dateStr));
            mainObjectDate.minute = Integer.parseInt(AstroUtils.substringAt(yearLen + 11, 2, dateStr));
            mainObjectDate.second = Double.parseDouble(AstroUtils.substringAt(yearLen + 14, 2, dateStr));
            return;
        }
        if (AstroUtils.isDecimalNumber(dateStr)) {
            // Numeric text is decoded as a day count into dd/mm/yyyy hh:nn:ss and parsed
            // day-first, whatever yearFirst says.
            String strDate = formatDayCount(Double.parseDouble(dateStr), false);
            if (AstroUtils.indexOfOneBased(strDate, " ") == 0) {
                strDate = strDate + " 00:00:00";
            }
            int pos3 = AstroUtils.indexOfOneBased(strDate, " ");
            mainObjectDate.year = Integer.parseInt(AstroUtils.substringAt(7, pos3 - 7, strDate));
            mainObjectDate.month = Integer.parseInt(AstroUtils.substringAt(4, 2, strDate));
            mainObjectDate.day = Integer.parseInt(AstroUtils.substringAt(1, 2, strDate));
            mainObjectDate.hour = Double.parseDouble(AstroUtils.substringAt(pos3 + 1, 2, strDate));
            mainObjectDate.minute = Integer.parseInt(AstroUtils.substringAt(pos3 + 4, 2, strDate));
            mainObjectDate.second = Double.parseDouble(AstroUtils.substringAt(pos3 + 7, 2, strDate));
        }
    }

    public static final double toDayFraction(double hour, double second, int minute) {
        // Note the argument order (hour, second, minute). For example, 6 h 30 min 0 s gives 6.5 / 24 ≈
        // 0.2708 of a day.
        return ((second / 3600.0d) + ((minute / 60.0d) + hour)) / 24.0d;
    }
}
