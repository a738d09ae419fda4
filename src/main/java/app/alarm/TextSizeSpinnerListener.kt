package app.alarm

import android.view.View
import android.widget.AdapterView
import android.widget.TextView

/**
 * Sets the selected view's text size to 18sp on selection.
 * No fontScale division (unlike [ActivitySpinnerListener]).
 */
class TextSizeSpinnerListener : AdapterView.OnItemSelectedListener {

    override fun onItemSelected(adapterView: AdapterView<*>?, view: View?, i: Int, j: Long) {
        // 18F is in sp, so the shown size still grows with the font scale; failures are ignored.
        try {
            (adapterView!!.getChildAt(0) as TextView).textSize = 18F
        } catch (e: Exception) {}
    }

    override fun onNothingSelected(adapterView: AdapterView<*>?) {}
}
