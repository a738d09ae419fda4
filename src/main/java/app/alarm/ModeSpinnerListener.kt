package app.alarm

import android.view.View
import android.widget.AdapterView
import android.widget.TextView
import com.renbelix.myprayers2.SharedNighttimeActivity

/**
 * Spinner listener whose behaviour depends on [kind]:
 *
 *   0     → scales the selected text, marks the Hijri month spinner as changed,
 *           rebuilds the Gregorian date list and refreshes the activity
 *   1     → scales the selected text and refreshes the activity
 */
class ModeSpinnerListener(
    private val kind: Int,
    private val activity: SharedNighttimeActivity
) : AdapterView.OnItemSelectedListener {

    override fun onItemSelected(adapterView: AdapterView<*>?, view: View?, i: Int, j: Long) {
        when (kind) {
            0 -> {
                // Scaling failures are ignored; 18 / fontScale keeps the text at 18 on screen
                // whatever the font scale.
                try {
                    (adapterView!!.getChildAt(0) as TextView).textSize = 18 / activity.resources.configuration.fontScale
                } catch (e: Exception) {}

                // Set before the two updates, so they run with this mode already in place.
                EventTimeline.focusedField = "cmbHijriMonth"
                activity.formatPendingField()
                activity.updateResults()
            }
            1 -> {
                try {
                    (adapterView!!.getChildAt(0) as TextView).textSize = 18 / activity.resources.configuration.fontScale
                } catch (e: Exception) {}

                activity.updateResults()
            }
        }
    }

    override fun onNothingSelected(adapterView: AdapterView<*>?) {}
}
