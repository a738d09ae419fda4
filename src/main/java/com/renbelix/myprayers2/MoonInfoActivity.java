/*
 * Shows lunar facts for one day at the first saved location: the Hijri and Gregorian dates, the
 * sunsets that bound the lunar day, the moon's mansion (one of 28 slices of 360/28 degrees) and
 * the times it changes, the moon's 30-degree zodiac sign and when it changes, and four moon times
 * with ebb and flow labels. onCreate reads the location and today's day count, then calls
 * populateLunarInfo once. It hands the same Ref holders, the shownDay holder and the activity to
 * four MoonDateClickListener objects, so all of them share that state. populateLunarInfo finds
 * mansion and sign boundary times through findLongitudeCrossing, a scan that narrows from days to
 * seconds, and formats mansions with getMansionLabel.
 */
package com.renbelix.myprayers2;

import kotlin.jvm.internal.Ref;


import app.alarm.AppState;
import app.alarm.AstroUtils;
import app.alarm.CelestialPosition;
import app.alarm.Text2DateType;
import app.alarm.EventTimeline;
import app.alarm.HijriConverter;
import app.alarm.LocationStore;
import app.alarm.MoonDateClickListener;
import app.alarm.PrayerCalc;
import app.alarm.PrayerRecord;
import app.alarm.SettingsStore;

import app.binding.SummaryBaseBinding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import java.util.ArrayList;

import base.BaseActivity;
import localization.LocaleHelper;

public final class MoonInfoActivity extends BaseActivity {
    /**
     * Copied from the first saved location in onCreate. A value of 1 skips the solar-longitude
     * correction at every step of populateLunarInfo. It also picks labels: 0 gives header suffix
     * labels[21] and mode button labels[18]; 1 gives labels[22] and labels[17].
     */
    public int zodiacType;
    /**
     * Assigned once in onCreate. Read only through getBinding, which throws while this is still
     * null.
     */
    public SummaryBaseBinding binding;
    public LocationStore repository;
    /**
     * Holds one empty string until populateLunarInfo replaces it with the 27-entry table for the
     * current language. Index 26 is the highest index read.
     */
    public String[] labels = new String[]{""};

    /**
     * Turns a day value into the date text that CelestialPosition.getLongitude takes.
     */
    public static String formatDayText(double dayValue) {
        return HijriConverter.reorderDate(HijriConverter.formatDayCount(dayValue, false));
    }

    public static String getMansionLabel(int mansionIndex) {
        String number = AstroUtils.padTwoDigits(mansionIndex);
        double index = mansionIndex + 0.0;
        int mansion = (int) AstroUtils.mod(index, 28.0, true);
        String[] namesAR = {"", "\u0634\u0631\u0637\u064a\u0646", "\u0628\u0637\u064a\u0646", "\u062b\u0631\u064a\u0627",
                "\u062f\u0628\u0631\u0627\u0646", "\u0647\u0642\u0639\u0629", "\u0647\u0646\u0639\u0629",
                "\u0630\u0631\u0627\u0639", "\u0646\u062b\u0631\u0629", "\u0637\u0631\u0641\u0629",
                "\u062c\u0628\u0647\u0629", "\u0632\u0628\u0631\u0629", "\u0635\u0631\u0641\u0629",
                "\u0639\u0648\u0627\u0621", "\u0633\u0645\u0627\u0643", "\u063a\u0641\u0631",
                "\u0632\u0628\u0627\u0646\u0627", "\u0625\u0643\u0644\u064a\u0644", "\u0642\u0640\u0644\u0640\u0628",
                "\u0634\u0648\u0644\u0629", "\u0646\u0639\u0627\u064a\u0640\u0645", "\u0628\u0644\u062f\u0629",
                "\u0630\u0627\u0628\u062d", "\u0628\u0644\u0639", "\u0633\u0639\u0648\u062f",
                "\u0623\u062e\u0628\u064a\u0629", "\u0645\u0642\u062f\u0645", "\u0645\u0624\u062e\u0631",
                "\u0631\u0634\u0627"};
        String[] namesEN = {"", "Sharatain", "Bo'tain", "Thurayya", "Dabaraan", "Haq'ah", "Han'ah", "Dhiraa", "Nathrah",
                "Torfah", "Jabhah", "Zubrah", "Sarfrah", "Awwa", "Simak", "Ghafr", "Zubana", "Ekleel", "Qalb",
                "Shaulah", "Na\u2019aaim", "Baldah", "Dabeh", "Bulaa", "Sa\u2019ud", "Akhbiya", "Muqaddim", "Mo'akhar",
                "Rasha"};
        String name = (!"ar".equals(AppState.language) ? namesEN : namesAR)[mansion];
        // Arabic names get a leading word chosen by mansion: one form for 22, 24 and 25, another
        // for 23, and a third for every other mansion.
        if ("ar".equals(AppState.language)) {
            switch (mansion) {
                case 22:
                case 24:
                case 25:
                    name = "\u0633\u0639\u062f \u0627\u0644" + name;
                    break;
                case 23:
                    name = "\u0633\u0639\u062f " + name;
                    break;
                default:
                    name = "\u0627\u0644" + name;
                    break;
            }
        }

        // The marker goes between the number and the name: "=." for 3, 15, 20, 24 and 25; "-." for
        // 7, 11, 14 and 28; "!." for 5, 6 and 21; "*." for all others.
        String prefix;
        switch (mansion) {
            case 3:
            case 15:
            case 20:
            case 24:
            case 25:
                prefix = "=.";
                break;
            case 7:
            case 11:
            case 14:
            case 28:
                prefix = "-.";
                break;
            case 5:
            case 6:
            case 21:
                prefix = "!.";
                break;
            default:
                prefix = "*.";
                break;
        }

        String result = number + " " + prefix + name;
        // Inputs from 17 through 20 get a trailing mark: "^" for exactly 20 and a bullet for the
        // others.
        if (AstroUtils.isBetweenDouble(index, 17.0, 20.0)) {
            return result.concat(" ".concat(mansionIndex == 20 ? "^" : "\u2022"));
        }
        return result;
    }

    // Scans by days, then hours, minutes and seconds for the time the moon is closest to targetLongitude;
    // returns -1 when the closest distance found is above 1/3600 of a degree.
    public static Number findLongitudeCrossing(double targetLongitude, double startJD, double endJD) {
        // Both bounds go through HijriConverter.convertDate and are parsed back to numbers. One
        // day is added to the end so the last day in the range is still sampled.
        double dayCursor = Double.parseDouble(HijriConverter.convertDate(Math.floor(startJD), true).toString()) - 0.0;
        double dayEnd = Double.parseDouble(HijriConverter.convertDate(Math.floor(endJD), true).toString()) + 1.0;
        // The start value sits above any real angular distance, so the first sample always
        // replaces it. If the day loop never runs, the distance stays at this value and the method
        // returns -1.
        double minDistance = 999999.0;
        double bestJD = 0.0;

        // The cursor moves forward before each sample, so the first day sampled is one day after
        // the start.
        while (dayCursor + 2.415018E06 < dayEnd + 2.415018E06) {
            dayCursor = HijriConverter.addHours(dayCursor, 24.0);
            double angularDistance = AstroUtils.angularDistance(targetLongitude, CelestialPosition.getLongitude(formatDayText(dayCursor), 0.0, 0.0));
            if (angularDistance < minDistance) {
                bestJD = dayCursor;
                minDistance = angularDistance;
            }
        }

        // Each finer stage scans around the best time so far, and minDistance carries over between
        // stages. A finer sample replaces the best time only when it is strictly closer.
        double oneDay = 1;
        double hourCursor = bestJD - oneDay;
        double hourEnd = oneDay + bestJD;
        // 48 hourly samples over the 24 hours on either side of the best day.
        while (hourCursor + 2.415018E06 < hourEnd + 2.415018E06) {
            hourCursor = HijriConverter.addHours(hourCursor, 1.0);
            double angularDistance = AstroUtils.angularDistance(targetLongitude, CelestialPosition.getLongitude(formatDayText(hourCursor), 0.0, 0.0));
            if (angularDistance < minDistance) {
                bestJD = hourCursor;
                minDistance = angularDistance;
            }
        }

        // 120 one-minute samples over the hour on either side of the best hour.
        double minuteCursor = HijriConverter.addHours(bestJD, -1.0);
        double minuteEnd = HijriConverter.addHours(bestJD, 1.0);
        while (minuteCursor + 2.415018E06 < minuteEnd + 2.415018E06) {
            minuteCursor = HijriConverter.addHours(minuteCursor, 1.0 / 60);
            double angularDistance = AstroUtils.angularDistance(targetLongitude, CelestialPosition.getLongitude(formatDayText(minuteCursor), 0.0, 0.0));
            if (angularDistance < minDistance) {
                bestJD = minuteCursor;
                minDistance = angularDistance;
            }
        }

        // 120 one-second samples over the minute on either side of the best minute.
        double secondCursor = HijriConverter.addHours(bestJD, -(1.0 / 60));
        double secondEnd = HijriConverter.addHours(bestJD, 1.0 / 60);
        while (secondCursor + 2.415018E06 < secondEnd + 2.415018E06) {
            secondCursor = HijriConverter.addHours(secondCursor, 1.0 / 3600);
            double angularDistance = AstroUtils.angularDistance(targetLongitude, CelestialPosition.getLongitude(formatDayText(secondCursor), 0.0, 0.0));
            if (angularDistance < minDistance) {
                bestJD = secondCursor;
                minDistance = angularDistance;
            }
        }

        // The limit is one arcsecond. A found time is returned as a Double and a failure as the
        // Integer -1, so callers' equals(-1) matches only the failure.
        if (minDistance > 1.0 / 3600) {
            return -1;
        }

        return HijriConverter.addHours(bestJD, 0.0);
    }

    /**
     * Fills the whole lunar page for the day in shownDay. It reuses the holder objects as scratch
     * space between sections, so their values after return are only the last section's leftovers.
     * The hijriMode parameter drives the lunar date conversion, while activity.zodiacType drives
     * labels and corrections.
     */
    public static void populateLunarInfo(
            double timeZone,
            double latitude,
            double longitude,
            double elevation,
            int hijriOffset,
            int hijriMode,
            int dst,
            Ref.BooleanRef busy,
            Ref.DoubleRef zoneOffset,
            Ref.DoubleRef targetJD,
            Ref.DoubleRef moonLongitude,
            Ref.DoubleRef longitudeCorrection,
            Ref.IntRef mansionNumber,
            Ref.LongRef shownDay,
            Ref.LongRef baseDay,
            Ref.ObjectRef<Object> dateText,
            Ref.ObjectRef<Object> eventTime,
            Ref.ObjectRef<Object> secondTimeText,
            Ref.ObjectRef<Object> firstTimeText,
            View rootView,
            MoonInfoActivity activity
    ) {
        // Reset to false only on the last line, so busy stays true if any step in between throws.
        busy.element = true;

        // Both tables have 27 entries with the same layout: 0 is the header, 1 to 15 are the row
        // labels, 16 is Today, 17 and 18 are the mode names, 19 and 20 are Next and Previous, 21
        // and 22 are header suffixes, and 23 to 26 are the ebb and flow labels.
        String[] labelsAR = {"\u0623\u062d\u062f\u0627\u062b \u0642\u0645\u0631\u064a\u0629",
                "\u0627\u0633\u0645 \u0627\u0644\u0645\u0648\u0642\u0639",
                "\u064a\u0648\u0645 \u0627\u0644\u0623\u0633\u0628\u0648\u0639",
                "\u0627\u0644\u064a\u0648\u0645 \u0627\u0644\u0632\u0648\u0627\u0644\u064a \u0627\u0644\u0647\u062c\u0631\u064a",
                "\u0627\u0644\u064a\u0648\u0645 \u0627\u0644\u0632\u0648\u0627\u0644\u064a \u0627\u0644\u0645\u064a\u0644\u0627\u062f\u064a",
                "\u0628\u062f\u0627\u064a\u0629 \u0627\u0644\u064a\u0648\u0645 \u0627\u0644\u063a\u0631\u0648\u0628\u064a",
                "\u0646\u0647\u0627\u064a\u0629 \u0627\u0644\u064a\u0648\u0645 \u0627\u0644\u063a\u0631\u0648\u0628\u064a",
                "\u0645\u0646\u0632\u0644\u0629 \u0628\u062f\u0627\u064a\u0629 \u0627\u0644\u064a\u0648\u0645 \u0627\u0644\u063a\u0631\u0648\u0628\u064a",
                "\u062c\u062f\u064a\u062f\u0629 \u0642\u0628\u0644 \u0627\u0644\u0633\u0627\u0639\u0629 12 \u0644\u064a\u0644\u0627",
                "\u062c\u062f\u064a\u062f\u0629 \u0642\u0628\u0644 \u0646\u0647\u0627\u064a\u0629 \u0627\u0644\u063a\u0631\u0648\u0628\u064a",
                "\u0628\u0631\u062c \u0627\u0644\u0642\u0645\u0631",
                "\u0634\u0631\u0648\u0642 \u0627\u0644\u0642\u0645\u0631",
                "\u0627\u0644\u0642\u0645\u0631 \u0641\u0648\u0642 \u0627\u0644\u0631\u0623\u0633",
                "\u063a\u0631\u0648\u0628 \u0627\u0644\u0642\u0645\u0631",
                "\u0627\u0644\u0642\u0645\u0631 \u062a\u062d\u062a \u0627\u0644\u0642\u062f\u0645",
                "\u0645\u0646\u0627\u0632\u0644 \u0627\u0644\u0642\u0645\u0631", "\u0627\u0644\u064a\u0648\u0645",
                "\u0646\u062c\u0645\u064a", "\u0645\u062f\u0627\u0631\u064a", "\u062a\u0627\u0644\u064a",
                "\u0633\u0627\u0628\u0642", "\u0646\u062c\u0645\u064a - \u0627\u0644\u0635\u0648\u0631\u0629",
                "\u0645\u062f\u0631\u0627\u064a - \u0627\u0644\u0628\u0631\u062c",
                "\u062c\u0632\u0631 \u0623\u0648\u0644", "\u062c\u0632\u0631 \u062b\u0627\u0646",
                "\u0645\u0640\u062f \u0623\u0648\u0644", "\u0645\u0640\u062f \u062b\u0627\u0646"};

        String[] labelsEN =
                {"Lunar events", "Location", "\u064bWeek day", "Lunar date", "Gregorian date", "Day* start sunset", "Day* end sunset", "At day* start sunset",
                        "New before 12 at night", "New before day* end", "Lunar zodiac", "Moonrise", "Moon zenith", "Moonset", "Moon nadir", "Moon Houses", "Today", "Sidereal", "Tropical",
                        "Next", "Previous", "Sidereal - Image", "Tropical - Sign", "1st ebb", "2nd ebb", "1st flow", "2nd flow"};

        activity.labels = !"ar".equals(AppState.language) ? labelsEN : labelsAR;

        // Update UI
        activity.getBinding().headerText.setText(activity.labels[0] + " (" + activity.labels[activity.zodiacType + 21] + ")");
        // The mode button names the other mode: zodiacType 0 shows labels[18] and 1 shows
        // labels[17].
        activity.getBinding().modeButton.setText(activity.labels[18 - activity.zodiacType]);
        activity.getBinding().todayButton.setText(activity.labels[16]);
        activity.getBinding().nextButton.setText(activity.labels[19]);
        activity.getBinding().previousButton.setText(activity.labels[20]);

        // Update TextViews
        for (int i = 1; i <= 15; i++) {
            ((TextView) rootView.findViewById(activity.getResources().getIdentifier(
                    "lbl" + AstroUtils.padTwoDigits(i), "id", activity.getPackageName()))).setText(activity.labels[i]);
        }

        // Example: an offset of -2 gives "(-2)" and 3 gives "(+3)". Zero adds nothing.
        String offsetText = (hijriOffset != 0) ? "(" + (hijriOffset < 0 ? "-" : "+") + Math.abs(hijriOffset) + ")" : "";
        String hijriDate = HijriConverter.localizeDate(HijriConverter.jdnToHijriString((long) (shownDay.element + 0.0 + 2.415018E06), hijriMode, hijriOffset), AppState.language)
                + (hijriMode == 1 ? " \u00b0" : "")
                + (hijriMode == 0 ? " " : "")
                + offsetText;

        // Marked days of the year and of the lunar month
        String[] astroDays = {"", "22/01", "10/02", "04/03", "18/04", "18/05", "12/06", "12/07", "26/08", "24/09", "02/10", "08/11", "08/12"};
        // Keeps the first five characters of the normalized date: day digits, separator and month
        // digits. parseInt throws if either end is not numeric.
        String fixedDate = AstroUtils.leftChars(5, HijriConverter.normalizeDate(AstroUtils.leftChars(10, hijriDate)));
        int dayNum = Integer.parseInt(AstroUtils.leftChars(2, fixedDate));
        int monthNum = Integer.parseInt(AstroUtils.rightChars(2, fixedDate));

        // Days 3, 5, 13, 16, 21, 24 and 25 get " *", day 26 gets " !", and all other days get
        // nothing.
        String dayMark = (dayNum == 3 || dayNum == 5 || dayNum == 13 || dayNum == 16 || dayNum == 21)
                ? " *"
                : switch (dayNum) {
            case 24, 25 -> " *";
            case 26 -> " !";
            default -> "";
        };

        // A match in the month table wins over the day mark. Example: day 26 of month 8 equals
        // "26/08", so it gets " *" rather than " !".
        hijriDate = hijriDate.concat(fixedDate.equals(astroDays[monthNum]) ? " *" : dayMark);
        activity.getBinding().hijriDateText.setText(hijriDate);

        // Load weekday and gregorian date
        activity.getBinding().weekdayText.setText(HijriConverter.getWeekdayName(HijriConverter.weekdayOf((long) (shownDay.element + 0.0 + 2.415018E06)), AppState.language, false));
        activity.getBinding().gregorianText.setText(HijriConverter.localizeDate(HijriConverter.formatDateTime((long) (shownDay.element + 0.0 + 2.415018E06)), AppState.language));

        // Load sunset info
        baseDay.element = shownDay.element;
        dateText.element = HijriConverter.reorderDate(HijriConverter.formatDayCount(baseDay.element + 0.0, true));
        // The DST hours are looked up for each day separately, so the two sunsets can use
        // different offsets around a clock change.
        zoneOffset.element = timeZone + PrayerCalc.daylightOffset(dst, baseDay.element);
        // zoneOffset already holds the DST hour, so no DST flag goes with it; flag 16 leaves the main
        // screen's sunset slot as it is.
        eventTime.element = PrayerCalc.computeSunsetTime((String) dateText.element, latitude, longitude, zoneOffset.element, 0, elevation, 0.0, 208);
        Double sunsetTime = (Double) eventTime.element;
        secondTimeText.element = dateText.element + " " + AstroUtils.formatTimeValue(0, sunsetTime);
        // dayEndJD is in local time, like the mansion-end crossing that is compared with it later.
        double dayEndJD = HijriConverter.addHours(baseDay.element, Double.parseDouble(eventTime.element.toString()));

        // The previous day's sunset starts the lunar day, and the moon's mansion is taken at that
        // moment.
        baseDay.element = shownDay.element - 1L;
        dateText.element = HijriConverter.reorderDate(HijriConverter.formatDayCount(baseDay.element + 0.0, true));
        zoneOffset.element = timeZone + PrayerCalc.daylightOffset(dst, baseDay.element);
        eventTime.element = PrayerCalc.computeSunsetTime((String) dateText.element, latitude, longitude, zoneOffset.element, 0, elevation, 0.0, 208);
        Double previousSunset = (Double) eventTime.element;
        firstTimeText.element = dateText.element + " " + AstroUtils.formatTimeValue(0, previousSunset);

        // If the sunset is not a valid time, the first row shows the raw returned value.
        // mansionNumber then keeps its old value: 0 on the first call, otherwise whatever the last
        // page left.
        if (HijriConverter.isValidDate(eventTime.element)) {
            double sunsetHours = targetJD.element = Double.parseDouble(eventTime.element.toString());
            // Subtracting zoneOffset turns the local sunset hours into the time scale that
            // CelestialPosition.getLongitude is given.
            targetJD.element = HijriConverter.addHours(baseDay.element + 0.0, sunsetHours - zoneOffset.element);
            String sunsetDate = HijriConverter.reorderDate(HijriConverter.formatDayCount(targetJD.element, false));
            dateText.element = sunsetDate;
            moonLongitude.element = CelestialPosition.getLongitude(sunsetDate, latitude, longitude);
            double correction = activity.zodiacType == 1 ? 0.0 : HijriConverter.solarLongitude(targetJD.element + 2.415018E06);
            longitudeCorrection.element = correction;
            moonLongitude.element = AstroUtils.mod(moonLongitude.element - correction, 360.0, false);
            // The mansion is the slice index plus one, but only when the longitude is strictly
            // above the slice's lower edge. Example: 100 degrees gives 100/12.857 = 7.78, so 7
            // becomes 8. Exactly 90 degrees stays 7. The result is then wrapped mod 28.
            int mansion = (int) (moonLongitude.element / (360.0 / 28));
            mansionNumber.element = mansion;
            mansionNumber.element = mansion + (moonLongitude.element > mansion * (360.0 / 28) ? 1 : 0);
            mansionNumber.element = (int) AstroUtils.mod(mansionNumber.element + 0.0, 28.0, true);
        } else {
            firstTimeText.element = eventTime.element;
        }

        // Saved so the later midnight mansion can be compared with it before mansionNumber is
        // reused.
        int sunsetMansion = mansionNumber.element;

        activity.getBinding().sunset1Text.setText(HijriConverter.localizeDate(firstTimeText.element.toString(), AppState.language));
        activity.getBinding().sunset2Text.setText(HijriConverter.localizeDate(secondTimeText.element.toString(), AppState.language));
        activity.getBinding().mansionText.setText(getMansionLabel(mansionNumber.element));

        // Mansion at the start of the day
        baseDay.element = shownDay.element;
        zoneOffset.element = timeZone + PrayerCalc.daylightOffset(dst, baseDay.element);
        targetJD.element = HijriConverter.addHours(baseDay.element + 0.0, -zoneOffset.element);
        String dayStartDate = HijriConverter.reorderDate(HijriConverter.formatDayCount(targetJD.element, false));
        dateText.element = dayStartDate;
        moonLongitude.element = CelestialPosition.getLongitude(dayStartDate, latitude, longitude);
        double dayStartCorrection = activity.zodiacType == 1 ? 0.0 : HijriConverter.solarLongitude(targetJD.element + 2.415018E06);
        longitudeCorrection.element = dayStartCorrection;
        moonLongitude.element = AstroUtils.mod(moonLongitude.element - dayStartCorrection, 360.0, false);
        int dayStartMansion = (int) (moonLongitude.element / (360.0 / 28));
        mansionNumber.element = dayStartMansion;
        mansionNumber.element = dayStartMansion + (moonLongitude.element > dayStartMansion * (360.0 / 28) ? 1 : 0);
        mansionNumber.element = (int) AstroUtils.mod(mansionNumber.element + 0.0, 28.0, true);

        // Stays as the placeholder unless a crossing is found and passes the day check below.
        activity.getBinding().mansionStartText.setText("--.--.--");

        int startMansion = mansionNumber.element;
        // A different mansion at midnight means the moon crossed into it after the previous
        // sunset. The search target is that mansion's lower edge. Example: mansion 8 gives 7 ×
        // 360/28 = 90 degrees, and the search window is seven days around the previous day.
        if (startMansion != sunsetMansion) {
            startMansion--;
            moonLongitude.element = startMansion * (360.0 / 28);
            baseDay.element = shownDay.element - 1L;
            zoneOffset.element = timeZone + PrayerCalc.daylightOffset(dst, baseDay.element);
            targetJD.element = HijriConverter.addHours(baseDay.element + 0.0, -zoneOffset.element);
            // The first search uses the uncorrected boundary to find a rough time. The correction
            // at that time shifts the target, and a second search refines it. eventTime is reused
            // to hold each search result.
            if (!(eventTime.element = findLongitudeCrossing(moonLongitude.element, Math.floor(targetJD.element) - 3.0, Math.floor(targetJD.element) + 3.0)).equals(-1)) {
                double crossingJD = targetJD.element = Double.parseDouble(eventTime.element.toString());
                double correction = activity.zodiacType == 1 ? 0.0 : HijriConverter.solarLongitude(crossingJD + 2.415018E06);
                longitudeCorrection.element = correction;
                double adjustment = activity.zodiacType == 1 ? 0.0 : HijriConverter.applyCorrection(correction);
                longitudeCorrection.element = adjustment;
                moonLongitude.element = AstroUtils.mod(moonLongitude.element + adjustment, 360.0, false);
                if (!(eventTime.element = findLongitudeCrossing(moonLongitude.element, Math.floor(targetJD.element) - 3.0, Math.floor(targetJD.element) + 3.0)).equals(-1)) {
                    targetJD.element = Double.parseDouble(eventTime.element.toString());
                    // The UT crossing is moved back to local time with the previous day's offset.
                    zoneOffset.element = timeZone + PrayerCalc.daylightOffset(dst, baseDay.element);
                    targetJD.element = HijriConverter.addHours(targetJD.element, zoneOffset.element);
                    // The time is shown only if the crossing falls on the previous calendar day. A
                    // day fraction of 0.75 becomes 18.0 hours.
                    if ((long) Math.floor(targetJD.element) == baseDay.element) {
                        targetJD.element = AstroUtils.fractionPart(targetJD.element) * 24.0;
                        activity.getBinding().mansionStartText.setText(getMansionLabel(mansionNumber.element) + " " + AstroUtils.formatTimeValue(0, targetJD.element));
                    }
                }
            }
        }

        // Mansion end
        activity.getBinding().mansionEndText.setText("--.--.--");

        // mansionNumber still holds the midnight mansion here. Adding one gives the next mansion,
        // whose lower edge is the current mansion's upper edge. Example: 8 becomes 9, and the
        // target is 8 × 360/28 ≈ 102.86 degrees.
        baseDay.element = shownDay.element;
        zoneOffset.element = timeZone + PrayerCalc.daylightOffset(dst, baseDay.element);
        targetJD.element = HijriConverter.addHours(baseDay.element + 0.0, -zoneOffset.element);
        mansionNumber.element = (int) AstroUtils.mod(mansionNumber.element + 1.0, 28.0, true);
        moonLongitude.element = (mansionNumber.element - 1) * (360.0 / 28);

        if (!(eventTime.element = findLongitudeCrossing(moonLongitude.element, Math.floor(targetJD.element) - 3.0, Math.floor(targetJD.element) + 3.0)).equals(-1)) {
            double crossingJD = targetJD.element = Double.parseDouble(eventTime.element.toString());
            double correction = activity.zodiacType == 1 ? 0.0 : HijriConverter.solarLongitude(crossingJD + 2.415018E06);
            longitudeCorrection.element = correction;
            double adjustment = activity.zodiacType == 1 ? 0.0 : HijriConverter.applyCorrection(correction);
            longitudeCorrection.element = adjustment;
            moonLongitude.element = AstroUtils.mod(moonLongitude.element + adjustment, 360.0, false);
            if (!(eventTime.element = findLongitudeCrossing(moonLongitude.element, Math.floor(targetJD.element) - 3.0, Math.floor(targetJD.element) + 3.0)).equals(-1)) {
                targetJD.element = Double.parseDouble(eventTime.element.toString());
                zoneOffset.element = timeZone + PrayerCalc.daylightOffset(dst, baseDay.element);
                double crossingTime = HijriConverter.addHours(targetJD.element, zoneOffset.element);
                targetJD.element = crossingTime;
                // The end time is shown only when it is no later than the shown day's sunset and
                // falls on the shown day. The label names the next mansion.
                if (crossingTime <= dayEndJD && (long) Math.floor(crossingTime) == baseDay.element) {
                    targetJD.element = AstroUtils.fractionPart(targetJD.element) * 24.0;
                    activity.getBinding().mansionEndText.setText(getMansionLabel(mansionNumber.element) + " " + AstroUtils.formatTimeValue(0, targetJD.element));
                }
            }
        }

        // Zodiac sign
        baseDay.element = shownDay.element;
        zoneOffset.element = timeZone + PrayerCalc.daylightOffset(dst, baseDay.element);
        targetJD.element = HijriConverter.addHours(baseDay.element + 0.0, -zoneOffset.element);
        String zodiacDate = HijriConverter.convertDate(targetJD.element, false).toString();
        dateText.element = zodiacDate;
        moonLongitude.element = CelestialPosition.getLongitude(zodiacDate, latitude, longitude);
        double zodiacCorrection = activity.zodiacType == 1 ? 0.0 : HijriConverter.solarLongitude(targetJD.element + 2.415018E06);
        longitudeCorrection.element = zodiacCorrection;
        moonLongitude.element = AstroUtils.mod(moonLongitude.element - zodiacCorrection, 360.0, false);
        int sign = AstroUtils.floorInt(moonLongitude.element / 30.0);
        mansionNumber.element = sign;
        mansionNumber.element = sign + (moonLongitude.element > sign * 30.0 ? 1 : 0);
        mansionNumber.element = (int) AstroUtils.mod(mansionNumber.element + 0.0, 12.0, true);
        int todaySign = mansionNumber.element;

        baseDay.element = shownDay.element + 1L;
        zoneOffset.element = timeZone + PrayerCalc.daylightOffset(dst, baseDay.element);
        targetJD.element = HijriConverter.addHours(baseDay.element + 0.0, -zoneOffset.element);
        String nextZodiacDate = HijriConverter.convertDate(targetJD.element, false).toString();
        dateText.element = nextZodiacDate;
        moonLongitude.element = CelestialPosition.getLongitude(nextZodiacDate, latitude, longitude);
        double nextZodiacCorrection = activity.zodiacType == 1 ? 0.0 : HijriConverter.solarLongitude(targetJD.element + 2.415018E06);
        longitudeCorrection.element = nextZodiacCorrection;
        moonLongitude.element = AstroUtils.mod(moonLongitude.element - nextZodiacCorrection, 360.0, false);
        int nextSign = AstroUtils.floorInt(moonLongitude.element / 30.0);
        mansionNumber.element = nextSign;
        mansionNumber.element = nextSign + (moonLongitude.element > nextSign * 30 ? 1 : 0);
        mansionNumber.element = (int) AstroUtils.mod(mansionNumber.element + 0.0, 12.0, true);

        // Both notes are cleared first, so no text from the previous page remains when no crossing
        // is shown.
        activity.getBinding().noteText.setText("");
        activity.getBinding().mansionNoteText.setText("");

        // Different signs at the two midnights mean a change during the shown day. The target is
        // the lower edge of tomorrow's sign, (sign - 1) × 30 degrees.
        if (mansionNumber.element != todaySign) {
            baseDay.element = shownDay.element;
            zoneOffset.element = timeZone + PrayerCalc.daylightOffset(dst, baseDay.element);
            targetJD.element = HijriConverter.addHours(baseDay.element + 0.0, -zoneOffset.element);
            moonLongitude.element = (mansionNumber.element - 1) * 30.0;
            if (!(eventTime.element = findLongitudeCrossing(moonLongitude.element, Math.floor(targetJD.element) - 3.0, Math.floor(targetJD.element) + 3.0)).equals(-1)) {
                double crossingJD = targetJD.element = Double.parseDouble(eventTime.element.toString());
                double correction = activity.zodiacType == 1 ? 0.0 : HijriConverter.solarLongitude(crossingJD + 2.415018E06);
                longitudeCorrection.element = correction;
                double adjustment = activity.zodiacType == 1 ? 0.0 : HijriConverter.applyCorrection(correction);
                longitudeCorrection.element = adjustment;
                moonLongitude.element = AstroUtils.mod(moonLongitude.element + adjustment, 360.0, false);
                // The second search must succeed and its result, shifted by the shown day's offset
                // set above, must fall on the shown day. Only then are the time and notes written.
                if (!(eventTime.element = findLongitudeCrossing(moonLongitude.element, Math.floor(targetJD.element) - 3.0, Math.floor(targetJD.element) + 3.0)).equals(-1)
                        && (long) Math.floor(targetJD.element = HijriConverter.addHours(targetJD.element = Double.parseDouble(eventTime.element.toString()), zoneOffset.element)) == baseDay.element) {
                    targetJD.element = AstroUtils.fractionPart(targetJD.element) * 24.0;
                    String zodiacString = AstroUtils.padTwoDigits(mansionNumber.element)
                            + " " + HijriConverter.getZodiacSign(mansionNumber.element, AppState.solarMode, AppState.language);
                    dateText.element = zodiacString;
                    // Sign 9 gets an extra "^" before the time.
                    if (mansionNumber.element == 9) {
                        dateText.element = zodiacString + " ^";
                    }
                    dateText.element = dateText.element + " " + AstroUtils.formatTimeValue(0, targetJD.element);
                    activity.getBinding().mansionNoteText.setText((CharSequence) dateText.element);
                    // Only signs 8 and 9 produce a note, in either language. Every other sign
                    // leaves it empty.
                    if ("ar".equals(AppState.language)) {
                        int currentSign = mansionNumber.element;
                        activity.getBinding().noteText.setText(
                                currentSign != 8
                                        ? currentSign != 9 ? ""
                                        : "\u0644\u0644\u0625\u062d\u062a\u064a\u0627\u0637 \u0632\u062f \u0639\u0644\u0649 \u0648\u0642\u062a \u0627\u0644\u0642\u0648\u0633 (\u0646\u0647\u0627\u064a\u0629 \u0627\u0644\u0639\u0642\u0631\u0628) \u0646\u0635\u0641 \u0633\u0627\u0639\u0629"
                                        : "\u0644\u0644\u0625\u062d\u062a\u064a\u0627\u0637 \u0627\u0646\u0642\u0635 \u0645\u0646 \u0648\u0642\u062a \u0627\u0644\u0639\u0642\u0631\u0628 \u0646\u0635\u0641 \u0633\u0627\u0639\u0629"
                        );
                    } else {
                        int currentSign = mansionNumber.element;
                        activity.getBinding().noteText.setText(
                                currentSign != 8
                                        ? currentSign != 9 ? ""
                                        : "Precautionarily, increase the time of Sagittarius (end of Scorpio) by half an hour"
                                        : "Precautionarily, reduce the time of Scorpio by half an hour"
                        );
                    }
                }
            }
        } else {
            // With no change, tomorrow's sign equals today's and is shown without a time.
            activity.getBinding().mansionNoteText.setText(
                    AstroUtils.padTwoDigits(mansionNumber.element) + " " + HijriConverter.getZodiacSign(mansionNumber.element, AppState.solarMode, AppState.language)
            );
        }

        // Moon rise, set, zenith and nadir
        baseDay.element = shownDay.element;
        zoneOffset.element = timeZone + PrayerCalc.daylightOffset(dst, baseDay.element);
        String eventDate = HijriConverter.reorderDate(HijriConverter.formatDayCount(baseDay.element + 0.0, true));
        dateText.element = eventDate;
        double eventOffset = zoneOffset.element;
        // loadDateInto replaces HijriConverter.defaultCalendar, the same field that onCreate reads as
        // today.
        HijriConverter.loadDateInto(eventDate, true);
        Text2DateType eventFields = HijriConverter.defaultCalendar;
        // The text result counts only if it is a decimal number; anything else becomes -1.0 before
        // the validity check. Invalid times show "** ne **".
        String zenithText = PrayerCalc.getPrayerTimeText(eventFields.year, eventFields.month, eventFields.day, eventOffset, 0,
                longitude, latitude, 16, 0.0, elevation, 10.0);

        firstTimeText.element = HijriConverter.isValidDate(eventTime.element = Double.valueOf(Double.parseDouble(!AstroUtils.isDecimalNumber(zenithText) ? "-1.0" : zenithText)))
                ? AstroUtils.formatTimeValue(0, eventTime.element) : "** ne **";
        // The second time comes from PrayerCalc.getMoonTime for the same date and offset.
        secondTimeText.element = HijriConverter.isValidDate(eventTime.element = Double.valueOf(PrayerCalc.getMoonTime(latitude, longitude, zoneOffset.element, elevation, 0, 192, (String) dateText.element)))
                ? AstroUtils.formatTimeValue(0, eventTime.element) : "** ne **";

        activity.getBinding().prayerTimeOne.setText(firstTimeText.element.toString());
        activity.getBinding().prayerTimeTwo.setText(secondTimeText.element.toString());

        // getMoonRiseSet is called with true and then false for the two moon event rows.
        firstTimeText.element = HijriConverter.isValidDate(eventTime.element = PrayerCalc.getMoonRiseSet((String) dateText.element, latitude, longitude, zoneOffset.element, true))
                ? AstroUtils.formatTimeValue(0, eventTime.element) : "** ne **";
        secondTimeText.element = HijriConverter.isValidDate(eventTime.element = PrayerCalc.getMoonRiseSet((String) dateText.element, latitude, longitude, zoneOffset.element, false))
                ? AstroUtils.formatTimeValue(0, eventTime.element) : "** ne **";

        activity.getBinding().moonEventOne.setText(firstTimeText.element.toString());
        activity.getBinding().moonEventTwo.setText(secondTimeText.element.toString());

        // The first eight characters are compared as strings, which follows clock order only when
        // both times have the same fixed-width form. Replacing "*" with "9" puts "** ne **" after
        // any real time. The earlier time gets the "1st" label: "05:12" against "17:40" gives
        // ebbOne labels[23].
        if (
                (AstroUtils.leftChars(8, activity.getBinding().prayerTimeOne.getText().toString())).replace("*", "9")
                        .compareTo((AstroUtils.leftChars(8, activity.getBinding().prayerTimeTwo.getText().toString())).replace("*", "9")) < 0
        ) {
            activity.getBinding().ebbOneText.setText(activity.labels[23]);
            activity.getBinding().ebbTwoText.setText(activity.labels[24]);
        } else {
            activity.getBinding().ebbOneText.setText(activity.labels[24]);
            activity.getBinding().ebbTwoText.setText(activity.labels[23]);
        }

        // The same ordering rule assigns the flow labels to the two moon event rows.
        if (
                (AstroUtils.leftChars(8, activity.getBinding().moonEventOne.getText().toString())).replace("*", "9")
                        .compareTo((AstroUtils.leftChars(8, activity.getBinding().moonEventTwo.getText().toString())).replace("*", "9")) < 0
        ) {
            activity.getBinding().flowOneText.setText(activity.labels[25]);
            activity.getBinding().flowTwoText.setText(activity.labels[26]);
        } else {
            activity.getBinding().flowOneText.setText(activity.labels[26]);
            activity.getBinding().flowTwoText.setText(activity.labels[25]);
        }

        // A missing time, shown starting with "*", blanks its own label and cuts the other label
        // to three characters. For example, English "2nd ebb" becomes "2nd".
        if ((AstroUtils.leftChars(1, activity.getBinding().prayerTimeOne.getText().toString())).equals("*")) {
            activity.getBinding().ebbOneText.setText("");
            activity.getBinding().ebbTwoText.setText(
                    AstroUtils.leftChars(3, activity.getBinding().ebbTwoText.getText().toString())
            );
        }
        if ((AstroUtils.leftChars(1, activity.getBinding().moonEventOne.getText().toString())).equals("*")) {
            activity.getBinding().flowOneText.setText("");
            activity.getBinding().flowTwoText.setText(
                    AstroUtils.leftChars(3, activity.getBinding().flowTwoText.getText().toString())
            );
        }
        if ((AstroUtils.leftChars(1, activity.getBinding().prayerTimeTwo.getText().toString())).equals("*")) {
            activity.getBinding().ebbTwoText.setText("");
            activity.getBinding().ebbOneText.setText(
                    AstroUtils.leftChars(3, activity.getBinding().ebbOneText.getText().toString())
            );
        }
        if ((AstroUtils.leftChars(1, activity.getBinding().moonEventTwo.getText().toString())).equals("*")) {
            activity.getBinding().flowTwoText.setText("");
            activity.getBinding().flowOneText.setText(
                    AstroUtils.leftChars(3, activity.getBinding().flowOneText.getText().toString())
            );
        }

        busy.element = false;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Font scaling and system bars are handled before the layout is inflated.
        AstroUtils.resetFontScale(this);
        AstroUtils.hideSystemBars(this);

        LayoutInflater layoutInflater = getLayoutInflater();
        // The layout id is a literal. It is inflated with no parent and then set as the content
        // view, so getBinding works from here on.
        binding = DataBindingUtil.inflate(layoutInflater, 2131492902, null, false);
        setContentView(getBinding().getRoot());
        View rootView = getBinding().getRoot();

        setTitle("ar".equals(AppState.language) ? "\u0635\u0644\u0648\u0627\u062a\u064a" : "My Prayers");

        // Load saved locations
        repository = new LocationStore(this);
        // Only the first record is used, for every value below. An empty list makes get(0) throw.
        ArrayList<PrayerRecord> locations = repository.getDefaults();
        zodiacType = locations.get(0).zodiacType;

        // PrayerCalc is initialized before populateLunarInfo, which calls it repeatedly.
        PrayerCalc.initialize();
        getBinding().locationText.setText(locations.get(0).name);

        // Initialize data structures
        Ref.BooleanRef busy = new Ref.BooleanRef();
        Ref.LongRef baseDay = new Ref.LongRef();
        Ref.ObjectRef<Object> eventTime = new Ref.ObjectRef<>();
        Ref.DoubleRef targetJD = new Ref.DoubleRef();
        Ref.DoubleRef moonLongitude = new Ref.DoubleRef();
        Ref.DoubleRef longitudeCorrection = new Ref.DoubleRef();
        Ref.IntRef mansionNumber = new Ref.IntRef();
        Ref.DoubleRef zoneOffset = new Ref.DoubleRef();
        Ref.ObjectRef<Object> firstTimeText = new Ref.ObjectRef<>();
        Ref.ObjectRef<Object> secondTimeText = new Ref.ObjectRef<>();
        Ref.ObjectRef<Object> dateText = new Ref.ObjectRef<>();

        double latitude = locations.get(0).latitude;
        double longitude = locations.get(0).longitude;
        double timeZone = locations.get(0).timeZone;
        int dst = locations.get(0).dst;
        double elevation = locations.get(0).altitude;
        int hijriMode = locations.get(0).lunarType;
        int hijriOffset = locations.get(0).lunarAdjust;

        Ref.LongRef shownDay = new Ref.LongRef();
        // Read before populateLunarInfo, because that call overwrites defaultCalendar.
        Text2DateType today = HijriConverter.defaultCalendar;
        // shownDay holds the day count used as the base for each date on the page.
        shownDay.element = HijriConverter.toDayCount(today.year, today.month, today.day);
        // The clamped offset is used for the first page and handed to every listener.
        int clampedOffset = HijriConverter.clampOffset(hijriOffset);

        populateLunarInfo(
                timeZone, latitude, longitude, elevation, clampedOffset, hijriMode, dst, busy, zoneOffset, targetJD, moonLongitude,
                longitudeCorrection, mansionNumber, shownDay, baseDay, dateText, eventTime, secondTimeText, firstTimeText, rootView, this
        );

        // Event listeners
        getBinding().modeButton.setOnClickListener(new MoonDateClickListener(timeZone, latitude, longitude, elevation, clampedOffset, hijriMode, dst,
                busy, zoneOffset, targetJD, moonLongitude, longitudeCorrection, mansionNumber, shownDay, baseDay, dateText, eventTime, secondTimeText,
                firstTimeText, rootView, this));

        // Previous, today and next use the other constructor. Their arguments match except the
        // final int: 1, 2 and 3.
        getBinding().previousButton.setOnClickListener(new MoonDateClickListener(busy, shownDay, clampedOffset, hijriMode, this, baseDay, dateText, zoneOffset,
                timeZone, dst, eventTime, latitude, longitude, elevation, secondTimeText, firstTimeText, targetJD, moonLongitude, longitudeCorrection,
                mansionNumber, rootView, 1));
        getBinding().todayButton.setOnClickListener(new MoonDateClickListener(busy, shownDay, clampedOffset, hijriMode, this, baseDay, dateText, zoneOffset,
                timeZone, dst, eventTime, latitude, longitude, elevation, secondTimeText, firstTimeText, targetJD, moonLongitude, longitudeCorrection,
                mansionNumber, rootView, 2));
        getBinding().nextButton.setOnClickListener(new MoonDateClickListener(busy, shownDay, clampedOffset, hijriMode, this, baseDay, dateText, zoneOffset,
                timeZone, dst, eventTime, latitude, longitude, elevation, secondTimeText, firstTimeText, targetJD, moonLongitude, longitudeCorrection,
                mansionNumber, rootView, 3));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The language is read from settings again on every resume. Because onResume runs after
        // onCreate, the first page was built with the language value held before this point.
        AppState.language = EventTimeline.indexToLanguage(SettingsStore.settings.languageIndex);

        // When the locale does not match, index 0 selects LocaleHelper.primary() and any other
        // index selects secondary().
        if (EventTimeline.localeDiffersFromLanguage()) {
            if (EventTimeline.getCurrentLanguageIndex() == 0) {
                setLanguage(LocaleHelper.primary());
            } else {
                setLanguage(LocaleHelper.secondary());
            }
        }
    }

    /**
     * Every view update in populateLunarInfo goes through this getter. It throws
     * IllegalStateException if called before onCreate assigns the binding.
     */
    public final SummaryBaseBinding getBinding() {
        SummaryBaseBinding current = this.binding;
        if (current == null) {
            throw new IllegalStateException("binding");
        }
        return current;
    }
}
