package app.alarm

import android.view.View
import android.widget.AdapterView
import android.widget.TextView
import com.renbelix.myprayers2.SettingsActivity
import localization.LocaleHelper

/**
 * Handles selections for one settings spinner, chosen by spinnerId. Each branch reloads the
 * settings from the first stored record, overwrites one field and persists it, so edits from other
 * spinners since the last save are not kept in memory between calls.
 */
class SettingsSpinnerListener(
    private val activity: SettingsActivity,
    private val spinnerId: Int
) : AdapterView.OnItemSelectedListener {

    /**
     * Throws if EventTimeline.cachedList is null or empty, except for spinnerId 0, which reloads
     * it from AppState.locationStore.
     */
    override fun onItemSelected(parent: AdapterView<*>?, selectedView: View?, position: Int, id: Long) {
        // Any spinnerId outside 0..14 falls through to the solarAdjust branch.
        when (spinnerId) {
            1 -> {
                try {
                    (parent!!.getChildAt(0) as TextView).textSize = (18 / activity.resources.configuration.fontScale)
                } catch (ignored: Exception) {
                }
                val record = EventTimeline.cachedList!![0]
                // Must run before the field assignment below; loading the record afterwards would
                // overwrite the new value.
                SettingsStore.setSettings(record)
                SettingsStore.settings.fajrAdjust = activity.binding().spnFajr.selectedItemPosition
                SettingsStore.applyUpdate(activity.activity)
                // Branches 1 to 9 reset resumeState to this marker; branches 0 and 10 onward
                // leave it as is.
                AppState.resumeState = (-999)
            }
            2 -> {
                try {
                    (parent!!.getChildAt(0) as TextView).textSize = (18 / activity.resources.configuration.fontScale)
                } catch (ignored: Exception) {
                }
                val record = EventTimeline.cachedList!![0]
                SettingsStore.setSettings(record)
                SettingsStore.settings.dhuhrAdjust = activity.binding().spnTrueFajr.selectedItemPosition
                SettingsStore.applyUpdate(activity.activity)
                AppState.resumeState = (-999)
            }
            3 -> {
                try {
                    (parent!!.getChildAt(0) as TextView).textSize = (18 / activity.resources.configuration.fontScale)
                } catch (ignored: Exception) {
                }
                val record = EventTimeline.cachedList!![0]
                SettingsStore.setSettings(record)
                SettingsStore.settings.asrAdjust = activity.binding().spnMaghrib.selectedItemPosition
                SettingsStore.applyUpdate(activity.activity)
                AppState.resumeState = (-999)
            }
            4 -> {
                try {
                    (parent!!.getChildAt(0) as TextView).textSize = (18 / activity.resources.configuration.fontScale)
                } catch (ignored: Exception) {
                }
                val record = EventTimeline.cachedList!![0]
                SettingsStore.setSettings(record)
                SettingsStore.settings.maghribAdjust = activity.binding().spnNightLength.selectedItemPosition
                SettingsStore.applyUpdate(activity.activity)
                AppState.resumeState = (-999)
            }
            5 -> {
                try {
                    (parent!!.getChildAt(0) as TextView).textSize = (18 / activity.resources.configuration.fontScale)
                } catch (ignored: Exception) {
                }
                var record = EventTimeline.cachedList!![0]
                SettingsStore.setSettings(record)
                record = SettingsStore.settings
                record.hourSetting = activity.binding().spnFajrAthan.selectedItemPosition
                // Hour and minute settings are exclusive: a non-zero hour forces the minute back
                // to 0.
                if (record.hourSetting > 0) record.minuteSetting = 0
                // Moves the minute spinner to match. If the position changes, that spinner reports
                // a selection and runs branch 6. With minute 0 branch 6 leaves the hour alone, so
                // the two do not loop.
                activity.binding().spnTrueFajrAthan.setSelection(record.minuteSetting)
                SettingsStore.applyUpdate(activity.activity)
                AppState.resumeState = (-999)
            }
            6 -> {
                try {
                    (parent!!.getChildAt(0) as TextView).textSize = (18 / activity.resources.configuration.fontScale)
                } catch (ignored: Exception) {
                }
                var record = EventTimeline.cachedList!![0]
                SettingsStore.setSettings(record)
                record = SettingsStore.settings
                record.minuteSetting = (activity.binding().spnTrueFajrAthan.selectedItemPosition)
                // Mirror of branch 5: a non-zero minute clears the hour, and the hour spinner is
                // resynced below.
                if (record.minuteSetting > 0) record.hourSetting = 0
                activity.binding().spnFajrAthan.setSelection(record.hourSetting)
                SettingsStore.applyUpdate(activity.activity)
                AppState.resumeState = (-999)
            }
            7 -> {
                try {
                    (parent!!.getChildAt(0) as TextView).textSize = (18 / activity.resources.configuration.fontScale)
                } catch (ignored: Exception) {
                }
                val record = EventTimeline.cachedList!![0]
                SettingsStore.setSettings(record)
                SettingsStore.settings.ishaAdjust = activity.binding().spnMaghribAthan.selectedItemPosition
                SettingsStore.applyUpdate(activity.activity)
                AppState.resumeState = (-999)
            }
            8 -> {
                try {
                    (parent!!.getChildAt(0) as TextView).textSize = (18 / activity.resources.configuration.fontScale)
                } catch (ignored: Exception) {
                }
                EventTimeline.cachedList!![0].also { SettingsStore.setSettings(it) }
                SettingsStore.settings.sunriseAdjust = activity.binding().spnDhohrAthan.selectedItemPosition
                SettingsStore.applyUpdate(activity.activity)
                AppState.resumeState = (-999)
            }
            9 -> {
                try {
                    (parent!!.getChildAt(0) as TextView).textSize = (18 / activity.resources.configuration.fontScale)
                } catch (ignored: Exception) {
                }
                // Stops any sound still playing before the sound choice changes.
                AppState.mediaPlayer?.stop()
                EventTimeline.cachedList!![0].also { SettingsStore.setSettings(it) }
                SettingsStore.settings.soundIndex = activity.binding().spnAthanVoice.selectedItemPosition
                SettingsStore.applyUpdate(activity.activity)
                AppState.resumeState = (-999)
            }
            10 -> {
                try {
                    (parent!!.getChildAt(0) as TextView).textSize = (18 / activity.resources.configuration.fontScale)
                } catch (ignored: Exception) {
                }
                EventTimeline.cachedList!![0].also { SettingsStore.setSettings(it) }
                SettingsStore.settings.weekStart = activity.binding().spnGregMonths.selectedItemPosition
                // Kept in AppState as well, so readers of AppState see the new value without
                // reloading settings.
                AppState.monthNameSet = SettingsStore.settings.weekStart
                SettingsStore.applyUpdate(activity.activity)
            }
            11 -> {
                try {
                    (parent!!.getChildAt(0) as TextView).textSize = (18 / activity.resources.configuration.fontScale)
                } catch (ignored: Exception) {
                }
                EventTimeline.cachedList!![0].also { SettingsStore.setSettings(it) }
                SettingsStore.settings.dayOffset = activity.binding().spnWeekFirstDay.selectedItemPosition
                AppState.weekStartDay = SettingsStore.settings.dayOffset
                SettingsStore.applyUpdate(activity.activity)
            }
            12 -> {
                try {
                    (parent!!.getChildAt(0) as TextView).textSize = (18 / activity.resources.configuration.fontScale)
                } catch (ignored: Exception) {
                }
                EventTimeline.cachedList!![0].also { SettingsStore.setSettings(it) }
                val record = SettingsStore.settings
                record.monthIndex = activity.binding().spnHijriLunar.selectedItemPosition
                SettingsStore.applyUpdate(activity.activity)
                // Unlike branches 10 and 11, AppState is updated only after the settings are
                // persisted.
                AppState.hijriMode = record.monthIndex
            }
            13 -> {
                try {
                    (parent!!.getChildAt(0) as TextView).textSize = (18 / activity.resources.configuration.fontScale)
                } catch (ignored: Exception) {
                }
                EventTimeline.cachedList!![0].also { SettingsStore.setSettings(it) }
                val record = SettingsStore.settings
                record.yearIndex = activity.binding().spnLunarSetting.selectedItemPosition
                SettingsStore.applyUpdate(activity.activity)
                AppState.hijriAdjust = record.yearIndex
            }
            14 -> {
                try {
                    (parent!!.getChildAt(0) as TextView).textSize = (18 / activity.resources.configuration.fontScale)
                } catch (ignored: Exception) {
                }
                EventTimeline.cachedList!![0].also { SettingsStore.setSettings(it) }
                val record = SettingsStore.settings
                record.hourOffset = activity.binding().spnSolarStart.selectedItemPosition
                SettingsStore.applyUpdate(activity.activity)
                AppState.solarMode = record.hourOffset
            }
            0 -> {
                // Reloads from the store rather than the cache and replaces cachedList, so later
                // branches start from fresh data. Throws if locationStore is null or the list is
                // empty.
                val list = AppState.locationStore!!.getDefaults()
                EventTimeline.cachedList = list
                val record = list[0]
                SettingsStore.setSettings(record)
                SettingsStore.settings.languageIndex = activity.binding().spnLanguage.selectedItemPosition
                SettingsStore.applyUpdate(activity.activity)
                AppState.language = EventTimeline.indexToLanguage(SettingsStore.settings.languageIndex)

                // Display options and labels are reapplied only when hasDayChanged() reports a
                // change; otherwise only the language is saved.
                if (EventTimeline.hasDayChanged()) {
                    EventTimeline.alarmSet = true
                    when (EventTimeline.getSelectedIndex()) {
                        0 -> activity.setLanguage(LocaleHelper.primary())
                        // Any index other than 0 uses the alternate options.
                        1 -> activity.setLanguage(LocaleHelper.secondary())
                        else -> activity.setLanguage(LocaleHelper.secondary())
                    }
                    activity.applyLabels()
                }
            }
            else -> {
                try {
                    (parent!!.getChildAt(0) as TextView).textSize = (18 / activity.resources.configuration.fontScale)
                } catch (ignored: Exception) {
                }
                EventTimeline.cachedList!![0].also { SettingsStore.setSettings(it) }
                val record = SettingsStore.settings
                record.minuteOffset = activity.binding().spnSolarSetting.selectedItemPosition
                SettingsStore.applyUpdate(activity.activity)
                AppState.solarAdjust = record.minuteOffset
            }
        }
    }

    private fun ignoreFirstSpinner(parent: AdapterView<*>?) {}

    private fun ignoreSecondSpinner(parent: AdapterView<*>?) {}

    private fun ignoreThirdSpinner(parent: AdapterView<*>?) {}

    private fun ignoreFourthSpinner(parent: AdapterView<*>?) {}

    private fun ignoreFifthSpinner(parent: AdapterView<*>?) {}

    private fun ignoreSixthSpinner(parent: AdapterView<*>?) {}

    private fun ignoreSeventhSpinner(parent: AdapterView<*>?) {}

    private fun ignoreEighthSpinner(parent: AdapterView<*>?) {}

    private fun ignoreNinthSpinner(parent: AdapterView<*>?) {}

    private fun ignoreTenthSpinner(parent: AdapterView<*>?) {}

    private fun ignoreEleventhSpinner(parent: AdapterView<*>?) {}

    private fun ignoreTwelfthSpinner(parent: AdapterView<*>?) {}

    private fun ignoreThirteenthSpinner(parent: AdapterView<*>?) {}

    private fun ignoreFourteenthSpinner(parent: AdapterView<*>?) {}

    private fun ignoreFifteenthSpinner(parent: AdapterView<*>?) {}

    private fun ignoreSixteenthSpinner(parent: AdapterView<*>?) {}

    /**
     * No setting changes when the selection is cleared.
     */
    override fun onNothingSelected(parent: AdapterView<*>?) {
    }
}

private fun SettingsActivity.binding() = binding
// The names this listener gives the settings row's columns.
private var PrayerRecord.fajrAdjust: Int get() = fsd; set(value) { fsd = value }
private var PrayerRecord.dhuhrAdjust: Int get() = fwd; set(value) { fwd = value }
private var PrayerRecord.asrAdjust: Int get() = mrb; set(value) { mrb = value }
private var PrayerRecord.maghribAdjust: Int get() = ntt; set(value) { ntt = value }
private var PrayerRecord.hourSetting: Int get() = tm1; set(value) { tm1 = value }
private var PrayerRecord.minuteSetting: Int get() = tm2; set(value) { tm2 = value }
private var PrayerRecord.sunriseAdjust: Int get() = tm3; set(value) { tm3 = value }
private var PrayerRecord.ishaAdjust: Int get() = tm4; set(value) { tm4 = value }
private var PrayerRecord.soundIndex: Int get() = ath; set(value) { ath = value }
private var PrayerRecord.weekStart: Int get() = gmn; set(value) { gmn = value }
private var PrayerRecord.dayOffset: Int get() = fdw; set(value) { fdw = value }
private var PrayerRecord.monthIndex: Int get() = ltp; set(value) { ltp = value }
private var PrayerRecord.yearIndex: Int get() = lad; set(value) { lad = value }
private var PrayerRecord.hourOffset: Int get() = stp; set(value) { stp = value }
private var PrayerRecord.minuteOffset: Int get() = sad; set(value) { sad = value }
private var PrayerRecord.languageIndex: Int get() = lan; set(value) { lan = value }
