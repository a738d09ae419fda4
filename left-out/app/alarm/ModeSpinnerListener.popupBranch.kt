// The left-out part of app.alarm.ModeSpinnerListener (appcompat's ListPopupWindow internals); not compiled.
package app.alarm

import androidx.appcompat.widget.ListPopupWindow

            else -> {
                // -1 is AdapterView.INVALID_POSITION; only a real position shows the selection
                // again, and the safe call skips a popup without a list.
                if (i != -1) {
                    // target is cast without a check, so any object other than a ListPopupWindow
                    // throws ClassCastException here, and the drop-down list is then read straight
                    // from its field.
                    val fragment = target as ListPopupWindow
                    val dropdown = fragment.mDropDownList
                    dropdown?.setListSelectionHidden(false)
                }
            }
