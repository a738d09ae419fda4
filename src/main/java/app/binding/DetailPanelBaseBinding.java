package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renbelix.myprayers2.R;

/**
 * Views of the main screen (activity_main2): the three alarm toggles, the day arrows and buttons,
 * the three dates with their names, and the label, time and am/pm view of each of the seven times.
 */
public abstract class DetailPanelBaseBinding extends ViewDataBinding {

    public final ImageView btnFajrAlarm;
    public final ImageView btnAsrAlarm;
    public final ImageView btnDhuhrAlarm;
    public final ImageView btnLeft;
    public final ImageView btnRight;
    public final TextView btnDisplayMode;
    public final TextView btnHourFormat;
    public final TextView btnLocations;
    public final TextView btnMoon;
    public final TextView btnToday;
    public final TextView lblCal1;
    public final TextView lblCal2;
    public final TextView lblCal3;
    public final TextView lblCalName1;
    public final TextView lblCalName2;
    public final TextView lblCalName3;
    public final TextView txtEvents;
    public final TextView btnExtra;
    public final TextView btnShortcut;
    public final TextView txtRemarks;
    public final TextView lblFajr;
    public final TextView lblLocation;
    public final TextView lblMaghrib;
    public final TextView lblMidnight;
    public final TextView lblNoon;
    public final TextView lblSunrise;
    public final TextView lblSunset;
    public final TextView lblWeekday;
    public final TextView lblWideFajr;
    public final TextView timeTypeFajr;
    public final TextView timeTypeMaghrib;
    public final TextView timeTypeMidnight;
    public final TextView timeTypeNoon;
    public final TextView timeTypeSunrise;
    public final TextView timeTypeSunset;
    public final TextView timeTypeWideFajr;
    public final TextView txtFajr;
    public final TextView txtMaghrib;
    public final TextView txtMidnight;
    public final TextView txtNoon;
    public final TextView txtSunrise;
    public final TextView txtSunset;
    public final TextView txtWideFajr;
    // MainScreenClickListener's and SplashTimer's names for views above: the place label, the Gregorian and
    // solar dates, the remarks and the three alarm toggles.
    public final TextView locationLabel;
    public final TextView dateField;
    public final TextView secondDateField;
    public final TextView elevationLabel;
    public final ImageView toggleOne;
    public final ImageView toggleTwo;
    public final ImageView toggleThree;

    // Parameters follow the ascending view-id order the implementation passes them in.
    public DetailPanelBaseBinding(View root,
            ImageView btnFajrAlarm,
            ImageView btnAsrAlarm,
            ImageView btnDhuhrAlarm,
            ImageView btnLeft,
            ImageView btnRight,
            TextView btnDisplayMode,
            TextView btnHourFormat,
            TextView btnLocations,
            TextView btnMoon,
            TextView btnToday,
            TextView lblCal1,
            TextView lblCal2,
            TextView lblCal3,
            TextView lblCalName1,
            TextView lblCalName2,
            TextView lblCalName3,
            TextView txtEvents,
            TextView btnExtra,
            TextView btnShortcut,
            TextView txtRemarks,
            TextView lblFajr,
            TextView lblLocation,
            TextView lblMaghrib,
            TextView lblMidnight,
            TextView lblNoon,
            TextView lblSunrise,
            TextView lblSunset,
            TextView lblWeekday,
            TextView lblWideFajr,
            TextView timeTypeFajr,
            TextView timeTypeMaghrib,
            TextView timeTypeMidnight,
            TextView timeTypeNoon,
            TextView timeTypeSunrise,
            TextView timeTypeSunset,
            TextView timeTypeWideFajr,
            TextView txtFajr,
            TextView txtMaghrib,
            TextView txtMidnight,
            TextView txtNoon,
            TextView txtSunrise,
            TextView txtSunset,
            TextView txtWideFajr) {
        super(null, root, 0);
        this.btnFajrAlarm = btnFajrAlarm;
        this.btnAsrAlarm = btnAsrAlarm;
        this.btnDhuhrAlarm = btnDhuhrAlarm;
        this.btnLeft = btnLeft;
        this.btnRight = btnRight;
        this.btnDisplayMode = btnDisplayMode;
        this.btnHourFormat = btnHourFormat;
        this.btnLocations = btnLocations;
        this.btnMoon = btnMoon;
        this.btnToday = btnToday;
        this.lblCal1 = lblCal1;
        this.lblCal2 = lblCal2;
        this.lblCal3 = lblCal3;
        this.lblCalName1 = lblCalName1;
        this.lblCalName2 = lblCalName2;
        this.lblCalName3 = lblCalName3;
        this.txtEvents = txtEvents;
        this.btnExtra = btnExtra;
        this.btnShortcut = btnShortcut;
        this.txtRemarks = txtRemarks;
        this.lblFajr = lblFajr;
        this.lblLocation = lblLocation;
        this.lblMaghrib = lblMaghrib;
        this.lblMidnight = lblMidnight;
        this.lblNoon = lblNoon;
        this.lblSunrise = lblSunrise;
        this.lblSunset = lblSunset;
        this.lblWeekday = lblWeekday;
        this.lblWideFajr = lblWideFajr;
        this.timeTypeFajr = timeTypeFajr;
        this.timeTypeMaghrib = timeTypeMaghrib;
        this.timeTypeMidnight = timeTypeMidnight;
        this.timeTypeNoon = timeTypeNoon;
        this.timeTypeSunrise = timeTypeSunrise;
        this.timeTypeSunset = timeTypeSunset;
        this.timeTypeWideFajr = timeTypeWideFajr;
        this.txtFajr = txtFajr;
        this.txtMaghrib = txtMaghrib;
        this.txtMidnight = txtMidnight;
        this.txtNoon = txtNoon;
        this.txtSunrise = txtSunrise;
        this.txtSunset = txtSunset;
        this.txtWideFajr = txtWideFajr;
        this.locationLabel = lblLocation;
        this.dateField = lblCal3;
        this.secondDateField = lblCal2;
        this.elevationLabel = txtRemarks;
        this.toggleOne = btnFajrAlarm;
        this.toggleTwo = btnDhuhrAlarm;
        this.toggleThree = btnAsrAlarm;
    }

    /** Inflates activity_main2; the app's mapper builds the binding for it. */
    public static DetailPanelBaseBinding inflate(LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_main2, null, false);
    }
}
