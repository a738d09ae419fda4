/*
 * Holds typed references to every view of the duas screen, so screen code reads them as fields
 * instead of looking each one up by id. A concrete binding finds the views and hands them to the
 * single constructor, which only stores them. The class keeps no other state and has no bindable
 * expressions, so any rebind logic lives wholly in that subclass. All fields are final, so the set
 * of views is fixed once construction ends.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Views of the duas screen (activity_daily_dua): its headings and notes, and for each of the 14
 * rows (seven duas, seven visits) a comments, a video and a share button.
 */
public abstract class ScreenBaseBinding extends ViewDataBinding {

    /**
     * Six single views, one of each per screen, standing outside the numbered rows.
     */
    public final TextView duasLabel;
    public final TextView prayerDuasLabel;
    public final TextView titleLabel;
    public final TextView notesText;
    public final TextView visitsLabel;
    public final TextView weekDayLabel;
    /**
     * Fourteen comments buttons, one per row. The numbering runs across both the dua and the visit
     * groups, unlike the video buttons below, which restart at 1 for each group.
     */
    public final TextView commentsButton1;
    public final TextView commentsButton2;
    public final TextView commentsButton3;
    public final TextView commentsButton4;
    public final TextView commentsButton5;
    public final TextView commentsButton6;
    public final TextView commentsButton7;
    public final TextView commentsButton8;
    public final TextView commentsButton9;
    public final TextView commentsButton10;
    public final TextView commentsButton11;
    public final TextView commentsButton12;
    public final TextView commentsButton13;
    public final TextView commentsButton14;
    /**
     * Video buttons are numbered per group: duaVideoButton1 to 7 and visitVideoButton1 to 7. A
     * row's video button is therefore found by group and position, not by the 1 to 14 number the
     * comments and page buttons use.
     */
    public final TextView duaVideoButton1;
    public final TextView duaVideoButton2;
    public final TextView duaVideoButton3;
    public final TextView duaVideoButton4;
    public final TextView duaVideoButton5;
    public final TextView duaVideoButton6;
    public final TextView duaVideoButton7;
    public final TextView visitVideoButton1;
    public final TextView visitVideoButton2;
    public final TextView visitVideoButton3;
    public final TextView visitVideoButton4;
    public final TextView visitVideoButton5;
    public final TextView visitVideoButton6;
    public final TextView visitVideoButton7;
    /**
     * The fourteen pageButton fields number the rows 1 to 14, the same way the comments buttons
     * do.
     */
    public final TextView pageButton1;
    public final TextView pageButton2;
    public final TextView pageButton3;
    public final TextView pageButton4;
    public final TextView pageButton5;
    public final TextView pageButton6;
    public final TextView pageButton7;
    public final TextView pageButton8;
    public final TextView pageButton9;
    public final TextView pageButton10;
    public final TextView pageButton11;
    public final TextView pageButton12;
    public final TextView pageButton13;
    public final TextView pageButton14;

    // Parameters follow the ascending view-id order the implementation passes them in.
    public ScreenBaseBinding(View root,
            TextView duasLabel,
            TextView prayerDuasLabel,
            TextView titleLabel,
            TextView notesText,
            TextView visitsLabel,
            TextView weekDayLabel,
            TextView commentsButton1,
            TextView commentsButton2,
            TextView commentsButton3,
            TextView commentsButton4,
            TextView commentsButton5,
            TextView commentsButton6,
            TextView commentsButton7,
            TextView commentsButton8,
            TextView commentsButton9,
            TextView commentsButton10,
            TextView commentsButton11,
            TextView commentsButton12,
            TextView commentsButton13,
            TextView commentsButton14,
            TextView duaVideoButton1,
            TextView duaVideoButton2,
            TextView duaVideoButton3,
            TextView duaVideoButton4,
            TextView duaVideoButton5,
            TextView duaVideoButton6,
            TextView duaVideoButton7,
            TextView visitVideoButton1,
            TextView visitVideoButton2,
            TextView visitVideoButton3,
            TextView visitVideoButton4,
            TextView visitVideoButton5,
            TextView visitVideoButton6,
            TextView visitVideoButton7,
            TextView pageButton1,
            TextView pageButton2,
            TextView pageButton3,
            TextView pageButton4,
            TextView pageButton5,
            TextView pageButton6,
            TextView pageButton7,
            TextView pageButton8,
            TextView pageButton9,
            TextView pageButton10,
            TextView pageButton11,
            TextView pageButton12,
            TextView pageButton13,
            TextView pageButton14) {
        // No DataBindingComponent and a local field count of 0, so the base watches no observable
        // fields for this screen.
        super(null, root, 0);
        // Plain reference copies, one per parameter. Every parameter has the type TextView, so
        // passing two in the wrong order still compiles and silently binds, say, commentsButton2
        // to the view meant for commentsButton3. Any change to the parameter list must keep the
        // implementation's call in step.
        this.duasLabel = duasLabel;
        this.prayerDuasLabel = prayerDuasLabel;
        this.titleLabel = titleLabel;
        this.notesText = notesText;
        this.visitsLabel = visitsLabel;
        this.weekDayLabel = weekDayLabel;
        this.commentsButton1 = commentsButton1;
        this.commentsButton2 = commentsButton2;
        this.commentsButton3 = commentsButton3;
        this.commentsButton4 = commentsButton4;
        this.commentsButton5 = commentsButton5;
        this.commentsButton6 = commentsButton6;
        this.commentsButton7 = commentsButton7;
        this.commentsButton8 = commentsButton8;
        this.commentsButton9 = commentsButton9;
        this.commentsButton10 = commentsButton10;
        this.commentsButton11 = commentsButton11;
        this.commentsButton12 = commentsButton12;
        this.commentsButton13 = commentsButton13;
        this.commentsButton14 = commentsButton14;
        this.duaVideoButton1 = duaVideoButton1;
        this.duaVideoButton2 = duaVideoButton2;
        this.duaVideoButton3 = duaVideoButton3;
        this.duaVideoButton4 = duaVideoButton4;
        this.duaVideoButton5 = duaVideoButton5;
        this.duaVideoButton6 = duaVideoButton6;
        this.duaVideoButton7 = duaVideoButton7;
        this.visitVideoButton1 = visitVideoButton1;
        this.visitVideoButton2 = visitVideoButton2;
        this.visitVideoButton3 = visitVideoButton3;
        this.visitVideoButton4 = visitVideoButton4;
        this.visitVideoButton5 = visitVideoButton5;
        this.visitVideoButton6 = visitVideoButton6;
        this.visitVideoButton7 = visitVideoButton7;
        this.pageButton1 = pageButton1;
        this.pageButton2 = pageButton2;
        this.pageButton3 = pageButton3;
        this.pageButton4 = pageButton4;
        this.pageButton5 = pageButton5;
        this.pageButton6 = pageButton6;
        this.pageButton7 = pageButton7;
        this.pageButton8 = pageButton8;
        this.pageButton9 = pageButton9;
        this.pageButton10 = pageButton10;
        this.pageButton11 = pageButton11;
        this.pageButton12 = pageButton12;
        this.pageButton13 = pageButton13;
        // Last assignment: all 48 final fields (6 + 14 + 7 + 7 + 14) are set before the
        // constructor returns, as Java requires for finals.
        this.pageButton14 = pageButton14;
    }
}
