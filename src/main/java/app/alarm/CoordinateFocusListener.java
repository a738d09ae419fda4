/*
 * One focus listener serves the latitude, longitude, altitude and Hijri year fields of the
 * nighttime screen. Gaining focus records the field's name in the static
 * EventTimeline.focusedField and puts the caret at the end of its text. Losing focus formats the
 * pending field and recomputes the results, after the name was recorded on the earlier focus gain.
 */
package app.alarm;

import android.view.View;

import com.renbelix.myprayers2.SharedNighttimeActivity;

import kotlin.jvm.internal.Intrinsics;
import app.binding.SharedNighttimeBinding;

/**
 * index picks the field: 0 latitude, 1 longitude, 2 altitude, and any other value the Hijri year.
 */
public final class CoordinateFocusListener implements View.OnFocusChangeListener {
	public final int index;
	public final SharedNighttimeActivity activity;

	public CoordinateFocusListener(SharedNighttimeActivity activity, int index) {
		this.index = index;
		this.activity = activity;
	}

	@Override
	public final void onFocusChange(View view, boolean hasFocus) {
		SharedNighttimeActivity activity = this.activity;
		switch (index) {
			case 0:
				Intrinsics.checkNotNullParameter(activity, "this$0");
				if (!hasFocus) {
					activity.formatPendingField();
					activity.updateResults();
					break;
				} else {
					// Static shared state: the name stays set until another listener overwrites
					// it, and the later formatPendingField call runs with it in place.
					EventTimeline.focusedField = "txtLat";
					SharedNighttimeBinding binding = activity.getBinding();
					int length = activity.getBinding().txtLat.length();
					// Selecting at the text length puts the caret after the last character, for
					// example index 5 for "21.42", so typing appends.
					binding.txtLat.setSelection(length);
					break;
				}
			case 1:
				Intrinsics.checkNotNullParameter(activity, "this$0");
				if (!hasFocus) {
					activity.formatPendingField();
					activity.updateResults();
					break;
				} else {
					EventTimeline.focusedField = "txtLng";
					SharedNighttimeBinding binding2 = activity.getBinding();
					int length2 = activity.getBinding().txtLng.length();
					binding2.txtLng.setSelection(length2);
					break;
				}
			case 2:
				Intrinsics.checkNotNullParameter(activity, "this$0");
				if (!hasFocus) {
					activity.formatPendingField();
					activity.updateResults();
					break;
				} else {
					EventTimeline.focusedField = "txtAlt";
					SharedNighttimeBinding binding3 = activity.getBinding();
					int length3 = activity.getBinding().txtAlt.length();
					binding3.txtAlt.setSelection(length3);
					break;
				}
			// Any index other than 0, 1 or 2, negative ones included, handles the Hijri year
			// field.
			default:
				Intrinsics.checkNotNullParameter(activity, "this$0");
				if (!hasFocus) {
					activity.formatPendingField();
					activity.updateResults();
					break;
				} else {
					EventTimeline.focusedField = "txtHijriYear";
					SharedNighttimeBinding binding4 = activity.getBinding();
					int length4 = activity.getBinding().txtHijriYear.length();
					binding4.txtHijriYear.setSelection(length4);
					break;
				}
		}
	}
}
