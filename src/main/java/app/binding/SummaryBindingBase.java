/*
 * Holds final references to the defaults screen's 45 text views, 24 labels followed by 21 value
 * texts, set once by the constructor from a concrete binding's arguments. Nothing is computed or
 * observed here. The class only stores views, and whatever fills the values, the sunrise and
 * sunset temperatures and pressures among them, is done by the code that reads these fields.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Views of the pinned-values screen (activity_defaults): a label and a value text for each
 * stored value, the computed temperatures and pressures at sunrise and sunset among them.
 */
public abstract class SummaryBindingBase extends ViewDataBinding {

    /**
     * Labels outnumber texts 24 to 21, because pinnedValuesLabel, pressureLabel and
     * temperatureLabel have no Text field of their own. Leave those three out and the labels and
     * texts line up one to one in declaration order. That pairs elevationLabel with altitudeText
     * and lunarZodiacLabel with zodiacText.
     */
    public final TextView elevationLabel;
    public final TextView dstLabel;
    public final TextView gregMonthsLabel;
    public final TextView fajrLabel;
    public final TextView lunarTypeLabel;
    /**
     * pinnedValuesLabel is the 6th of the 24 labels, between lunarTypeLabel and latitudeLabel,
     * although it has no value text.
     */
    public final TextView pinnedValuesLabel;
    public final TextView latitudeLabel;
    public final TextView longitudeLabel;
    public final TextView locationLabel;
    public final TextView weekFirstDayLabel;
    public final TextView lunarSettingLabel;
    public final TextView maghribLabel;
    public final TextView nightLengthLabel;
    public final TextView pressureLabel;
    public final TextView pressureSunriseLabel;
    public final TextView pressureSunsetLabel;
    public final TextView solarStartLabel;
    public final TextView lunarZodiacLabel;
    public final TextView temperatureLabel;
    public final TextView timeZoneLabel;
    public final TextView temperatureSunriseLabel;
    public final TextView temperatureSunsetLabel;
    public final TextView trueFajrLabel;
    public final TextView solarSettingLabel;
    /**
     * Value texts follow the order of their labels. For example, the 16th text, zodiacText, lines
     * up with the 18th label, lunarZodiacLabel, because pinnedValuesLabel and pressureLabel come
     * before it.
     */
    public final TextView altitudeText;
    public final TextView dstText;
    public final TextView gregMonthsText;
    public final TextView fajrText;
    public final TextView lunarTypeText;
    public final TextView latitudeText;
    public final TextView longitudeText;
    public final TextView locationText;
    public final TextView weekFirstDayText;
    public final TextView lunarSettingText;
    public final TextView maghribText;
    public final TextView nightLengthText;
    public final TextView pressureSunriseText;
    public final TextView pressureSunsetText;
    public final TextView solarStartText;
    public final TextView zodiacText;
    public final TextView timeZoneText;
    public final TextView temperatureSunriseText;
    public final TextView temperatureSunsetText;
    public final TextView trueFajrText;
    public final TextView solarSettingText;

    // Parameters follow the ascending view-id order the implementation passes them in.
    public SummaryBindingBase(View root,
            TextView elevationLabel,
            TextView dstLabel,
            TextView gregMonthsLabel,
            TextView fajrLabel,
            TextView lunarTypeLabel,
            TextView pinnedValuesLabel,
            TextView latitudeLabel,
            TextView longitudeLabel,
            TextView locationLabel,
            TextView weekFirstDayLabel,
            TextView lunarSettingLabel,
            TextView maghribLabel,
            TextView nightLengthLabel,
            TextView pressureLabel,
            TextView pressureSunriseLabel,
            TextView pressureSunsetLabel,
            TextView solarStartLabel,
            TextView lunarZodiacLabel,
            TextView temperatureLabel,
            TextView timeZoneLabel,
            TextView temperatureSunriseLabel,
            TextView temperatureSunsetLabel,
            TextView trueFajrLabel,
            TextView solarSettingLabel,
            TextView altitudeText,
            TextView dstText,
            TextView gregMonthsText,
            TextView fajrText,
            TextView lunarTypeText,
            TextView latitudeText,
            TextView longitudeText,
            TextView locationText,
            TextView weekFirstDayText,
            TextView lunarSettingText,
            TextView maghribText,
            TextView nightLengthText,
            TextView pressureSunriseText,
            TextView pressureSunsetText,
            TextView solarStartText,
            TextView zodiacText,
            TextView timeZoneText,
            TextView temperatureSunriseText,
            TextView temperatureSunsetText,
            TextView trueFajrText,
            TextView solarSettingText) {
        // Null component and zero local fields: the base watches nothing for this screen.
        super(null, root, 0);
        // Labels first, then texts, each copied as passed. With 45 parameters of one type,
        // swapping two arguments in the caller compiles and puts each of those fields on the
        // other's view, for example dstText on the view meant for gregMonthsText.
        this.elevationLabel = elevationLabel;
        this.dstLabel = dstLabel;
        this.gregMonthsLabel = gregMonthsLabel;
        this.fajrLabel = fajrLabel;
        this.lunarTypeLabel = lunarTypeLabel;
        this.pinnedValuesLabel = pinnedValuesLabel;
        this.latitudeLabel = latitudeLabel;
        this.longitudeLabel = longitudeLabel;
        this.locationLabel = locationLabel;
        this.weekFirstDayLabel = weekFirstDayLabel;
        this.lunarSettingLabel = lunarSettingLabel;
        this.maghribLabel = maghribLabel;
        this.nightLengthLabel = nightLengthLabel;
        this.pressureLabel = pressureLabel;
        this.pressureSunriseLabel = pressureSunriseLabel;
        this.pressureSunsetLabel = pressureSunsetLabel;
        this.solarStartLabel = solarStartLabel;
        this.lunarZodiacLabel = lunarZodiacLabel;
        this.temperatureLabel = temperatureLabel;
        this.timeZoneLabel = timeZoneLabel;
        this.temperatureSunriseLabel = temperatureSunriseLabel;
        this.temperatureSunsetLabel = temperatureSunsetLabel;
        this.trueFajrLabel = trueFajrLabel;
        this.solarSettingLabel = solarSettingLabel;
        this.altitudeText = altitudeText;
        this.dstText = dstText;
        this.gregMonthsText = gregMonthsText;
        this.fajrText = fajrText;
        this.lunarTypeText = lunarTypeText;
        this.latitudeText = latitudeText;
        this.longitudeText = longitudeText;
        this.locationText = locationText;
        this.weekFirstDayText = weekFirstDayText;
        this.lunarSettingText = lunarSettingText;
        this.maghribText = maghribText;
        this.nightLengthText = nightLengthText;
        this.pressureSunriseText = pressureSunriseText;
        this.pressureSunsetText = pressureSunsetText;
        this.solarStartText = solarStartText;
        this.zodiacText = zodiacText;
        this.timeZoneText = timeZoneText;
        this.temperatureSunriseText = temperatureSunriseText;
        this.temperatureSunsetText = temperatureSunsetText;
        this.trueFajrText = trueFajrText;
        // All 45 final fields are now set, as Java requires before the constructor ends.
        this.solarSettingText = solarSettingText;
    }
}
