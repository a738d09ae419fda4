/*
 * Gives the moon screen's code typed, final references to its 24 text views, passed in once
 * through the constructor by a concrete binding that finds them. The class stores the references
 * and nothing else. Navigation controls and display texts share the TextView type, so which view
 * lands in which field rests entirely on the argument order.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Views of the moon screen (activity_moon_info): the mode, next, previous and today buttons and
 * the texts of the dates, the lunar mansion and the four paired rows.
 */
public abstract class SummaryBaseBinding extends ViewDataBinding {

    public final TextView modeButton;
    public final TextView nextButton;
    public final TextView previousButton;
    public final TextView todayButton;
    /**
     * From headerText on come the display texts; the four fields above are the controls.
     */
    public final TextView headerText;
    public final TextView noteText;
    public final TextView locationText;
    public final TextView hijriDateText;
    public final TextView weekdayText;
    public final TextView gregorianText;
    public final TextView sunset1Text;
    public final TextView sunset2Text;
    public final TextView mansionText;
    public final TextView mansionStartText;
    public final TextView mansionEndText;
    public final TextView mansionNoteText;
    /**
     * The paired rows come as One/Two fields: ebb, flow, moon event and prayer time each have two
     * texts, which makes 8 fields for the four rows.
     */
    public final TextView ebbOneText;
    public final TextView ebbTwoText;
    public final TextView flowOneText;
    public final TextView flowTwoText;
    public final TextView moonEventOne;
    public final TextView moonEventTwo;
    public final TextView prayerTimeOne;
    public final TextView prayerTimeTwo;

    // Parameters follow the ascending view-id order the implementation passes them in.
    public SummaryBaseBinding(View root,
            TextView modeButton,
            TextView nextButton,
            TextView previousButton,
            TextView todayButton,
            TextView headerText,
            TextView noteText,
            TextView locationText,
            TextView hijriDateText,
            TextView weekdayText,
            TextView gregorianText,
            TextView sunset1Text,
            TextView sunset2Text,
            TextView mansionText,
            TextView mansionStartText,
            TextView mansionEndText,
            TextView mansionNoteText,
            TextView ebbOneText,
            TextView ebbTwoText,
            TextView flowOneText,
            TextView flowTwoText,
            TextView moonEventOne,
            TextView moonEventTwo,
            TextView prayerTimeOne,
            TextView prayerTimeTwo) {
        // No component and no observed fields. All 24 views arrive as arguments, so the base is
        // told nothing else about them.
        super(null, root, 0);
        // Every parameter is a TextView, so swapping two arguments in the caller, say nextButton
        // with previousButton, compiles and quietly wires the wrong control. Only the matching
        // order keeps each field on its view.
        this.modeButton = modeButton;
        this.nextButton = nextButton;
        this.previousButton = previousButton;
        this.todayButton = todayButton;
        this.headerText = headerText;
        this.noteText = noteText;
        this.locationText = locationText;
        this.hijriDateText = hijriDateText;
        this.weekdayText = weekdayText;
        this.gregorianText = gregorianText;
        this.sunset1Text = sunset1Text;
        this.sunset2Text = sunset2Text;
        this.mansionText = mansionText;
        this.mansionStartText = mansionStartText;
        this.mansionEndText = mansionEndText;
        this.mansionNoteText = mansionNoteText;
        this.ebbOneText = ebbOneText;
        this.ebbTwoText = ebbTwoText;
        this.flowOneText = flowOneText;
        this.flowTwoText = flowTwoText;
        this.moonEventOne = moonEventOne;
        this.moonEventTwo = moonEventTwo;
        this.prayerTimeOne = prayerTimeOne;
        this.prayerTimeTwo = prayerTimeTwo;
    }
}
