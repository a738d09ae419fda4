package app.alarm;

import android.view.View;

import app.binding.BaseFormBinding;

import com.renbelix.myprayers2.LocationsActivity;

/**
 * Selects the clicked row. The zero-based position shows one-based in the form, so row 0 displays
 * 1. Each click also counts toward clickCount.
 */
public final class RowClickListener implements View.OnClickListener {
    public final LocationsActivity activity;

    public final int position;

    public RowClickListener(LocationsActivity locationsActivity, int position) {
        this.activity = locationsActivity;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        final LocationsActivity locationsActivity = activity;
        locationsActivity.clickCount++;
        BaseFormBinding binding = locationsActivity.getBinding();
        binding.txtLoc.setText(String.valueOf(position + 1));
        LocationsActivity.loadLocationWithDefaults(locationsActivity, 2);
        locationsActivity.updateTemperatureAndPressure();
    }
}
