package app.alarm

import android.graphics.Color
import android.view.View
import android.widget.AdapterView
import android.widget.TextView
import com.renbelix.myprayers2.FitraActivity

/**
 * Spinner listener for [FitraActivity].
 *
 * Every kind scales the selected text to 16sp (divided by the font scale), colours it black
 * and then recalculates via [FitraActivity.updateResults].
 */
class FitraSpinnerListener(
    private val activity: FitraActivity,
    private val kind: Int
) : AdapterView.OnItemSelectedListener {

    override fun onItemSelected(adapterView: AdapterView<*>?, view: View?, i: Int, j: Long) {
        when (kind) {
            0 -> {
                // Size and colour share one try, so a failure in either leaves the rest undone but
                // still lets updateResults run.
                try {
                    val textView = adapterView!!.getChildAt(0) as TextView
                    // 16 / fontScale cancels the font scale: at 2.0 the size set is 8sp, shown as
                    // 16.
                    textView.textSize = 16 / textView.resources.configuration.fontScale
                    textView.setTextColor(Color.BLACK)
                } catch (e: Exception) {}

                activity.updateResults()
            }
            else -> {
                try {
                    val textView = adapterView!!.getChildAt(0) as TextView
                    textView.textSize = 16 / textView.resources.configuration.fontScale
                    textView.setTextColor(Color.BLACK)
                } catch (e: Exception) {}

                activity.updateResults()
            }
        }
    }

    override fun onNothingSelected(adapterView: AdapterView<*>?) {}
}
