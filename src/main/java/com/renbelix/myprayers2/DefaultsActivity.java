/*
 * Shows the pinned default settings read-only. onCreate fills the labels in Arabic or English and
 * takes the first record of LocationStore.getDefaults. It turns the record's raw numbers and
 * stored indices into text, the indices through PrayerCalc's angle lists and through string arrays
 * whose resource id is picked by language. Sunrise and sunset temperature and pressure are not
 * stored; they are computed from today's date and the shown latitude and elevation. onResume
 * re-reads the stored language and switches the locale when it differs.
 */
package com.renbelix.myprayers2;

import kotlin.jvm.internal.Intrinsics;

import app.alarm.AppState;
import app.alarm.AstroUtils;
import app.alarm.EventTimeline;
import app.alarm.PrayerCalc;
import app.alarm.PrayerRecord;
import app.alarm.LocationStore;
import app.alarm.SettingsStore;

import app.binding.SummaryBindingBase;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import java.util.ArrayList;

import base.BaseActivity;
import localization.LocaleHelper;

public final class DefaultsActivity extends BaseActivity {

  /**
   * Set in onCreate and read only through getBinding, which throws if it is still null.
   */
  public SummaryBindingBase binding;

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    AstroUtils.resetFontScale(this);
    AstroUtils.hideSystemBars(this);

    LayoutInflater inflater = getLayoutInflater();
    // Inflated detached, with no parent. Its root becomes the content view just below.
    SummaryBindingBase inflated =
        DataBindingUtil.inflate(inflater, 2131492897, null, false);
    Intrinsics.checkNotNullParameter(inflated, "<set-?>");
    binding = inflated;

    setContentView(getBinding().getRoot());
    // Any language value other than "ar", null included, gives the English title.
    setTitle(Intrinsics.areEqual(AppState.language, "ar") ? "صلواتي" : "My Prayers");

    // The 22 labels share one order in both languages. Entries 8 and 9 (sunrise, sunset) are used
    // twice, once for the temperature row and once for the pressure row.
    String[] labelsArabic = new String[22];
    labelsArabic[0] = "القيم المثبتة";
    labelsArabic[1] = "اسم الموقع";
    labelsArabic[2] = "خط العرض";
    labelsArabic[3] = "خط الطول";
    labelsArabic[4] = "فارق التوقيت";
    labelsArabic[5] = "الإرتفاع";
    labelsArabic[6] = "الحرارة";
    labelsArabic[7] = "ضغط جوي";
    labelsArabic[8] = "شروق";
    labelsArabic[9] = "غروب";
    labelsArabic[10] = "توقيت صيفي";
    labelsArabic[11] = "الفجر";
    labelsArabic[12] = "الفجر الصادق";
    labelsArabic[13] = "المغرب";
    labelsArabic[14] = "طول الليل";
    labelsArabic[15] = "شهور ميلادية";
    labelsArabic[16] = "الهجري القمري";
    labelsArabic[17] = "ضبط القمري";
    labelsArabic[18] = "أول أيام الأسبوع";
    labelsArabic[19] = "منازل القمر";
    labelsArabic[20] = "بداية الشمسي";
    labelsArabic[21] = "ضبط الشمسي";

    String[] labelsEnglish = new String[22];
    labelsEnglish[0] = "Pinned Values";
    labelsEnglish[1] = "Location";
    labelsEnglish[2] = "Latitude";
    labelsEnglish[3] = "Longitude";
    labelsEnglish[4] = "Time zone";
    labelsEnglish[5] = "Elevation";
    labelsEnglish[6] = "Temperature";
    labelsEnglish[7] = "Pressure";
    labelsEnglish[8] = "Sunrise";
    labelsEnglish[9] = "Sunset";
    labelsEnglish[10] = "DST";
    labelsEnglish[11] = "Fajr";
    labelsEnglish[12] = "True Fajr";
    labelsEnglish[13] = "Maghrib";
    labelsEnglish[14] = "Night length";
    labelsEnglish[15] = "Greg months";
    labelsEnglish[16] = "Lunar type";
    labelsEnglish[17] = "Lunar setting";
    labelsEnglish[18] = "Week first day";
    labelsEnglish[19] = "Lunar zodiac";
    labelsEnglish[20] = "Solar start";
    labelsEnglish[21] = "Solar setting";

    String[] labels = Intrinsics.areEqual(AppState.language, "ar") ? labelsArabic : labelsEnglish;
    getBinding().pinnedValuesLabel.setText(labels[0]);
    getBinding().locationLabel.setText(labels[1]);
    getBinding().latitudeLabel.setText(labels[2]);
    getBinding().longitudeLabel.setText(labels[3]);
    getBinding().timeZoneLabel.setText(labels[4]);
    getBinding().elevationLabel.setText(labels[5]);
    getBinding().temperatureLabel.setText(labels[6]);
    getBinding().pressureLabel.setText(labels[7]);
    getBinding().temperatureSunriseLabel.setText(labels[8]);
    getBinding().temperatureSunsetLabel.setText(labels[9]);
    getBinding().pressureSunriseLabel.setText(labels[8]);
    getBinding().pressureSunsetLabel.setText(labels[9]);
    getBinding().dstLabel.setText(labels[10]);
    getBinding().fajrLabel.setText(labels[11]);
    getBinding().trueFajrLabel.setText(labels[12]);
    getBinding().maghribLabel.setText(labels[13]);
    getBinding().nightLengthLabel.setText(labels[14]);
    getBinding().gregMonthsLabel.setText(labels[15]);
    getBinding().lunarTypeLabel.setText(labels[16]);
    getBinding().lunarSettingLabel.setText(labels[17]);
    getBinding().weekFirstDayLabel.setText(labels[18]);
    getBinding().lunarZodiacLabel.setText(labels[19]);
    getBinding().solarStartLabel.setText(labels[20]);
    getBinding().solarSettingLabel.setText(labels[21]);

    LocationStore prayerStore = new LocationStore(this);
    // Only element 0 is ever read, so an empty list would make the first get(0) throw
    // IndexOutOfBoundsException.
    ArrayList<PrayerRecord> pinnedData = prayerStore.getDefaults();
    // Runs before the PrayerCalc name lists and noonAltitude below are used.
    PrayerCalc.initialize();

    getBinding().locationText.setText(pinnedData.get(0).name);
    getBinding().latitudeText.setText(String.valueOf(pinnedData.get(0).latitude));
    getBinding().longitudeText.setText(String.valueOf(pinnedData.get(0).longitude));
    getBinding().timeZoneText.setText(String.valueOf(pinnedData.get(0).timeZone));
    getBinding().altitudeText.setText(String.valueOf(pinnedData.get(0).altitude));

    // The record holds indices, not angles, and each index must be a valid position in its
    // PrayerCalc list.
    CharSequence fajrAngle = PrayerCalc.fajrAngles.get(pinnedData.get(0).fajrAngleIndex);
    getBinding().fajrText.setText(fajrAngle);
    CharSequence trueFajrAngle = PrayerCalc.trueFajrAngles.get(pinnedData.get(0).trueFajrAngleIndex);
    getBinding().trueFajrText.setText(trueFajrAngle);
    CharSequence maghribAngle = PrayerCalc.maghribAngles.get(pinnedData.get(0).maghribAngleIndex);
    getBinding().maghribText.setText(maghribAngle);

    if (Intrinsics.areEqual(AppState.language, "ar")) {
      // zodiacType 1 shows tropical, and any other value, not only 0, shows sidereal.
      getBinding().zodiacText.setText(pinnedData.get(0).zodiacType == 1 ? "مداري (البرج)" : "نجمي (الصورة)");
    } else {
      getBinding().zodiacText.setText(pinnedData.get(0).zodiacType == 1 ? "Tropical" : "Sidereal");
    }

    // This block must come after the setText calls above, because it reads the values back from
    // those views. Placed earlier, it would get whatever text the layout holds.
    TextView txtAlt = getBinding().altitudeText;
    Intrinsics.checkNotNullExpressionValue(txtAlt, "txtAlt");
    // Elevation and latitude come from the view text, not from the record, with "0.0" as
    // getTextViewOr's fallback. Text that is not a number makes parseDouble throw
    // NumberFormatException.
    double elevation = Double.parseDouble(AstroUtils.getTextViewOr(txtAlt, "0.0"));

    TextView txtLat = getBinding().latitudeText;
    Intrinsics.checkNotNullExpressionValue(txtLat, "txtLat");
    double latitude = Double.parseDouble(AstroUtils.getTextViewOr(txtLat, "0.0"));

    // Both temperatures come from one noon altitude for today at this latitude. They differ only
    // in the factor passed: 0.15 for sunrise and 0.454 for sunset.
    double noonAltitude = PrayerCalc.noonAltitude(AstroUtils.todayDate(), latitude);
    double sunriseTemperature = PrayerCalc.computeTwilightAngle(noonAltitude, 0.15);
    double sunsetTemperature = PrayerCalc.computeTwilightAngle(noonAltitude, 0.454);
    // Each pressure uses the elevation with its own temperature and goes through roundDecimal with
    // 2. The temperatures are shown unrounded, since String.valueOf prints the full double.
    double sunrisePressure = AstroUtils.roundDecimal(AstroUtils.pressureAtAltitude(elevation, sunriseTemperature), 2);
    double sunsetPressure = AstroUtils.roundDecimal(AstroUtils.pressureAtAltitude(elevation, sunsetTemperature), 2);

    getBinding().temperatureSunriseText.setText(String.valueOf(sunriseTemperature));
    getBinding().temperatureSunsetText.setText(String.valueOf(sunsetTemperature));
    getBinding().pressureSunriseText.setText(String.valueOf(sunrisePressure));
    getBinding().pressureSunsetText.setText(String.valueOf(sunsetPressure));

    // From here on, each pair of ids picks an Arabic or an English string array, and a record
    // field indexes into it. A field outside the array's length throws
    // ArrayIndexOutOfBoundsException.
    int nightLengthsId = Intrinsics.areEqual(AppState.language, "ar") ? 2130903059 : 2130903060;
    String[] nightLengths = getResources().getStringArray(nightLengthsId);
    Intrinsics.checkNotNullExpressionValue(nightLengths, "getStringArray(...)");
    String nightLength = nightLengths[pinnedData.get(0).nightLengthIndex];
    getBinding().nightLengthText.setText(nightLength);

    // dst is an index: a stored 1, for example, shows the array's second entry.
    int dstNamesId = Intrinsics.areEqual(AppState.language, "ar") ? 2130903045 : 2130903046;
    String[] dstNames = getResources().getStringArray(dstNamesId);
    getBinding().dstText.setText(dstNames[pinnedData.get(0).dst]);

    int gregMonthsId = Intrinsics.areEqual(AppState.language, "ar") ? 2130903049 : 2130903050;
    String[] gregMonthNames = getResources().getStringArray(gregMonthsId);
    getBinding().gregMonthsText.setText(gregMonthNames[pinnedData.get(0).gregorianMonthNames]);

    int weekStartsId = Intrinsics.areEqual(AppState.language, "ar") ? 2130903069 : 2130903070;
    String[] weekStarts = getResources().getStringArray(weekStartsId);
    getBinding().weekFirstDayText.setText(weekStarts[pinnedData.get(0).weekFirstDay]);

    int lunarTypesId = Intrinsics.areEqual(AppState.language, "ar") ? 2130903054 : 2130903055;
    String[] lunarTypes = getResources().getStringArray(lunarTypesId);
    getBinding().lunarTypeText.setText(lunarTypes[pinnedData.get(0).lunarType]);

    // Lunar and solar adjustment use the same pair of arrays, so both settings read their text
    // from one list.
    int lunarAdjustsId = Intrinsics.areEqual(AppState.language, "ar") ? 2130903042 : 2130903043;
    String[] lunarAdjusts = getResources().getStringArray(lunarAdjustsId);
    getBinding().lunarSettingText.setText(lunarAdjusts[pinnedData.get(0).lunarAdjust]);

    int solarStartsId = Intrinsics.areEqual(AppState.language, "ar") ? 2130903065 : 2130903066;
    String[] solarStarts = getResources().getStringArray(solarStartsId);
    getBinding().solarStartText.setText(solarStarts[pinnedData.get(0).solarStart]);

    int solarAdjustsId = Intrinsics.areEqual(AppState.language, "ar") ? 2130903042 : 2130903043;
    String[] solarAdjusts = getResources().getStringArray(solarAdjustsId);
    getBinding().solarSettingText.setText(solarAdjusts[pinnedData.get(0).solarAdjust]);
  }

  @Override
  public final void onResume() {
    super.onResume();
    // Reloaded on every resume, so a language changed on another screen applies when this one
    // returns to the front.
    AppState.language = EventTimeline.indexToLanguage(SettingsStore.settings.languageIndex);
    // The screen switches language only when it shows another one than the one set: index 0
    // (Arabic) or any other (English).
    if (EventTimeline.localeDiffersFromLanguage()) {
      int selectedIndex = EventTimeline.getCurrentLanguageIndex();
      if (selectedIndex == 0) {
        setLanguage(LocaleHelper.primary());
      } else {
        setLanguage(LocaleHelper.secondary());
      }
    }
  }

  /**
   * Returns the binding set in onCreate. A call made before that throws Kotlin's
   * UninitializedPropertyAccessException rather than returning null.
   */
  public final SummaryBindingBase getBinding() {
    SummaryBindingBase current = this.binding;
    if (current != null) {
      return current;
    }
    Intrinsics.throwUninitializedPropertyAccessException("binding");
    throw null;
  }
}
