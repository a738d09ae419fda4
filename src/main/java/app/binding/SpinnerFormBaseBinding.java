/*
 * Holds final references to 36 views: 16 spinners, 3 buttons and 17 text views. A concrete
 * subclass finds these views and passes them to the constructor, which gives the root to
 * ViewDataBinding and stores each view in a field. The static inflate works the other way: it
 * inflates activity_settings through DataBindingUtil and returns the binding that call produces.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renbelix.myprayers2.R;

public abstract class SpinnerFormBaseBinding extends ViewDataBinding {

    public static final int DEFAULT_FLAGS = 0;

    /**
     * Fields are declared in a different order from the constructor parameters. Subclasses must
     * pass views in parameter order, not in this order.
     */
    public final Button btnAthanTest;

    public final Spinner spnAthanVoice;

    public final TextView lblAthanCaller;

    public final Button btnTakbeerTest;

    public final Spinner spnWeekFirstDay;

    public final TextView label6644;

    public final Button btnTestStop;

    public final Spinner spnFajrAthan;

    public final TextView lblFajr;

    public final Spinner spnFajr;

    public final TextView lblFajr2;

    public final Spinner spnLanguage;

    public final TextView lblTitle;

    public final Spinner spnLunarSetting;

    public final TextView lblLanguage;

    public final Spinner spnHijriLunar;

    public final TextView label6659;

    public final Spinner spnDhohrAthan;

    public final TextView label6661;

    public final Spinner spnMaghrib;

    public final TextView lblMaghrib;

    public final Spinner spnGregMonths;

    public final TextView lblMaghrib2;

    public final Spinner spnMaghribAthan;

    public final TextView label6669;

    public final Spinner spnNightLength;

    public final TextView lblNoon;

    public final Spinner spnSolarSetting;

    public final TextView label6675;

    public final Spinner spnSolarStart;

    public final TextView label6698;

    public final Spinner spnTrueFajrAthan;

    public final TextView label6699;

    public final Spinner spnTrueFajr;

    public final TextView lblWideFajr;

    public final TextView lblWideFajr2;

    /**
     * Parameter order is 16 spinners, then 3 buttons, then 17 text views. A subclass that shifts
     * one argument stores every following view in the wrong field, or fails on a cast before this
     * body runs.
     */
    public SpinnerFormBaseBinding(View view, Spinner spnAthanVoice, Spinner spnWeekFirstDay, Spinner spnFajrAthan, Spinner spnFajr, Spinner spnLanguage, Spinner spnLunarSetting,
                                  Spinner spnHijriLunar, Spinner spnDhohrAthan, Spinner spnMaghrib, Spinner spnGregMonths, Spinner spnMaghribAthan, Spinner spnNightLength, Spinner spnSolarSetting,
                                  Spinner spnSolarStart, Spinner spnTrueFajrAthan, Spinner spnTrueFajr, Button btnAthanTest, Button btnTakbeerTest, Button btnTestStop,
                                  TextView lblAthanCaller, TextView label6644, TextView lblFajr, TextView lblFajr2, TextView lblTitle, TextView lblLanguage, TextView label6659,
                                  TextView label6661, TextView lblMaghrib, TextView lblMaghrib2, TextView label6669, TextView lblNoon, TextView label6675, TextView label6698,
                                  TextView label6699, TextView lblWideFajr, TextView lblWideFajr2) {

        // Passes a null binding component, the root view and 0 observed fields, so this binding
        // registers no observable-field listeners.
        super(null, view, 0);

        // Each assignment copies only the reference. A null from a subclass stays null in the
        // final field, because nothing here checks it.
        this.spnAthanVoice = spnAthanVoice;
        this.spnWeekFirstDay = spnWeekFirstDay;
        this.spnFajrAthan = spnFajrAthan;
        this.spnFajr = spnFajr;
        this.spnLanguage = spnLanguage;
        this.spnLunarSetting = spnLunarSetting;
        this.spnHijriLunar = spnHijriLunar;
        this.spnDhohrAthan = spnDhohrAthan;
        this.spnMaghrib = spnMaghrib;
        this.spnGregMonths = spnGregMonths;
        this.spnMaghribAthan = spnMaghribAthan;
        this.spnNightLength = spnNightLength;
        this.spnSolarSetting = spnSolarSetting;
        this.spnSolarStart = spnSolarStart;
        this.spnTrueFajrAthan = spnTrueFajrAthan;
        this.spnTrueFajr = spnTrueFajr;
        this.btnAthanTest = btnAthanTest;
        this.btnTakbeerTest = btnTakbeerTest;
        this.btnTestStop = btnTestStop;
        this.lblAthanCaller = lblAthanCaller;
        this.label6644 = label6644;
        this.lblFajr = lblFajr;
        this.lblFajr2 = lblFajr2;
        this.lblTitle = lblTitle;
        this.lblLanguage = lblLanguage;
        this.label6659 = label6659;
        this.label6661 = label6661;
        this.lblMaghrib = lblMaghrib;
        this.lblMaghrib2 = lblMaghrib2;
        this.label6669 = label6669;
        this.lblNoon = lblNoon;
        this.label6675 = label6675;
        this.label6698 = label6698;
        this.label6699 = label6699;
        this.lblWideFajr = lblWideFajr;
        this.lblWideFajr2 = lblWideFajr2;
    }

    /** Inflates activity_settings; the app's mapper builds the binding for it. */
    public static SpinnerFormBaseBinding inflate(LayoutInflater inflater) {
        // With a null parent and attachToParent false, the inflated root comes back detached. The
        // generic result is cast to SpinnerFormBaseBinding on return, so a mapper that yields
        // another binding type throws ClassCastException.
        return DataBindingUtil.inflate(inflater, R.layout.activity_settings, null, false);
    }
}
