package app.alarm

import android.view.View
import android.widget.AdapterView
import android.widget.TextView
import com.renbelix.myprayers2.SharedNighttimeActivity
import kotlin.jvm.internal.Ref

/**
 * Spinner listener for [SharedNighttimeActivity].
 *
 * On selection it scales the selected text, refreshes the activity, reloads the stored
 * records into [defaults] and saves one spinner position into the current settings:
 * [kind] 0 stores the minimum-minutes spinner's position, any other kind the night-end spinner's.
 */
class ActivitySpinnerListener(
    private val activity: SharedNighttimeActivity,
    private val defaults: Ref.ObjectRef<ArrayList<PrayerRecord>>,
    private val kind: Int
) : AdapterView.OnItemSelectedListener {

    override fun onItemSelected(adapterView: AdapterView<*>?, view: View?, i: Int, j: Long) {
        when (kind) {
            0 -> {
                // 18 / fontScale cancels the user's font scale: at 1.5 the size set is 12sp, shown
                // as 18. Failures here (null adapterView, no child at 0, a child that is not a
                // TextView) are ignored so the steps below still run.
                try {
                    (adapterView!!.getChildAt(0) as TextView).textSize = 18 / activity.resources.configuration.fontScale
                } catch (e: Exception) {
                }
                activity.updateResults()

                // getDefaults() must return a non-empty list; its first record becomes the settings,
                // takes the new position and is saved by applyUpdate.
                defaults.element = AppState.locationStore!!.getDefaults()
                SettingsStore.setSettings(defaults.element[0])
                SettingsStore.settings.minimumMinutesIndex = activity.binding.cmbMinMinutes.selectedItemPosition
                SettingsStore.applyUpdate(activity.activity)
            }
            else -> {
                try {
                    (adapterView!!.getChildAt(0) as TextView).textSize = 18 / activity.resources.configuration.fontScale
                } catch (e2: Exception) {
                }
                activity.updateResults()

                defaults.element = AppState.locationStore!!.getDefaults()
                SettingsStore.setSettings(defaults.element[0])
                SettingsStore.settings.nightEndIndex = activity.binding.cmbNightEnd.selectedItemPosition
                SettingsStore.applyUpdate(activity.activity)
            }
        }
    }

    override fun onNothingSelected(adapterView: AdapterView<*>?) {}
}
