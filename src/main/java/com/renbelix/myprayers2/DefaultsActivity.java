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

/**
 * Read-only summary of the first stored prayer entry, with labels and option names in Arabic or
 * English.
 */
public final class DefaultsActivity extends BaseActivity {

  public SummaryBindingBase binding;

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    AstroUtils.resetFontScale(this);
    AstroUtils.hideSystemBars(this);

    LayoutInflater inflater = getLayoutInflater();
    // The field must be set before any getBinding() call, because getBinding throws while it is
    // unset.
    SummaryBindingBase binding2 =
        (SummaryBindingBase) DataBindingUtil.inflate(inflater, 2131492897, null, false);
    Intrinsics.checkNotNullParameter(binding2, "<set-?>");
    binding = binding2;

    setContentView(getBinding().getRoot());
    setTitle(Intrinsics.areEqual(AppState.language, "ar") ? "صلواتي" : "My Prayers");

    // Both arrays hold 22 labels read by position. The sunrise and sunset labels (8 and 9) are
    // reused for both the temperature and pressure rows.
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
    // Only entry 0 is displayed. get(0) throws on an empty list, so the store must hold at least
    // one entry.
    ArrayList<PrayerRecord> pinnedData = prayerStore.getDefaults();
    // Runs before the PrayerCalc name lists and noonAltitude below are used.
    PrayerCalc.initialize();

    getBinding().locationText.setText(pinnedData.get(0).name);
    getBinding().latitudeText.setText(String.valueOf(pinnedData.get(0).latitude));
    getBinding().longitudeText.setText(String.valueOf(pinnedData.get(0).longitude));
    getBinding().timeZoneText.setText(String.valueOf(pinnedData.get(0).timeZone));
    getBinding().altitudeText.setText(String.valueOf(pinnedData.get(0).altitude));

    // Each stored option is an index into its PrayerCalc name list and must lie within that list's
    // size.
    CharSequence term0 = (CharSequence) PrayerCalc.fajrAngles.get(pinnedData.get(0).fajrAngleIndex);
    getBinding().fajrText.setText(term0);
    CharSequence asrName = (CharSequence) PrayerCalc.trueFajrAngles.get(pinnedData.get(0).trueFajrAngleIndex);
    getBinding().trueFajrText.setText(asrName);
    CharSequence term3 = (CharSequence) PrayerCalc.maghribAngles.get(pinnedData.get(0).maghribAngleIndex);
    getBinding().maghribText.setText(term3);

    if (Intrinsics.areEqual(AppState.language, "ar")) {
      // A zodiacType of 1 shows as tropical; any other value shows as sidereal.
      getBinding().zodiacText.setText(pinnedData.get(0).zodiacType == 1 ? "مداري (البرج)" : "نجمي (الصورة)");
    } else {
      getBinding().zodiacText.setText(pinnedData.get(0).zodiacType == 1 ? "Tropical" : "Sidereal");
    }

    // Elevation and latitude are parsed back from the text just set, not taken from the record,
    // with "0.0" passed as the fallback. Non-numeric text makes parseDouble throw
    // NumberFormatException.
    TextView txtAlt = getBinding().altitudeText;
    Intrinsics.checkNotNullExpressionValue(txtAlt, "txtAlt");
    double elevation = Double.parseDouble(AstroUtils.getTextViewOr(txtAlt, "0.0"));

    TextView txtLat = getBinding().latitudeText;
    Intrinsics.checkNotNullExpressionValue(txtLat, "txtLat");
    double latitude = Double.parseDouble(AstroUtils.getTextViewOr(txtLat, "0.0"));

    // The base value depends on today's date and the latitude. Scaling it by 0.15 and by 0.454
    // gives the two shown values, and each one goes into pressureAtAltitude with the elevation,
    // rounded to 2 places.
    double firstLevelDeg = PrayerCalc.noonAltitude(AstroUtils.todayDate(), latitude);
    double seventhLevelDeg = PrayerCalc.computeTwilightAngle(firstLevelDeg, 0.15);
    double eighthLevelDeg = PrayerCalc.computeTwilightAngle(firstLevelDeg, 0.454);
    double firstLevelPressure = AstroUtils.roundDecimal(AstroUtils.pressureAtAltitude(elevation, seventhLevelDeg), 2);
    double eighthLevelPressure = AstroUtils.roundDecimal(AstroUtils.pressureAtAltitude(elevation, eighthLevelDeg), 2);

    getBinding().temperatureSunriseText.setText(String.valueOf(seventhLevelDeg));
    getBinding().temperatureSunsetText.setText(String.valueOf(eighthLevelDeg));
    getBinding().pressureSunriseText.setText(String.valueOf(firstLevelPressure));
    getBinding().pressureSunsetText.setText(String.valueOf(eighthLevelPressure));

    // Each option below indexes a string-array resource chosen by language. A stored index must be
    // in range for both the Arabic and English arrays.
    int termsId = Intrinsics.areEqual(AppState.language, "ar") ? 2130903059 : 2130903060;
    String[] monthsArray = getResources().getStringArray(termsId);
    Intrinsics.checkNotNullExpressionValue(monthsArray, "getStringArray(...)");
    String term = monthsArray[pinnedData.get(0).nightLengthIndex];
    getBinding().nightLengthText.setText(term);

    int methodsId = Intrinsics.areEqual(AppState.language, "ar") ? 2130903045 : 2130903046;
    String[] daylightArray = getResources().getStringArray(methodsId);
    getBinding().dstText.setText(daylightArray[pinnedData.get(0).dst]);

    int calibrationsId = Intrinsics.areEqual(AppState.language, "ar") ? 2130903049 : 2130903050;
    String[] sunReferencesArray = getResources().getStringArray(calibrationsId);
    getBinding().gregMonthsText.setText(sunReferencesArray[pinnedData.get(0).gregorianMonthNames]);

    int sunReferencesId = Intrinsics.areEqual(AppState.language, "ar") ? 2130903069 : 2130903070;
    String[] montRefFlagsArray = getResources().getStringArray(sunReferencesId);
    getBinding().weekFirstDayText.setText(montRefFlagsArray[pinnedData.get(0).weekFirstDay]);

    int twilightsId = Intrinsics.areEqual(AppState.language, "ar") ? 2130903054 : 2130903055;
    String[] hijriModesArray = getResources().getStringArray(twilightsId);
    getBinding().lunarTypeText.setText(hijriModesArray[pinnedData.get(0).lunarType]);

    // The lunar and solar adjustment rows read the same pair of arrays, so both settings share one
    // list of choices.
    int hijriModesId = Intrinsics.areEqual(AppState.language, "ar") ? 2130903042 : 2130903043;
    String[] startModesArray = getResources().getStringArray(hijriModesId);
    getBinding().lunarSettingText.setText(startModesArray[pinnedData.get(0).lunarAdjust]);

    int startModesId = Intrinsics.areEqual(AppState.language, "ar") ? 2130903065 : 2130903066;
    String[] weekStartsArray = getResources().getStringArray(startModesId);
    getBinding().solarStartText.setText(weekStartsArray[pinnedData.get(0).solarStart]);

    int weekStartsId = Intrinsics.areEqual(AppState.language, "ar") ? 2130903042 : 2130903043;
    String[] monthDayNArray = getResources().getStringArray(weekStartsId);
    getBinding().solarSettingText.setText(monthDayNArray[pinnedData.get(0).solarAdjust]);
  }

  @Override
  public final void onResume() {
    super.onResume();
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
   * Returns the binding, throwing UninitializedPropertyAccessException until onCreate has set it.
   */
  public final SummaryBindingBase getBinding() {
    SummaryBindingBase binding2 = this.binding;
    if (binding2 != null) {
      return binding2;
    }
    Intrinsics.throwUninitializedPropertyAccessException("binding");
    throw null;
  }
}
