/*
 * Focus listener for the sighting-place field. On focus gain it records the field as focused and
 * moves the caret to the end. On focus loss it reloads the stored defaults into the shared holder,
 * applies the first entry with the typed place name as settings, and saves them. Unlike the click
 * handlers, it does not call updateResults.
 */
package app.alarm;

import android.view.View;

import com.renbelix.myprayers2.SharedNighttimeActivity;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import app.binding.SharedNighttimeBinding;

import java.util.ArrayList;

public final class LocationFocusListener implements View.OnFocusChangeListener {
	public final Ref.ObjectRef defaults;
	public final SharedNighttimeActivity activity;

	public LocationFocusListener(Ref.ObjectRef defaults, SharedNighttimeActivity sharedNighttimeActivity) {
		this.defaults = defaults;
		this.activity = sharedNighttimeActivity;
	}

	@Override
	public final void onFocusChange(View view, boolean hasFocus) {
		Ref.ObjectRef defaults = this.defaults;
		Intrinsics.checkNotNullParameter(defaults, "$defaults");
		SharedNighttimeActivity sharedNighttimeActivity = this.activity;
		Intrinsics.checkNotNullParameter(sharedNighttimeActivity, "this$0");
		// On focus loss, settings are rebuilt from the first stored entry plus the typed sighting
		// place. An empty entry list makes get(0) throw.
		if (!hasFocus) {
			LocationStore locationStore = AppState.locationStore;
			Intrinsics.checkNotNull(locationStore);
			ArrayList entries = locationStore.getDefaults();
			// The holder is shared with the creating activity and other listeners, so they see
			// this reloaded list.
			defaults.element = entries;
			Object obj = entries.get(0);
			Intrinsics.checkNotNullExpressionValue(obj, "get(...)");
			SettingsStore.setSettings((PrayerRecord) obj);
			SettingsStore.settings.sightingLocation = sharedNighttimeActivity.getBinding().txtSightLoc.getText().toString();
			SettingsStore.applyUpdate(sharedNighttimeActivity.getActivity());
			return;
		}
		// Focus gain only marks the field and places the caret; nothing is saved until focus
		// leaves.
		EventTimeline.focusedField = "txtSightLoc";
		SharedNighttimeBinding binding = sharedNighttimeActivity.getBinding();
		int length = sharedNighttimeActivity.getBinding().txtSightLoc.length();
		binding.txtSightLoc.setSelection(length);
	}
}
