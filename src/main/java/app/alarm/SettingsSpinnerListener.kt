/*
 * Saves a settings spinner's choice whenever an item is picked, with one listener per spinner
 * whose spinnerId picks the settings field that gets the spinner's selected position. Every branch
 * except 0 first resizes the closed spinner's label. It then loads the first record of
 * EventTimeline.cachedList into SettingsStore, writes one field and calls
 * SettingsStore.applyUpdate, so each edit goes on top of that cached record. Branch 0 instead
 * reloads defaults into cachedList, which the other branches read from then on. Several branches
 * also copy the value into AppState, and the Fajr and true Fajr athan branches move each other's
 * spinner.
 */
package app.alarm

import android.view.View
import android.widget.AdapterView
import android.widget.TextView
import com.renbelix.myprayers2.SettingsActivity
import localization.LocaleHelper

/**
 * activity supplies the view binding, the resources and the activity property passed to
 * applyUpdate; spinnerId is fixed per listener and never read from the parent view, so one
 * spinner's events always reach the same branch.
 */
class SettingsSpinnerListener(
    private val activity: SettingsActivity,
    private val spinnerId: Int
) : AdapterView.OnItemSelectedListener {

    /**
     * The position argument is not used; each branch reads selectedItemPosition from its own
     * spinner in the binding, so picking the third item stores 2.
     */
    override fun onItemSelected(parent: AdapterView<*>?, selectedView: View?, position: Int, id: Long) {
        // Any spinnerId outside 0..14 falls through to the solarAdjust branch.
        when (spinnerId) {
            1 -> {
                // The label is set to 18 divided by fontScale; textSize is in sp, which the system
                // multiplies by fontScale, so fontScale 1.5 gives 12 sp shown at about 18 dp. A
                // null parent or a first child that is not a TextView throws here, is swallowed,
                // and only the resize is skipped while the save below still runs.
                try {
                    (parent!!.getChildAt(0) as TextView).textSize = (18 / activity.resources.configuration.fontScale)
                } catch (ignored: Exception) {
                }
                // cachedList!! throws when the list is null and [0] throws when it is empty;
                // neither is caught, so nothing is saved and the exception leaves this method.
                val record = EventTimeline.cachedList!![0]
                SettingsStore.setSettings(record)
                // The field is written only after setSettings has loaded the cached record, and
                // applyUpdate follows the write, so the update carries the new index along with
                // the loaded values.
                SettingsStore.settings.fajrAngleIndex = activity.binding().spnFajr.selectedItemPosition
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
                // Same load, write and apply order as branch 1, storing the true Fajr angle
                // position.
                SettingsStore.settings.trueFajrAngleIndex = activity.binding().spnTrueFajr.selectedItemPosition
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
                SettingsStore.settings.maghribAngleIndex = activity.binding().spnMaghrib.selectedItemPosition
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
                // Night length follows the same order: load the record, write the index, then
                // apply.
                SettingsStore.settings.nightLengthIndex = activity.binding().spnNightLength.selectedItemPosition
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
                // Example: choosing position 2 stores fajrAthan 2, clears trueFajrAthan to 0 and
                // moves the true Fajr spinner to 0; choosing 0 leaves trueFajrAthan as loaded.
                record.fajrAthan = activity.binding().spnFajrAthan.selectedItemPosition
                // Fajr and true Fajr athan settings are exclusive: a non-zero Fajr forces the true
                // Fajr back to 0.
                if (record.fajrAthan > 0) record.trueFajrAthan = 0
                // Moves the true Fajr spinner to match. If the position changes, that spinner reports
                // a selection and runs branch 6. With true Fajr 0 branch 6 leaves the Fajr alone, so
                // the two do not loop.
                activity.binding().spnTrueFajrAthan.setSelection(record.trueFajrAthan)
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
                record.trueFajrAthan = (activity.binding().spnTrueFajrAthan.selectedItemPosition)
                // Mirror of branch 5: a non-zero true Fajr clears the Fajr, and the Fajr spinner is
                // resynced below.
                if (record.trueFajrAthan > 0) record.fajrAthan = 0
                // With fajrAthan 0, branch 5's clearing test is false, so that branch does not
                // reset trueFajrAthan when it runs from this move.
                activity.binding().spnFajrAthan.setSelection(record.fajrAthan)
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
                // Stores the Maghrib athan position; unlike branches 5 and 6, no other spinner is
                // adjusted.
                SettingsStore.settings.maghribAthan = activity.binding().spnMaghribAthan.selectedItemPosition
                SettingsStore.applyUpdate(activity.activity)
                AppState.resumeState = (-999)
            }
            8 -> {
                try {
                    (parent!!.getChildAt(0) as TextView).textSize = (18 / activity.resources.configuration.fontScale)
                } catch (ignored: Exception) {
                }
                // also hands the first cached record to setSettings without a local variable; the
                // write after it still goes to SettingsStore.settings.
                EventTimeline.cachedList!![0].also { SettingsStore.setSettings(it) }
                SettingsStore.settings.dhuhrAthan = activity.binding().spnDhohrAthan.selectedItemPosition
                SettingsStore.applyUpdate(activity.activity)
                AppState.resumeState = (-999)
            }
            9 -> {
                try {
                    (parent!!.getChildAt(0) as TextView).textSize = (18 / activity.resources.configuration.fontScale)
                } catch (ignored: Exception) {
                }
                // Any current athan player is stopped before the caller index changes; the safe
                // call skips this when no player is set.
                AppState.mediaPlayer?.stop()
                EventTimeline.cachedList!![0].also { SettingsStore.setSettings(it) }
                SettingsStore.settings.athanCaller = activity.binding().spnAthanVoice.selectedItemPosition
                SettingsStore.applyUpdate(activity.activity)
                AppState.resumeState = (-999)
            }
            10 -> {
                try {
                    (parent!!.getChildAt(0) as TextView).textSize = (18 / activity.resources.configuration.fontScale)
                } catch (ignored: Exception) {
                }
                EventTimeline.cachedList!![0].also { SettingsStore.setSettings(it) }
                SettingsStore.settings.gregorianMonthNames = activity.binding().spnGregMonths.selectedItemPosition
                // AppState.monthNameSet receives the new index before applyUpdate runs, so it
                // already holds it during that call.
                AppState.monthNameSet = SettingsStore.settings.gregorianMonthNames
                SettingsStore.applyUpdate(activity.activity)
            }
            11 -> {
                try {
                    (parent!!.getChildAt(0) as TextView).textSize = (18 / activity.resources.configuration.fontScale)
                } catch (ignored: Exception) {
                }
                EventTimeline.cachedList!![0].also { SettingsStore.setSettings(it) }
                SettingsStore.settings.weekFirstDay = activity.binding().spnWeekFirstDay.selectedItemPosition
                // weekStartDay is also copied into AppState before applyUpdate.
                AppState.weekStartDay = SettingsStore.settings.weekFirstDay
                SettingsStore.applyUpdate(activity.activity)
            }
            12 -> {
                try {
                    (parent!!.getChildAt(0) as TextView).textSize = (18 / activity.resources.configuration.fontScale)
                } catch (ignored: Exception) {
                }
                EventTimeline.cachedList!![0].also { SettingsStore.setSettings(it) }
                val record = SettingsStore.settings
                record.lunarType = activity.binding().spnHijriLunar.selectedItemPosition
                SettingsStore.applyUpdate(activity.activity)
                // hijriMode is assigned only after applyUpdate returns, so if applyUpdate throws,
                // AppState keeps the old mode.
                AppState.hijriMode = record.lunarType
            }
            13 -> {
                try {
                    (parent!!.getChildAt(0) as TextView).textSize = (18 / activity.resources.configuration.fontScale)
                } catch (ignored: Exception) {
                }
                EventTimeline.cachedList!![0].also { SettingsStore.setSettings(it) }
                val record = SettingsStore.settings
                record.lunarAdjust = activity.binding().spnLunarSetting.selectedItemPosition
                SettingsStore.applyUpdate(activity.activity)
                // As with branch 12, the in-memory adjustment changes only after a successful
                // applyUpdate.
                AppState.hijriAdjust = record.lunarAdjust
            }
            14 -> {
                try {
                    (parent!!.getChildAt(0) as TextView).textSize = (18 / activity.resources.configuration.fontScale)
                } catch (ignored: Exception) {
                }
                EventTimeline.cachedList!![0].also { SettingsStore.setSettings(it) }
                val record = SettingsStore.settings
                record.solarStart = activity.binding().spnSolarStart.selectedItemPosition
                SettingsStore.applyUpdate(activity.activity)
                // solarMode is likewise set after applyUpdate returns.
                AppState.solarMode = record.solarStart
            }
            0 -> {
                // Branch 0 skips the label resize and replaces cachedList with locationStore's
                // defaults, so branches run later read their record from this list;
                // locationStore!! throws when no store is set.
                val list = AppState.locationStore!!.getDefaults()
                EventTimeline.cachedList = list
                val record = list[0]
                SettingsStore.setSettings(record)
                SettingsStore.settings.languageIndex = activity.binding().spnLanguage.selectedItemPosition
                SettingsStore.applyUpdate(activity.activity)
                // AppState.language is derived from the index just saved, after applyUpdate has
                // returned.
                AppState.language = EventTimeline.indexToLanguage(SettingsStore.settings.languageIndex)

                // Display options and labels are reapplied only when localeDiffersFromLanguage() reports a
                // change; otherwise only the language is saved.
                if (EventTimeline.localeDiffersFromLanguage()) {
                    // languageChanged is raised before the locale switch and is never lowered in
                    // this file.
                    EventTimeline.languageChanged = true
                    // Index 0 selects LocaleHelper.primary(); index 1 and any other index select
                    // secondary(), so index 2 falls to the else arm.
                    when (EventTimeline.getCurrentLanguageIndex()) {
                        0 -> activity.setLanguage(LocaleHelper.primary())
                        1 -> activity.setLanguage(LocaleHelper.secondary())
                        else -> activity.setLanguage(LocaleHelper.secondary())
                    }
                    // applyLabels runs after setLanguage, so the activity reapplies its labels
                    // once the new locale is set.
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
                // The stored value always comes from spnSolarSetting, whichever spinner this
                // listener is attached to.
                record.solarAdjust = activity.binding().spnSolarSetting.selectedItemPosition
                SettingsStore.applyUpdate(activity.activity)
                // As in branches 12 to 14, the AppState copy is made after applyUpdate.
                AppState.solarAdjust = record.solarAdjust
            }
        }
    }

    /**
     * Each ignore helper has an empty body, so calling any of them changes nothing.
     */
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
     * Clearing the selection stores nothing, so the last saved index stays in effect.
     */
    override fun onNothingSelected(parent: AdapterView<*>?) {
    }
}

/**
 * File-private shorthand that returns the activity's binding property; every branch reaches its
 * spinner through it.
 */
private fun SettingsActivity.binding() = binding
