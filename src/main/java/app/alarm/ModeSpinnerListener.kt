package app.alarm

import android.view.View
import android.widget.AdapterView
import android.widget.TextView
import androidx.appcompat.widget.ListPopupWindow
import com.renbelix.myprayers2.SharedNighttimeActivity

/**
 * Spinner listener whose behaviour depends on [kind]:
 *
 *   0     → scales the selected text, marks the lunar month spinner as changed,
 *           updates the lunar month and refreshes the activity
 *   1     → scales the selected text and refreshes the activity
 *   other → shows the list selection again in the popup's drop-down list
 */
class ModeSpinnerListener(
    private val kind: Int,
    private val target: Any  // SharedNighttimeActivity for kinds 0 and 1, ListPopupWindow otherwise
) : AdapterView.OnItemSelectedListener {

    override fun onItemSelected(adapterView: AdapterView<*>?, view: View?, i: Int, j: Long) {
        when (kind) {
            0 -> {
                val activity = target as SharedNighttimeActivity
                // Scaling failures are ignored; 18 / fontScale keeps the text at 18 on screen
                // whatever the font scale.
                try {
                    (adapterView!!.getChildAt(0) as TextView).textSize = 18 / activity.resources.configuration.fontScale
                } catch (e: Exception) {}

                // Set before the two updates, so they run with this mode already in place.
                EventTimeline.mode = "cmbLunarMonth"
                activity.updateLunarMonth()
                activity.updateNighttime()
            }
            1 -> {
                val activity = target as SharedNighttimeActivity
                try {
                    (adapterView!!.getChildAt(0) as TextView).textSize = 18 / activity.resources.configuration.fontScale
                } catch (e: Exception) {}

                activity.updateNighttime()
            }
            else -> {
                // -1 is AdapterView.INVALID_POSITION; only a real position shows the selection
                // again, and the safe call skips a popup without a list.
                if (i != -1) {
                    val fragment = target as ListPopupWindow
                    val dropdown = fragment.mDropDownList
                    dropdown?.setListSelectionHidden(false)
                }
            }
        }
    }

    override fun onNothingSelected(adapterView: AdapterView<*>?) {}
}
