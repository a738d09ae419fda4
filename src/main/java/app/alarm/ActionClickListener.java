/*
 * Dispatches one click handler over three behaviours chosen by action: two update the nighttime
 * screen's sighting place, and the third shows a month on the date picker. The host and payload
 * are cast inside each branch. Action 0 or 1 therefore needs a SharedNighttimeActivity and a
 * Ref.ObjectRef, and any other action needs a DatePickerActivity and a Ref.IntRef; a mismatch
 * throws ClassCastException on click. Both sighting branches write the reloaded defaults list back
 * into the shared ObjectRef, so other holders of that reference see it.
 */
package app.alarm;

import android.view.View;
import android.widget.Toast;

import com.renbelix.myprayers2.DatePickerActivity;
import com.renbelix.myprayers2.SharedNighttimeActivity;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import base.BaseActivity;

import java.io.Serializable;
import java.util.ArrayList;

public final class ActionClickListener implements View.OnClickListener {
	public final int action;
	public final BaseActivity host;
	/**
	 * Holder shared with the creating activity; its concrete type depends on action, as cast in
	 * onClick.
	 */
	public final java.io.Serializable payload;

	public ActionClickListener(BaseActivity host, java.io.Serializable payload, int action) {
		this.action = action;
		this.host = host;
		this.payload = payload;
	}

	@Override
	public final void onClick(View v) {
		Serializable serializable = this.payload;
		BaseActivity activity = this.host;
		// Action 0 geocodes the typed sighting place, action 1 fetches it from the places table.
		// Every other value falls through to the date picker branch.
		switch (this.action) {
			case 0:
				SharedNighttimeActivity sharedNighttimeActivity = (SharedNighttimeActivity) activity;
				// A null host or payload throws NullPointerException here, before any settings are
				// touched.
				Intrinsics.checkNotNullParameter(sharedNighttimeActivity, "this$0");
				Ref.ObjectRef defaults = (Ref.ObjectRef) serializable;
				Intrinsics.checkNotNullParameter(defaults, "$defaults");
				// Settings are reloaded only when the change reports success. entries.get(0)
				// throws if getDefaults returns an empty list.
				if (sharedNighttimeActivity.lookupLocationByName(true)) {
					LocationStore locationStore = AppState.locationStore;
					Intrinsics.checkNotNull(locationStore);
					ArrayList entries = locationStore.getDefaults();
					// Writing into the shared holder lets other listeners built with the same
					// ObjectRef read the freshly loaded list.
					defaults.element = entries;
					Object obj = entries.get(0);
					Intrinsics.checkNotNullExpressionValue(obj, "get(...)");
					SettingsStore.setSettings((PrayerRecord) obj);
					// The typed place name becomes the first entry's sighting place before the update
					// is applied.
					SettingsStore.settings.sightingLocation = sharedNighttimeActivity.getBinding().txtSightLoc.getText().toString();
					// applyUpdate runs only after the typed place has been written into settings,
					// so the saved update includes it; updateResults then redraws from it.
					SettingsStore.applyUpdate(sharedNighttimeActivity.getActivity());
					sharedNighttimeActivity.updateResults();
				}
				break;
			case 1:
				SharedNighttimeActivity sharedNighttimeActivity2 = (SharedNighttimeActivity) activity;
				Intrinsics.checkNotNullParameter(sharedNighttimeActivity2, "this$0");
				Ref.ObjectRef defaults2 = (Ref.ObjectRef) serializable;
				Intrinsics.checkNotNullParameter(defaults2, "$defaults");
				// Same steps as action 0, differing only in how the place is resolved, so a change
				// to one branch likely belongs in both.
				if (sharedNighttimeActivity2.loadSightingLocation(true)) {
					LocationStore locationStore2 = AppState.locationStore;
					Intrinsics.checkNotNull(locationStore2);
					ArrayList entries2 = locationStore2.getDefaults();
					defaults2.element = entries2;
					Object obj2 = entries2.get(0);
					Intrinsics.checkNotNullExpressionValue(obj2, "get(...)");
					SettingsStore.setSettings((PrayerRecord) obj2);
					SettingsStore.settings.sightingLocation = sharedNighttimeActivity2.getBinding().txtSightLoc.getText().toString();
					SettingsStore.applyUpdate(sharedNighttimeActivity2.getActivity());
					sharedNighttimeActivity2.updateResults();
				}
				break;
			default:
				DatePickerActivity datePickerActivity = (DatePickerActivity) activity;
				Intrinsics.checkNotNullParameter(datePickerActivity, "this$0");
				Ref.IntRef shownMonth = (Ref.IntRef) serializable;
				Intrinsics.checkNotNullParameter(shownMonth, "$mm1");
				// The shown month appears as a short toast.
				Toast.makeText(datePickerActivity, String.valueOf(shownMonth.element), Toast.LENGTH_SHORT).show();
				break;
		}
	}
}
