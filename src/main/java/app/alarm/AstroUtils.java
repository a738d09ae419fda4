/*
 * Static helpers shared across the app: one-based string slicing, trigonometry in degrees,
 * rounding and modulo, text formatting for coordinates, years, signed values and clock times,
 * Android window, font and permission helpers, and a small astronomy layer. deltaTDays, eventTime
 * and julianDateAt0h first pass a date to HijriConverter.setDate and then read
 * HijriConverter.defaultCalendar, so they depend on that shared calendar and on the call order.
 * toEpochMillis does the same with loadDateInto. formatTimeValue builds on fractionPart, mod and
 * padTwoDigits, and fractionPart in turn relies on substringAt and indexOfOneBased. Every
 * user-facing text picks Arabic or English from AppState.language, using Arabic only when it
 * equals "ar".
 */
package app.alarm;

import ui.WindowHelper;

import androidx.core.content.ContextCompat;

import kotlin.jvm.internal.Intrinsics;
import kotlin.math.MathKt;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.text.Editable;
import android.text.format.Time;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.math.BigDecimal;
import java.util.regex.Pattern;

public abstract class AstroUtils {

    /**
     * One dialog instance, created when the class loads and shared by every caller.
     */
    public static final InfoDialogFragment infoDialog = new InfoDialogFragment();

    /**
     * These three static strings are shared process-wide, so the last value written is what any
     * reader sees.
     */
    public static String dialogTitle = "";

    public static String dialogMessage = "";

    public static String dialogButton = "";

    public static final String leftChars(int count, String inText) {
        // count is capped at the text length, so leftChars(3, "abcdef") gives "abc" and
        // leftChars(10, "ab") gives "ab". A count of 0 gives "".
        int length = inText.length();
        return StringsKt.substring(inText, RangesKt.until(0, count > length ? length : count));
    }

    // Five decimals followed by the hemisphere letter
    public static final String formatCoordinate(double value, boolean isLongitude) {
        // With 5 decimals, for example 21.4225 stays 21.4225, and rint rounds a half to the even
        // neighbour.
        double rounded = roundDecimal(value, 5);
        char zero = "0".charAt(0);
        char[] zeros = new char[5];
        for (int index = 0; index < 5; index++) {
            zeros[index] = zero;
        }
        // The five appended zeros ensure at least five characters follow the dot, even when the
        // rounded value prints fewer decimals.
        String text = rounded + new String(zeros);
        // One-based, so in "21.422500000" the dot is at 3.
        int dotPosition = indexOfOneBased(text, ".");
        // The letter comes from the sign of the rounded value, so zero gives "E" or "N". A
        // negative value keeps its minus sign in the text as well.
        String hemisphere = isLongitude ? rounded < 0.0 ? "W" : "E" : rounded < 0.0 ? "S" : "N";
        // Worked example: "21.422500000" with the dot at 3 keeps 3 + 5 = 8 characters, giving
        // "21.42250N". For -39.8262 the text is "-39.826200000" with the dot at 4, giving
        // "-39.82620S".
        return leftChars(dotPosition + 5, text).concat(hemisphere);
    }

    public static final String rightChars(int count, String inText) {
        int length = inText.length();
        // Takes the last count characters, capped at the length. For example, rightChars(4,
        // "000987") gives "0987".
        return StringsKt.substring(inText, RangesKt.until(length - (count > length ? length : count), length));
    }

    // One-based start; a count of -1 takes the rest of the text
    public static final String substringAt(int start, int count, String inText) {
        int length = inText.length();
        // A start outside 1..length, a zero count, or a count below -1 all return "" instead of
        // throwing.
        if (start < 1 || start > length || count == 0 || count < -1) {
            return "";
        }
        if (count == -1) {
            count = (length - start) + 1;
        }
        // A count running past the end is cut back to the remaining characters. For example,
        // substringAt(2, 10, "abc") clips count to 2 and returns "bc".
        if (count + (start - 1) > length) {
            count = (length - start) + 1;
        }
        // Converts to Kotlin's zero-based, end-exclusive range. For start 3 and count 1 on
        // "05:30", that is 2 until 3, giving ":".
        return StringsKt.substring(inText, RangesKt.until(start - 1, (start + count) - 1));
    }

    public static final double asinDegrees(double value) {
        // At exactly ±1 the formula below would divide by sqrt(0), so ±90 is returned directly.
        if (Math.abs(value) == 1.0d) {
            return 90.0d * value;
        }
        // Uses asin(x) = atan(x / sqrt(1 - x²)). For 0.5 that is atan(0.5 / 0.866), or 30 degrees.
        return atanDegrees(value / signedSqrt(Math.abs(1 - powSafe(value, 2.0d))));
    }

    public static final double atanDegrees(double x) {
        return Math.atan(x) * (180 / 3.141592653589793d);
    }

    public static final double atan2Degrees(double y, double x) {
        // Plain atan covers only -90..90, so a negative x gets half a turn added, giving results
        // from -90 to 270 rather than -180 to 180. For example, y = 1 and x = -1 gives -45 + 180 =
        // 135. With x = 0, y/x is infinite and the result is ±90.
        double angle = Math.atan(y / x);
        if (x < 0.0d) {
            angle += 3.141592653589793d;
        }
        return (angle * 180) / 3.141592653589793d;
    }

    public static final double cosDegrees(double degrees) {
        return Math.cos(degrees * 0.017453292519943295d);
    }

    // With divisorForZero set, an exact multiple yields the divisor instead of zero
    public static final double mod(double value, double divisor, boolean divisorForZero) {
        // A zero divisor returns the value unchanged instead of dividing by zero.
        if (divisor == 0.0d) {
            return value;
        }
        // Uses floor rather than truncation, so the result takes the divisor's sign. For example,
        // mod(-30, 360) = -30 - (-1 × 360) = 330. mod(360, 360, true) returns 360, while mod(360,
        // 360, false) returns 0.
        double remainder = value - (floorInt(value / divisor) * divisor);
        return (remainder != 0.0d || !divisorForZero) ? remainder : divisor;
    }

    public static final double sinDegrees(double degrees) {
        return Math.sin(degrees * 0.017453292519943295d);
    }

    public static final double signedSqrt(double value) {
        return Math.sqrt(Math.abs(value)) * (value < 0.0d ? -1.0d : 1.0d);
    }

    public static final double tanDegrees(double degrees) {
        // An exact zero cosine returns 0 instead of dividing by zero.
        if (cosDegrees(degrees) == 0.0d) {
            return 0.0d;
        }
        return sinDegrees(degrees) / cosDegrees(degrees);
    }

    public static final String padTwoDigits(int value) {
        // Values from 0 to 9 get one leading zero, so 7 gives "07" and 12 gives "12".
        if (value >= 10) {
            return String.valueOf(value);
        }
        return "0" + value;
    }

    public static final String getEditTextOr(EditText editText, String replaceWith) {
        Editable text = editText.getText();
        // null, empty or whitespace-only text falls back to replaceWith. Any other text is
        // returned in full, including surrounding spaces.
        return ((text == null || StringsKt.isBlank(text) || editText.getText().length() == 0) ? 1 : 0) != 0 ? replaceWith : editText.getText().toString();
    }

    public static final String getTextViewOr(TextView textView, String replaceWith) {
        // Same fallback rule as getEditTextOr, applied to a TextView's current text.
        return ((textView.getText() == null || StringsKt.isBlank(textView.getText()) || textView.getText().length() == 0) ? 1 : 0) != 0 ? replaceWith : textView.getText().toString();
    }

    public static final void openYoutubeVideo(Context context, String youtubeID) {
        // An empty id does nothing.
        if (youtubeID.equals("")) {
            return;
        }
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("vnd.youtube:" + youtubeID));
        Intent intent2 = new Intent("android.intent.action.VIEW", Uri.parse("https://www.youtube.com/watch?v=" + youtubeID));
        // The YouTube app scheme is tried first. If startActivity throws, for example because no
        // app handles that scheme, the https watch page is opened instead. The fallback call is
        // not guarded itself.
        try {
            context.startActivity(intent);
        } catch (Exception unused) {
            context.startActivity(intent2);
        }
    }

    public static final double powSafe(double base, double exponent) {
        // An exponent of 0 gives 1 without calling Math.pow. Many callers use this in place of
        // Math.pow.
        return exponent == 0.0d ? 1.0d : Math.pow(base, exponent);
    }

    public static final double roundDecimal(double value, int decimals) {
        // A negative decimal count rounds to a whole number; it does not round to tens.
        if (decimals < 0) {
            return Math.rint(value);
        }
        double factor = powSafe(10.0d, decimals);
        // Example: roundDecimal(1.234567, 5) scales by 100000 to 123456.7, rints to 123457, and
        // divides back to 1.23457.
        return Math.rint(value * factor) / factor;
    }

    public static final void hideSystemBars(Activity activity) {
        View decorView = activity.getWindow().getDecorView();
        // From API 30 the window is handed to WindowHelper. Older versions change the decor view
        // flags directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowHelper.updateSystemBars(activity.getWindow());
        } else {
            // Clears the low-profile, hide-navigation, fullscreen and immersive flags
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() & ~0x1807);
        }
    }

    /**
     * The result depends on the current display metrics, which resetFontScale rewrites.
     */
    public static final int spToPx(Context context, float sp) {
        // The cast truncates toward zero.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics());
    }

    public static final String todayDate() {
        Time time = new Time();
        // The fields hold local time in the default zone. month is zero-based, hence the + 1
        // below, giving text such as yyyy/MM/dd.
        time.setToNow();
        int year = time.year;
        int month = time.month + 1;
        return formatYear(year) + "/" + padTwoDigits(month) + "/" + padTwoDigits(time.monthDay);
    }

    public static final String formatYear(int year) {
        String sign = year < 0 ? "-" : "";
        // Years with fewer than four digits are zero-padded after the sign, so 987 gives "0987"
        // and -45 gives "-0045". Longer years such as 12345 are returned as they are.
        if (String.valueOf(Math.abs(year)).length() < 4) {
            return sign.concat(rightChars(4, "000" + Math.abs(year)));
        }
        return String.valueOf(year);
    }

    public static final String formatSigned(double value, boolean trimDecimal, String lanStr) {
        // Zero yields an empty string, so a zero offset shows nothing.
        if (value == 0.0d) {
            return "";
        }
        String sign = value < 0.0d ? "-" : "+";
        String number = String.valueOf(Math.abs(value));
        // Drops the last two characters of Double's text, which turns "3.0" into "3". A value such
        // as 2.5 becomes "2".
        if (trimDecimal) {
            number = leftChars(number.length() - 2, number);
        }
        // Arabic puts the sign after the number, so 3.0 with trimming gives "(3-)" in Arabic and
        // "(+3)" otherwise.
        return StringsKt.trim((CharSequence) " " + (lanStr.equals("ar") ? "(" + number + sign : "(" + sign + number) + ")").toString();
    }

    public static boolean isBetweenDouble(double value, double min, double max) {
        // Both bounds are inclusive.
        return min <= value && value <= max;
    }

    public static boolean isBetweenInt(int value, int min, int max) {
        return min <= value && value <= max;
    }

    public static final String nullToEmpty(String text) {
        // String.valueOf turns null into "null", which then maps to "". The literal text "null" is
        // also returned as "".
        return String.valueOf(text).equals("null") ? "" : String.valueOf(text);
    }

    public static final int dpToPx(Context context, float dp) {
        // Converts dp to pixels, truncates, then divides by scaledDensity and truncates again.
        // With density 2 and scaledDensity 2, 10 dp gives 20 / 2 = 10. With scaledDensity 3 it
        // gives 20 / 3, truncated to 6.
        return (int) (((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics())) / context.getResources().getDisplayMetrics().scaledDensity);
    }

    public static final boolean checkExactAlarm(Context context, boolean requestIfDenied) {
        // Below API 31 the result stays true without asking AlarmManager.
        Boolean bool = Boolean.TRUE;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            AlarmManager alarmManager = ContextCompat.getSystemService(context, AlarmManager.class);
            bool = alarmManager != null ? Boolean.valueOf(alarmManager.canScheduleExactAlarms()) : null;
            // When exact alarms are denied and a request is wanted, the system settings screen is
            // opened and the same toast is shown twice in a row.
            if (requestIfDenied && !bool.booleanValue()) {
                context.startActivity(new Intent("android.settings.REQUEST_SCHEDULE_EXACT_ALARM"));
                String message = Intrinsics.areEqual(AppState.language, "ar") ? "لا تغلق النافدة قبل تنشيط زر تطبيق صلواتي" : "Do not close the menu before activating the MyPrayers app button";
                Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                Toast.makeText(context, message, Toast.LENGTH_LONG).show();
            }
        }
        // Returns the state at the time of the call, not any change the user makes in the settings
        // screen afterwards.
        return bool.booleanValue();
    }

    public static final void resetFontScale(Activity act) {
        Configuration configuration = act.getResources().getConfiguration();
        // Forces font scale 1, then re-reads the metrics from the default display so scaledDensity
        // equals density and system font size has no effect.
        configuration.fontScale = 1.0f;
        DisplayMetrics displayMetrics = act.getResources().getDisplayMetrics();
        act.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        displayMetrics.scaledDensity = configuration.fontScale * displayMetrics.density;
        int dpi = (int) act.getResources().getDisplayMetrics().xdpi;
        // Maps the horizontal dpi to a density bucket: 1-120 gives 120, 121-160 gives 160, 161-240
        // gives 240, 241-320 gives 320, 321-480 gives 480 and 481-640 gives 640. Anything else,
        // including 0 and 641 or more, gives 0. For example, an xdpi of 400.5 truncates to 400 and
        // gives 480.
        configuration.densityDpi = (1 > dpi || dpi >= 121) ? (121 > dpi || dpi >= 161) ? (161 > dpi || dpi >= 241) ? (241 > dpi || dpi >= 321) ? (321 > dpi || dpi >= 481) ? (481 > dpi || dpi >= 641) ? 0 : 640 : 480 : 320 : 240 : 160 : 120;
        // Applied to the base context's resources so later lookups through it use the forced scale
        // and density.
        act.getBaseContext().getResources().updateConfiguration(configuration, displayMetrics);
    }

    public static final double clampDouble(double value, double min, double max) {
        // Bounds are inclusive, and min is checked before max.
        if (value < min) {
            return min;
        }
        if (value > max) {
            return max;
        }
        return value;
    }

    public static final int clampInt(int value, int min, int max) {
        if (value < min) {
            return min;
        }
        if (value > max) {
            return max;
        }
        return value;
    }

    public static final double fractionPart(double value) {
        int sign = value < 0.0d ? -1 : 1;
        // The plain BigDecimal text avoids exponent notation, so a large value like 1.0E10 prints
        // with no dot and yields 0.
        String plain = new BigDecimal(String.valueOf(value)).toPlainString();
        int dotPosition = indexOfOneBased(plain, ".");
        // Keeps the text from the dot onward, prefixed with "0", then restores the sign. For
        // example, -3.75 gives ".75", then "0.75", then -0.75. A whole value such as 4.0 gives
        // "0.0", which is 0.
        return Double.parseDouble(dotPosition > 0 ? "0" + substringAt(dotPosition, -1, plain) : "0.0") * sign;
    }

    // Piecewise polynomial in seconds by year range, returned in days
    public static final double deltaTDays(int year, int month, int day, double hour, int minute, double second) {
        // Stores the date in HijriConverter's shared state. The year fraction below is built from
        // the parameters themselves.
        HijriConverter.setDate(year, month, day, hour, minute, second);
        int monthIndex = month - 1;
        int leapDays = HijriConverter.isLeapYear(year);
        // Holds the days before each month in a common year, indexed by month - 1. The leap day
        // returned by isLeapYear is added only from March on (monthIndex > 1).
        short daysBeforeMonth = (new short[]{0, 31, 59, 90, 120, 151, 181, 212, 243, 273, 304, 334, 365, 396})[monthIndex];
        double yearValue = year;
        // Example: month 3, day 10 in a year where isLeapYear gives 1 is 59 + 1 + 9 = 69 whole
        // days.
        double dayOfYear = daysBeforeMonth + (monthIndex > 1 ? leapDays : 0) + (day - 1);
        double elapsedDays = HijriConverter.toDayFraction(hour, second, minute) + dayOfYear;
        int daysInYear = leapDays + 365;
        // decimalYear is the year plus the elapsed fraction. For example, day index 182 at 0h in a
        // 366-day year adds 182 / 366 ≈ 0.497.
        double decimalYear = elapsedDays / daysInYear + yearValue;
        double deltaT;
        // Branches test the integer year, so each calendar year stays in one formula while
        // decimalYear supplies the fine position within it.
        if (year < -500) {
            // Before year -500 the value is the parabola 32u² - 20, with u counted in centuries
            // from 1820.
            deltaT = Interpolator.addPowerTerm((decimalYear - 1820) / 100, 2.0d, 32, -20);
        } else if (-500 <= year && year < 500) {
            double centuries = decimalYear / 100;
            // Each nested call adds or subtracts one power term. The innermost argument is the
            // constant and linear part, and the outer calls add the higher powers.
            deltaT = Interpolator.addPowerTerm(centuries, 6.0d, 0.0090316521d,
                    Interpolator.addPowerTerm(centuries, 5.0d, 0.022174192d,
                    Interpolator.minusPowerTerm(centuries, 4.0d, 0.1798452d,
                    Interpolator.minusPowerTerm(centuries, 3.0d, 5.952053d,
                    Interpolator.addPowerTerm(centuries, 2.0d, 33.78311d, 10583.6d - 1014.41d * centuries)))));
        } else if (500 <= year && year < 1600) {
            double centuries = (decimalYear - 1000) / 100;
            deltaT = Interpolator.addPowerTerm(centuries, 6.0d, 0.0083572073d,
                    Interpolator.minusPowerTerm(centuries, 5.0d, 0.005050998d,
                    Interpolator.minusPowerTerm(centuries, 4.0d, 0.8503463d,
                    Interpolator.addPowerTerm(centuries, 3.0d, 0.319781d,
                    Interpolator.addPowerTerm(centuries, 2.0d, 71.23472d, 1574.2d - 556.01d * centuries)))));
        } else if (1600 <= year && year < 1700) {
            double years = decimalYear - 1600;
            deltaT = Interpolator.minusPowerTerm(years, 2.0d, 0.01532d, 120 - 0.9808d * years) + powSafe(years, 3.0d) / 7129.0d;
        } else if (1700 <= year && year < 1800) {
            double years = decimalYear - 1700;
            deltaT = Interpolator.addPowerTerm(years, 3.0d, 0.00013336d,
                    Interpolator.minusPowerTerm(years, 2.0d, 0.0059285d, 0.1603d * years + 8.83d))
                    - powSafe(years, 4.0d) / 1.174E06d;
        } else if (1800 <= year && year < 1860) {
            double years = decimalYear - 1800;
            deltaT = Interpolator.addPowerTerm(years, 7.0d, 8.75e-10d,
                    Interpolator.minusPowerTerm(years, 6.0d, 1.699e-07d,
                    Interpolator.addPowerTerm(years, 5.0d, 1.21272e-05d,
                    Interpolator.minusPowerTerm(years, 4.0d, 0.00037436d,
                    Interpolator.addPowerTerm(years, 3.0d, 0.0041116d,
                    Interpolator.addPowerTerm(years, 2.0d, 0.0068612d, 13.72d - 0.332447d * years))))));
        } else if (1860 <= year && year < 1900) {
            double years = decimalYear - 1860;
            deltaT = Interpolator.minusPowerTerm(years, 4.0d, 0.0004473624d,
                    Interpolator.addPowerTerm(years, 3.0d, 0.01680668d,
                    Interpolator.minusPowerTerm(years, 2.0d, 0.251754d, 0.5737d * years + 7.62d)))
                    + powSafe(years, 5.0d) / 233174.0d;
        } else if (1900 <= year && year < 1920) {
            double years = decimalYear - 1900;
            deltaT = Interpolator.minusPowerTerm(years, 4.0d, 0.000197d,
                    Interpolator.addPowerTerm(years, 3.0d, 0.0061966d,
                    Interpolator.minusPowerTerm(years, 2.0d, 0.0598939d, 1.494119d * years + -2.79d)));
        } else if (1920 <= year && year < 1941) {
            double years = decimalYear - 1920;
            deltaT = Interpolator.addPowerTerm(years, 3.0d, 0.0020936d,
                    Interpolator.minusPowerTerm(years, 2.0d, 0.0761d, 0.84493d * years + 21.2d));
        } else if (1941 <= year && year < 1961) {
            // This range is centred on 1950. The next two ranges are centred on 1975 and 2000.
            double years = decimalYear - 1950;
            deltaT = 0.407d * years + 29.07d - powSafe(years, 2.0d) / 233 + powSafe(years, 3.0d) / 2547.0d;
        } else if (1961 <= year && year < 1986) {
            double years = decimalYear - 1975;
            deltaT = 1.067d * years + 45.45d - powSafe(years, 2.0d) / 260 - powSafe(years, 3.0d) / 718.0d;
        } else if (1986 <= year && year < 2005) {
            double years = decimalYear - 2000;
            deltaT = Interpolator.addPowerTerm(years, 5.0d, 2.373599e-05d,
                    Interpolator.addPowerTerm(years, 4.0d, 0.000651814d,
                    Interpolator.addPowerTerm(years, 3.0d, 0.0017275d,
                    Interpolator.minusPowerTerm(years, 2.0d, 0.060374d, 0.3345d * years + 63.86d))));
        } else if (2005 <= year && year < 2050) {
            double years = decimalYear - 2000;
            // Example: decimalYear 2020.0 gives 62.92 + 0.32217 × 20 + 0.005589 × 400 ≈ 71.60
            // seconds, which is about 0.000829 days after the division below.
            deltaT = Interpolator.addPowerTerm(years, 2.0d, 0.005589d, 0.32217d * years + 62.92d);
        } else if (2050 <= year && year < 2151) {
            // Uses the same parabola as the far past, minus 0.5628 × (2150 - decimalYear).
            deltaT = Interpolator.addPowerTerm((decimalYear - 1820) / 100, 2.0d, 32, -20) - (2150 - decimalYear) * 0.5628d;
        } else {
            // From 2151 on, only the integer year is used, so the value does not change within a
            // year.
            deltaT = Interpolator.addPowerTerm((year - 1820) / 100.0d, 2.0d, 32, -20);
        }
        // Seconds to days.
        return deltaT / 86400.0d;
    }

    public static final double eventTime(int year, int month, int day, double hour, int minute, double second, boolean withDeltaT) {
        double deltaT = 0.0d;
        // Loads the date into the shared calendar. The fields read back from defaultCalendar below
        // are the ones setDate stored.
        HijriConverter.setDate(year, month, day, hour - 0.0d, minute, second);
        // Without the flag, deltaT stays 0 and the result is the plain Julian date.
        if (withDeltaT) {
            Text2DateType calendar = HijriConverter.defaultCalendar;
            deltaT = deltaTDays(calendar.year, calendar.month, calendar.day, calendar.hour, calendar.minute, calendar.second);
        }
        Text2DateType date = HijriConverter.defaultCalendar;
        double jdn = HijriConverter.toJdn(date.year, date.month, date.day);
        // Adds the time of day, ΔT in days and the half day also used by julianDateAt0h, all
        // converted to hours for addHours.
        return HijriConverter.addHours(jdn, (HijriConverter.toDayFraction(date.hour, date.second, date.minute) + (deltaT + 0.5d)) * 24.0d);
    }

    public static double julianDateAt0h(int year, int month, int day) {
        HijriConverter.setDate(year, month, day, 0.0d, 0, 0.0d);
        Text2DateType date = HijriConverter.defaultCalendar;
        // toJdn counts the day from noon, so the 12 hours added give the Julian date at 0h UT.
        return HijriConverter.addHours(HijriConverter.toJdn(date.year, date.month, date.day) + 0.0d, 12.0d);
    }

    public static double angularDistance(double first, double second) {
        // Gives the shorter way round a circle. For 350 and 10, the absolute difference is 340 and
        // mod(-340, 360) is 20, so the result is 20. For a difference of 30 the wrapped value is
        // 330, so 30 is kept.
        double absolute = Math.abs(first - second);
        double wrapped = mod(-absolute, 360.0d, false);
        return absolute < wrapped ? absolute : wrapped;
    }

    /**
     * Shows status message index (getStatusMessage) as a toast of the given Toast duration.
     */
    public static final void showStatusMessage(int index, Context context, int duration) {
        Toast.makeText(context, getStatusMessage(index), duration).show();
    }

    /** The power-series and periodic-term steps of the astronomy code, and two string helpers. */
    public static final class Interpolator {
        // acc + coefficient * x^power: one term of a power series, added to the sum so far
        public static double addPowerTerm(double x, double power, double coefficient, double acc) {
            return acc + coefficient * powSafe(x, power);
        }

        // acc - coefficient * x^power
        public static double minusPowerTerm(double x, double power, double coefficient, double acc) {
            return acc - coefficient * powSafe(x, power);
        }

        // acc + amplitude * sin(degrees): one periodic term added to the sum so far
        public static double addSineTerm(double degrees, double amplitude, double acc) {
            return acc + amplitude * sinDegrees(degrees);
        }

        // Resource and label names for the date picker and duas screens.
        public static String resourceName(int i, String prefix) { return prefix + i; }
        public static String join(String first, String second) { return first + second; }
    }

    public static final String getStatusMessage(int index) {
        // Both 33-entry tables are rebuilt on every call. The index must be 0 to 32, or array
        // access throws.
        String[] arabicMessages = new String[33];
        for (int position = 0; position < 33; position++) {
            arabicMessages[position] = "";
        }
        String[] englishMessages = new String[33];
        for (int position = 0; position < 33; position++) {
            englishMessages[position] = "";
        }
        arabicMessages[0] = "عفوا .. الإحداثيات لا تناسب إعدادات الجهاز!!";
        arabicMessages[1] = "عفوا .. افتح الموقع أولا";
        arabicMessages[2] = "عفوا .. خانة اسم الموقع فارغة";
        arabicMessages[3] = "عفوا .. رقم السجل خارج النظاق";
        arabicMessages[4] = "عفوا .. لم يتم العثور على الموقع المطلوب\nيمكنكم البحث بالاسم أو مسلسل السجل";
        arabicMessages[5] = "سجل جديد";
        arabicMessages[6] = "سجل محذوف";
        arabicMessages[7] = "عفوا .. ابحث عن السجل المطلوب أولا";
        arabicMessages[8] = "عفوا .. بعض الخانات فارغة";
        arabicMessages[9] = "عفوا .. يجب أن يحتوي الاسم على حروف";
        arabicMessages[10] = "عفوا .. لا توجد سجلات لتعديلها";
        // Entries 11 and 12 are the two halves around a parenthesised name, so neither makes sense
        // alone.
        arabicMessages[11] = "عفوا .. الاسم (";
        arabicMessages[12] = ") موجود ولا يمكن تكراره";
        arabicMessages[13] = "عفوا .. فشلت عملية الإضافة!";
        arabicMessages[14] = "عفوا .. فشلت عملية التعديل!";
        arabicMessages[15] = "تمت الإضافة بنجاح";
        arabicMessages[16] = "تم التعديل بنجاح";
        arabicMessages[17] = "تم الحذف بنجاح";
        arabicMessages[18] = "تم التثبيت بنجاح";
        arabicMessages[19] = "عفوا .. لا توجد سجلات لتثبيتها";
        arabicMessages[20] = "عفوا .. تم تبديل بعض بيانات السجل، احفظ السجل أو أعد البحث عنه";
        arabicMessages[21] = "السجلات : ";
        arabicMessages[22] = "رقم السجل : ";
        arabicMessages[23] = "تم البحث بنجاح";
        arabicMessages[24] = "عفوا .. فشلت عملية البحث!";
        arabicMessages[25] = "عفوا .. لم يتم العثور على المدينة المطلوبة";
        arabicMessages[26] = "يجب أن تحتوي خانتا خط العرض والطول على قيم";
        arabicMessages[27] = "خط طول موقع المكلف يجب أن يكون أكبر من -18.5";
        arabicMessages[28] = "موقع الرؤية يجب أن يكون غرب موقع المكلف";
        arabicMessages[29] = "لا يوجد";
        arabicMessages[30] = "اشتراك قائم";
        arabicMessages[31] = "يجب أن يكون موقع الرؤية بعيدا عن موقع المكلف";
        arabicMessages[32] = "غير معروف";
        englishMessages[0] = "Pardon .. the coordinates do not fit the device settings !!";
        englishMessages[1] = "Pardon .. open the site first";
        englishMessages[2] = "Pardon .. location box is empty";
        englishMessages[3] = "Pardon .. the record number is out of range";
        englishMessages[4] = "Pardon .. the requested site was not found \nYou can search by name or record series";
        englishMessages[5] = "New record";
        englishMessages[6] = "Deleted record";
        englishMessages[7] = "Pardon .. search for the required record first";
        englishMessages[8] = "Pardon .. Some data boxes are empty";
        englishMessages[9] = "Pardon .. the name must contain letters";
        englishMessages[10] = "Pardon .. there are no records to modify";
        englishMessages[11] = "Pardon .. the name (";
        englishMessages[12] = ") is exists and cannot be repeated";
        englishMessages[13] = "Pardon .. the addition failed!";
        englishMessages[14] = "Pardon, the moderation failed!";
        englishMessages[15] = "Added successfully";
        englishMessages[16] = "Modified successfully";
        englishMessages[17] = "Deleted successfully";
        englishMessages[18] = "Pinned successfully";
        englishMessages[19] = "Pardon .. there are no records to select";
        englishMessages[20] = "Pardon .. some log data has been changed. save the record or search for it again";
        englishMessages[21] = "Records: ";
        englishMessages[22] = "Record No: ";
        englishMessages[23] = "Found successfully";
        englishMessages[24] = "Pardon .. searching failed!";
        englishMessages[25] = "Pardon .. the requested city was not found";
        englishMessages[26] = "The Latitude and Longitude fields must contain values";
        englishMessages[27] = "The longitude of the your location must be greater than -18.5";
        englishMessages[28] = "The sight location must be west of your location";
        englishMessages[29] = "None";
        englishMessages[30] = "Share";
        englishMessages[31] = "The sighting location must be far from the your location";
        englishMessages[32] = "Unknown";
        // Arabic is used only when the language is exactly "ar". Any other value, including null,
        // gives English.
        return Intrinsics.areEqual(AppState.language, "ar") ? arabicMessages[index] : englishMessages[index];
    }

    public static final long toEpochMillis(PrayerDetails details) {
        // Only the first 10 characters of date are joined with timeText before parsing.
        HijriConverter.loadDateInto(leftChars(10, details.date) + " " + details.timeText, true);
        Time time = new Time();
        // setToNow fixes the local time zone before the fields are overwritten. month is
        // zero-based in Time, and hour and second are truncated to whole units.
        time.setToNow();
        Text2DateType date = HijriConverter.defaultCalendar;
        time.year = date.year;
        time.month = date.month - 1;
        time.monthDay = date.day;
        time.hour = (int) date.hour;
        time.minute = date.minute;
        time.second = (int) date.second;
        // Passing true makes Time work out daylight saving itself instead of trusting its isDst
        // field.
        return time.toMillis(true);
    }

    public static double pressureAtAltitude(double altitude, double temperature) {
        // The temperature is converted from Celsius to kelvin with + 273.15. An altitude of 0
        // returns 1013.25 exactly.
        return powSafe(1 - altitude * 0.00976d / (temperature + 273.15d), 3.5009053617500103d) * 1013.25d;
    }

    public static final double timeZoneOffsetHours() {
        // Reads the clock twice, first in the zone named by the empty id and then in the default
        // zone, turning each reading into a day count.
        Time referenceTime = new Time("");
        referenceTime.setToNow();
        int year = referenceTime.year;
        int month = referenceTime.month + 1;
        int monthDay = referenceTime.monthDay;
        int hour = referenceTime.hour;
        int minute = referenceTime.minute;
        int second = referenceTime.second;
        double referenceMoment = HijriConverter.addHours(HijriConverter.toDayCount(year, month, monthDay) + 0.0d, HijriConverter.toDayFraction(hour + 0.0d, second + 0.0d, minute) * 24.0d);
        Time localTime = new Time();
        localTime.setToNow();
        int localYear = localTime.year;
        int localMonth = localTime.month + 1;
        int localMonthDay = localTime.monthDay;
        int localHour = localTime.hour;
        int localMinute = localTime.minute;
        int localSecond = localTime.second;
        // The difference of the two day counts times 24 is the local offset in hours, for example
        // 3 when local time runs three hours ahead.
        return (HijriConverter.addHours(HijriConverter.toDayCount(localYear, localMonth, localMonthDay) + 0.0d, HijriConverter.toDayFraction(localHour + 0.0d, localSecond + 0.0d, localMinute) * 24.0d) - referenceMoment) * 24.0d;
    }

    public static final String formatSlotTime(PrayersType pt, int format) {
        PrayerDetails prayerDetails = pt.prayer;
        // A colon as the third character marks timeText as a clock time such as "05:30", which is then
        // formatted from hours. Any other timeText is shown unchanged.
        return substringAt(3, 1, prayerDetails.timeText.toString()).equals(":") ? formatTimeValue(format, prayerDetails.hours) : prayerDetails.timeText.toString();
    }

    // Formats decimal hours as hh:mm:ss; format 1 gives a 12-hour clock with am/pm
    public static final String formatTimeValue(int format, Object inNum) {
        String suffix = "";
        // The padding is used only with the 12-hour format and only on the "** na **" marker. It
        // is longer for Arabic.
        String padding = format == 1 ? Intrinsics.areEqual(AppState.language, "ar") ? "          " : "       " : "";
        // Exactly "-1.0", whether a Double or its text, marks a missing value.
        if (Intrinsics.areEqual(inNum.toString(), "-1.0")) {
            return "** na **  ".concat(padding);
        }
        if (!isNumeric(inNum)) {
            return inNum.toString();
        }
        // The sign is dropped and the hours are rounded to a multiple of 1/86400 of an hour before
        // being split.
        double value = Math.rint(Math.abs(Double.parseDouble(inNum.toString())) * 86400.0d) / 86400.0d;
        int hours = 0;
        // Wraps to one day, so 25.5 becomes 1.5.
        double dayHours = mod(value, 24.0d, false);
        int wholeHours = (int) MathKt.truncate(dayHours);
        // Example: 13.7525 gives 13 hours, 0.7525 × 60 = 45.15 minutes (truncated to 45), and
        // rint(0.15 × 60) = 9 seconds, so the result is "13:45:09", or "01:45:09 pm" with format
        // 1.
        double minutesValue = fractionPart(dayHours) * 60.0d;
        int minutes = (int) MathKt.truncate(minutesValue);
        double seconds = Math.rint(fractionPart(minutesValue) * 60.0d);
        // Seconds rounded up to 60 carry into the minutes, and 60 minutes carry into the hours.
        if (seconds > 59.0d) {
            minutes++;
            seconds = 0.0d;
        }
        if (minutes > 59) {
            wholeHours++;
            minutes = 0;
        }
        // A carry that reaches 24 leaves hours at 0, which shows midnight.
        if (wholeHours <= 23) {
            hours = wholeHours;
        }
        if (format == 1) {
            if (hours >= 12) {
                hours -= 12;
                suffix = " pm";
            } else {
                suffix = " am";
            }
            // On the 12-hour clock, hour 0 becomes 12, so midnight is "12 am" and noon is "12 pm".
            if (hours == 0) {
                hours = 12;
            }
        }
        return padTwoDigits(hours) + ":" + padTwoDigits(minutes) + ":" + padTwoDigits((int) seconds) + suffix;
    }

    public static final int indexOfOneBased(String string, String substring) {
        // Not found gives 0, which callers such as fractionPart treat as absent.
        return StringsKt.indexOf(string, substring, 0, false) + 1;
    }

    public static final int floorInt(double value) {
        // Truncation moves toward zero, so negative values with a fraction take one more away. For
        // example, -2.5 gives -3, -2.0 gives -2 and 2.7 gives 2.
        return (fractionPart(value) == 0.0d || !(value < 0.0d)) ? (int) MathKt.truncate(value) : ((int) MathKt.truncate(value)) - 1;
    }

    public static final boolean isNumeric(Object string) {
        try {
            // Double.parseDouble also accepts surrounding whitespace, "NaN", "Infinity", exponents
            // and a trailing d or f.
            Double.parseDouble(string.toString());
            return true;
        } catch (NumberFormatException unused) {
            return false;
        }
    }

    public static final boolean isDecimalNumber(String value) {
        // Accepts an optional minus, digits, and optionally a dot followed by digits. It rejects
        // "+1", ".5", "1." and exponents.
        Pattern pattern = Pattern.compile("-?\\d+(\\.\\d+)?");
        return pattern.matcher(value).matches();
    }

    public static final String joinParts(String part1, String part2) {
        String separator;
        if (Intrinsics.areEqual(AppState.language, "ar")) {
            // The Arabic comma, followed by a space.
            String comma = "\u060c";
            separator = comma.concat(" ");
        } else {
            separator = ", ";
        }
        String first = normalizeCityName(part1);
        String second = normalizeCityName(part2);
        // The second part is dropped when the first already ends with it, as a plain
        // case-sensitive suffix. For example, "North Port" and "Port" give "North Port". An empty
        // second part also passes this test.
        if (rightChars(second.length(), first).equals(second)) {
            second = "";
        }
        // The separator appears only when both parts are non-empty.
        return first + ((first.equals("") || second.equals("")) ? "" : separator) + second;
    }

    public static final String normalizeCityName(String name) {
        // Trims first, then removes each left-to-right mark, "Al ", "Al-", " Province" and the
        // Arabic prefix. Each is removed case-insensitively and anywhere in the name, not only at
        // the start, so "Al Khobar" becomes "Khobar".
        String withoutMark = StringsKt.replace(StringsKt.trim((CharSequence) name).toString(), "\u200e", "", true);
        String withoutAl = StringsKt.replace(withoutMark, "Al ", "", true);
        String withoutAlDash = StringsKt.replace(withoutAl, "Al-", "", true);
        String withoutProvince = StringsKt.replace(withoutAlDash, " Province", "", true);
        return StringsKt.replace(withoutProvince, "المنطقة ", "", true);
    }
}
