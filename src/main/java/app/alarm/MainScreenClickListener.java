/*
 * Carries out the main screen's taps for one Main2Activity, with action fixed per instance. Most
 * branches go through shared static state: HijriConverter.loadDateInto fills
 * HijriConverter.defaultCalendar, which is read straight after, and AppState holds tripStartDay,
 * mediaPlayer, language and locationHintCount. Settings toggles reload the first default record
 * from AppState.locationStore into SettingsStore, change one field and call applyUpdate; time
 * refreshes load EventTimeline, copy PrayerCalc.prayers with AppState.setSlots, then call
 * updateAllViews. Date-picker taps set dataSource and calType on defaultCalendar before starting
 * DatePickerActivity, and the trip toggle pairs with SplashTimer through calcState.
 */
package app.alarm;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Toast;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import app.binding.DetailPanelBaseBinding;
import com.renbelix.myprayers2.DatePickerActivity;
import com.renbelix.myprayers2.LocationsActivity;
import com.renbelix.myprayers2.Main2Activity;
import com.renbelix.myprayers2.MoonInfoActivity;

/**
 * One listener class serves many main-screen controls, and action picks the branch in onClick.
 * Values 0 to 14 have their own cases. Any other value falls to the default case, which opens the
 * date picker for the second date field.
 */
public final class MainScreenClickListener implements View.OnClickListener {
    // Selects which control of the main screen this listener handles.
    public final int action;

    /**
     * Every branch acts on this activity; cases that check "this$0" throw if it is null before
     * doing anything.
     */
    public final Main2Activity activity;

    public MainScreenClickListener(Main2Activity main2Activity, int action) {
        this.action = action;
        this.activity = main2Activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View it) {
        // Only cases 10 to 12 assign and use this; it is declared outside the switch so those
        // cases can share it.
        int backgroundRes;
        Main2Activity main2Activity = this.activity;
        switch (this.action) {
            case 0: {
                View locationView = main2Activity.getBinding().lblLocation;
                Drawable drawable = locationView.getBackground();
                // A missing or non-colour background becomes null, reads as colour 0 and so takes
                // the start-trip path.
                if (!(drawable instanceof ColorDrawable)) {
                    drawable = null;
                }
                ColorDrawable colorDrawable = (ColorDrawable) drawable;
                // A cyan location label means the trip timer is running.
                if ((colorDrawable != null ? colorDrawable.getColor() : 0) == Color.CYAN) {
                    // Stops the running trip timer. If calcState was never set, throw null raises
                    // a NullPointerException. The catch swallows that and any other Exception, so
                    // the reset below still runs.
                    try {
                        // calcState holds the SplashTimer stored when a trip starts.
                        CountDownTimer countDownTimer = main2Activity.calcState;
                        if (countDownTimer == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("timer");
                            throw null;
                        }
                        // cancel stops the timer before it finishes, so its own end-of-trip steps
                        // do not also run.
                        countDownTimer.cancel();
                    } catch (Exception ignored) {
                    }
                    // Ending a trip clears the cyan marker and restores the day saved in
                    // tripStartDay. SplashTimer.onFinish repeats these same steps when the
                    // timer runs out.
                    main2Activity.getBinding().lblLocation.setBackgroundColor(0);
                    // dataSource and calType are set on the shared calendar before the saved day
                    // is loaded back into it.
                    Text2DateType calendar = HijriConverter.defaultCalendar;
                    calendar.dataSource = "DatePicker";
                    calendar.calType = 2;
                    // This reverses the save in the start path: the day number goes back through
                    // formatDateTime and reorderDate into loadDateInto.
                    HijriConverter.loadDateInto(HijriConverter.reorderDate(HijriConverter.formatDateTime(AppState.tripStartDay)), true);
                    // onResume is called directly, so its refresh runs now rather than through the
                    // lifecycle.
                    main2Activity.onResume();
                } else {
                    // Starting a trip applies the date field first. The calendar's yy, mm and dd
                    // are read only after that call.
                    HijriConverter.loadDateInto(HijriConverter.reorderDate(main2Activity.getBinding().lblCal3.getText().toString()), true);
                    // calendar refers to the static object just filled, so its year, month and day
                    // are those of the date field.
                    Text2DateType calendar = HijriConverter.defaultCalendar;
                    // This saved day number is what the ending path and SplashTimer.onFinish later
                    // pass to formatDateTime.
                    AppState.tripStartDay = HijriConverter.toJdn(calendar.year, calendar.month, calendar.day);
                    // The check at the top compares against this exact colour, so both values must
                    // stay the same.
                    main2Activity.getBinding().lblLocation.setBackgroundColor(Color.CYAN);
                    // Intrinsics.areEqual treats null as different from "", so only an empty
                    // string triggers the retry or the abort below.
                    String locationData = main2Activity.updateLocationData();
                    // An empty result gets one retry. If the second result is also empty, the trip
                    // does not start and the label colour is cleared again.
                    if (Intrinsics.areEqual(locationData, "")) {
                        // The retry calls updateLocationData once more, with no delay and no
                        // further attempt.
                        locationData = main2Activity.updateLocationData();
                    }
                    if (Intrinsics.areEqual(locationData, "")) {
                        // dataSource becomes "Trip" on both paths, even when no location data came
                        // back.
                        calendar.dataSource = "Trip";
                        // With the colour cleared, the next tap on this control takes the start
                        // path again.
                        main2Activity.getBinding().lblLocation.setBackgroundColor(0);
                        main2Activity.onResume();
                    } else {
                        // Jumps to today and reloads times for the fetched location before the
                        // timer starts.
                        Main2Activity.setToday(main2Activity);
                        // The date field is rewritten with today's localized date before times are
                        // computed.
                        DetailPanelBaseBinding binding = main2Activity.getBinding();
                        // The localized form is only displayed; the computation below is driven by
                        // the location text.
                        String localizedDate = HijriConverter.localizeDate(HijriConverter.formatDate(main2Activity.year, main2Activity.month, main2Activity.dayOfMonth, 0.0d, 0, 0.0d, 56), AppState.language);
                        binding.lblCal3.setText(localizedDate);
                        // loadAndCompute gets an empty first argument and the fetched location
                        // text; setSlots then copies PrayerCalc.prayers and updateAllViews
                        // redraws, in that order, so the views show the new times.
                        EventTimeline.loadAndCompute("", locationData, true);
                        AppState.setSlots(PrayerCalc.prayers);
                        main2Activity.updateAllViews();
                        // The elevation text is fixed in both languages.
                        String elevation = Intrinsics.areEqual(AppState.language, "ar") ? "الارتفاع : 5 أمتار" : "Elevation: 5 meters";
                        // setText replaces the remarks with a newline followed by the elevation
                        // text.
                        main2Activity.getBinding().txtRemarks.setText("\n" + elevation);
                        calendar.dataSource = "Trip";
                        // Kept in calcState so the next tap on this control can cancel it.
                        // Otherwise it ends the trip by itself after 10 seconds.
                        SplashTimer splashTimer = new SplashTimer(main2Activity);
                        main2Activity.calcState = splashTimer;
                        // start runs after calcState is set, so a cancel on the next tap finds
                        // this timer.
                        splashTimer.start();
                    }
                }
                // Both trip paths end here, after either ending or starting a trip.
                break;
            }
            case 1:
                Intrinsics.checkNotNullParameter(main2Activity, "this$0");
                // Clears the current selection before LocationsActivity opens.
                AppState.resumeState = -555;
                AppState.selectedRow = -1;
                // LocationsActivity starts only after resumeState and selectedRow are set.
                main2Activity.startActivity(new Intent(main2Activity, LocationsActivity.class));
                break;
            case 2:
                // The date field is applied to the shared calendar first; dataSource is left as it
                // was, and calType becomes 2 before MoonInfoActivity opens.
                HijriConverter.loadDateInto(HijriConverter.reorderDate(main2Activity.getBinding().lblCal3.getText().toString()), true);
                HijriConverter.defaultCalendar.calType = 2;
                main2Activity.startActivity(new Intent(main2Activity, MoonInfoActivity.class));
                break;
            case 3: {
                // 1 - x flips between 0 and 1: 0 gives 1 and 1 gives 0. A stored 2 would give -1.
                int hourFormat = 1 - main2Activity.hourFormat;
                // The new value is stored on the activity and later copied into the settings
                // record, so both agree.
                main2Activity.hourFormat = hourFormat;
                // checkNotNull throws if AppState.locationStore was never set.
                LocationStore locationStore = AppState.locationStore;
                Intrinsics.checkNotNull(locationStore);
                // Settings come from the first record in the store. An empty list makes get(0)
                // throw IndexOutOfBoundsException. Cases 4, 10, 11 and 12 rely on the same rule.
                List<PrayerRecord> records = locationStore.getDefaults();
                // The whole default list is cached in EventTimeline.cachedList before its first
                // record is taken.
                EventTimeline.cachedList = records;
                Object first = records.get(0);
                Intrinsics.checkNotNullExpressionValue(first, "get(...)");
                // setSettings runs before the field write below, which then changes
                // SettingsStore.settings.
                SettingsStore.setSettings((PrayerRecord) first);
                // Only the flipped field is overwritten before applyUpdate.
                SettingsStore.settings.hourFormat = hourFormat;
                // applyUpdate receives the activity only after the settings record holds the
                // flipped value.
                SettingsStore.applyUpdate(main2Activity);
                // Times are reloaded from the shown date, so the new format appears without
                // changing day.
                EventTimeline.loadDefault(HijriConverter.reorderDate(main2Activity.getBinding().lblCal3.getText().toString()), null, 6);
                // Same order as the trip path: load, copy the prayers into the slots, then redraw.
                AppState.setSlots(PrayerCalc.prayers);
                main2Activity.updateAllViews();
                break;
            }
            case 4: {
                // Same flip as case 3, applied to displayMode.
                int displayMode = 1 - main2Activity.displayMode;
                // displayMode is written to the activity and to the settings record, keeping both
                // in step.
                main2Activity.displayMode = displayMode;
                LocationStore locationStore = AppState.locationStore;
                Intrinsics.checkNotNull(locationStore);
                List<PrayerRecord> records = locationStore.getDefaults();
                EventTimeline.cachedList = records;
                Object first = records.get(0);
                Intrinsics.checkNotNullExpressionValue(first, "get(...)");
                SettingsStore.setSettings((PrayerRecord) first);
                SettingsStore.settings.displayMode = displayMode;
                SettingsStore.applyUpdate(main2Activity);
                EventTimeline.loadDefault(HijriConverter.reorderDate(main2Activity.getBinding().lblCal3.getText().toString()), null, 6);
                AppState.setSlots(PrayerCalc.prayers);
                main2Activity.updateAllViews();
                // The hint shows only while locationHintCount is 0. Raising it to 1 stops it on later
                // taps.
                int hintCount = AppState.locationHintCount;
                // The counter is read into a local, checked, and written back incremented by one.
                if (hintCount == 0) {
                    AppState.locationHintCount = hintCount + 1;
                    Toast.makeText(main2Activity, Intrinsics.areEqual(AppState.language, "ar") ? "انقر على اسم الموقع للحصول على أوقات موقعك الحالي." : "Click on the location name to get times for your current location.", Toast.LENGTH_LONG).show();
                }
                break;
            }
            case 5: {
                // Moves to today. The date field gets the localized text, while loadDefault gets
                // the unlocalized formatDate result.
                Main2Activity.setToday(main2Activity);
                DetailPanelBaseBinding binding = main2Activity.getBinding();
                String localizedDate = HijriConverter.localizeDate(HijriConverter.formatDate(main2Activity.year, main2Activity.month, main2Activity.dayOfMonth, 0.0d, 0, 0.0d, 56), AppState.language);
                binding.lblCal3.setText(localizedDate);
                // formatDate is called twice with the same arguments, once for display and once
                // for loadDefault.
                EventTimeline.loadDefault(HijriConverter.formatDate(main2Activity.year, main2Activity.month, main2Activity.dayOfMonth, 0.0d, 0, 0.0d, 56), null, 6);
                AppState.setSlots(PrayerCalc.prayers);
                main2Activity.updateAllViews();
                break;
            }
            // Two controls share each direction, one day back or forward.
            case 6:
            case 7:
                Intrinsics.checkNotNullParameter(main2Activity, "this$0");
                // Both controls of each pair run the same activity method, with no difference
                // between them.
                main2Activity.goToPreviousDay();
                break;
            case 8:
            case 9:
                Intrinsics.checkNotNullParameter(main2Activity, "this$0");
                main2Activity.goToNextDay();
                break;
            case 10: {
                Intrinsics.checkNotNullParameter(main2Activity, "this$0");
                // Any playing sound is stopped before the toggle changes.
                MediaPlayer mediaPlayer = AppState.mediaPlayer;
                if (mediaPlayer != null) {
                    // This branch stops the player but leaves AppState.mediaPlayer set.
                    mediaPlayer.stop();
                }
                LocationStore locationStore = AppState.locationStore;
                Intrinsics.checkNotNull(locationStore);
                List<PrayerRecord> records = locationStore.getDefaults();
                EventTimeline.cachedList = records;
                Object first = records.get(0);
                Intrinsics.checkNotNullExpressionValue(first, "get(...)");
                SettingsStore.setSettings((PrayerRecord) first);
                // prayerRecord refers to SettingsStore.settings itself, so the writes below change
                // it directly.
                PrayerRecord prayerRecord = SettingsStore.settings;
                // Flips the toggle and shows the matching button image.
                int newState;
                if (prayerRecord.fajrAlarm == 1) {
                    // The image follows the new state: 2131623943 goes with 0, and 2131623944 goes
                    // with 1.
                    backgroundRes = 2131623943;
                    newState = 0;
                } else {
                    // Any value other than 1, including 0 or a stored 2, turns the alarm on; cases
                    // 11 and 12 follow the same rule.
                    backgroundRes = 2131623944;
                    newState = 1;
                }
                main2Activity.getBinding().btnFajrAlarm.setBackgroundResource(backgroundRes);
                // The button image is set before the record changes, and both happen before
                // applyUpdate, which receives the flipped values.
                prayerRecord.fajrAlarm = newState;
                // btnFajrAlarm also copies its value into pr2. Cases 11 and 12 change only
                // their own toggle.
                prayerRecord.trueFajrAlarm = newState;
                SettingsStore.applyUpdate(main2Activity);
                break;
            }
            case 11: {
                Intrinsics.checkNotNullParameter(main2Activity, "this$0");
                MediaPlayer mediaPlayer = AppState.mediaPlayer;
                if (mediaPlayer != null) {
                    mediaPlayer.stop();
                }
                LocationStore locationStore = AppState.locationStore;
                Intrinsics.checkNotNull(locationStore);
                List<PrayerRecord> records = locationStore.getDefaults();
                EventTimeline.cachedList = records;
                Object first = records.get(0);
                Intrinsics.checkNotNullExpressionValue(first, "get(...)");
                SettingsStore.setSettings((PrayerRecord) first);
                PrayerRecord prayerRecord = SettingsStore.settings;
                int newState;
                // Same flip as case 10, for btnDhuhrAlarm.
                if (prayerRecord.dhuhrAlarm == 1) {
                    backgroundRes = 2131623943;
                    newState = 0;
                } else {
                    backgroundRes = 2131623944;
                    newState = 1;
                }
                main2Activity.getBinding().btnDhuhrAlarm.setBackgroundResource(backgroundRes);
                prayerRecord.dhuhrAlarm = newState;
                // applyUpdate runs after the single field change, as in case 10.
                SettingsStore.applyUpdate(main2Activity);
                break;
            }
            case 12: {
                Intrinsics.checkNotNullParameter(main2Activity, "this$0");
                MediaPlayer mediaPlayer = AppState.mediaPlayer;
                if (mediaPlayer != null) {
                    mediaPlayer.stop();
                }
                LocationStore locationStore = AppState.locationStore;
                Intrinsics.checkNotNull(locationStore);
                List<PrayerRecord> records = locationStore.getDefaults();
                EventTimeline.cachedList = records;
                Object first = records.get(0);
                Intrinsics.checkNotNullExpressionValue(first, "get(...)");
                SettingsStore.setSettings((PrayerRecord) first);
                PrayerRecord prayerRecord = SettingsStore.settings;
                int newState;
                // Same flip as case 10, for btnAsrAlarm.
                if (prayerRecord.maghribAlarm == 1) {
                    backgroundRes = 2131623943;
                    newState = 0;
                } else {
                    backgroundRes = 2131623944;
                    newState = 1;
                }
                main2Activity.getBinding().btnAsrAlarm.setBackgroundResource(backgroundRes);
                prayerRecord.maghribAlarm = newState;
                SettingsStore.applyUpdate(main2Activity);
                break;
            }
            case 13: {
                // The date field is loaded into the shared calendar before the marker and calType
                // are set on it.
                HijriConverter.loadDateInto(HijriConverter.reorderDate(main2Activity.getBinding().lblCal3.getText().toString()), true);
                Text2DateType calendar = HijriConverter.defaultCalendar;
                // dataSource is set to a marker string before DatePickerActivity opens. It is
                // "lblCal3" here and "lblCal2" in the default case.
                calendar.dataSource = "lblCal3";
                // The picker cases pass calType 2, 6 or 9, the same three values the picker's
                // today button tests on its activity's calendarType.
                calendar.calType = 2;
                main2Activity.startActivity(new Intent(main2Activity, DatePickerActivity.class));
                break;
            }
            case 14: {
                // This first load fills year, month and day from lblCal3 for the toJdn call below.
                HijriConverter.loadDateInto(HijriConverter.reorderDate(main2Activity.getBinding().lblCal3.getText().toString()), true);
                Text2DateType calendar = HijriConverter.defaultCalendar;
                // Shifts the applied day through jday with the month and year offsets. The result
                // replaces the first setMainScreenDates call and is also kept as dataSource.
                String convertedDate = HijriConverter.reorderDate(HijriConverter.jdnToHijriString(HijriConverter.toJdn(calendar.year, calendar.month, calendar.day), AppState.hijriMode, AppState.hijriAdjust));
                Intrinsics.checkNotNullParameter(convertedDate, "<set-?>");
                // The converted text is kept in dataSource, whereas case 13 and the default case
                // store a fixed marker.
                calendar.dataSource = convertedDate;
                // Loading the converted text again means the shared calendar holds it when
                // DatePickerActivity starts with calType 6.
                HijriConverter.loadDateInto(convertedDate, true);
                calendar.calType = 6;
                main2Activity.startActivity(new Intent(main2Activity, DatePickerActivity.class));
                break;
            }
            default: {
                // Reads lblCal2, unlike the other picker cases, which read lblCal3.
                HijriConverter.loadDateInto(HijriConverter.reorderDate(main2Activity.getBinding().lblCal2.getText().toString()), true);
                Text2DateType calendar = HijriConverter.defaultCalendar;
                calendar.dataSource = "lblCal2";
                // calType 9 goes with lblCal2, while the lblCal3 cases use 2 and 6.
                calendar.calType = 9;
                // DatePickerActivity opens only after calType is set, in the same order as cases
                // 13 and 14.
                main2Activity.startActivity(new Intent(main2Activity, DatePickerActivity.class));
                break;
            }
        }
    }
}
