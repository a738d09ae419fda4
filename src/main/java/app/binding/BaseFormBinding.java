/*
 * Declares an abstract data binding that holds one final public reference for each widget of a
 * form: labels, editable fields, a spinner, image buttons and a summary table. Its single
 * constructor receives the root view and every widget in a fixed positional order. It passes the
 * root up to ViewDataBinding and then stores each widget, so a subclass must find its views and
 * pass them in exactly that order. Callers then reach the widgets through the fields instead of
 * searching the view tree.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class BaseFormBinding extends ViewDataBinding {
  public static final int sLayoutVersion = 0;

  /**
   * The fields are final, so each is assigned exactly once in the constructor and nowhere else; a
   * field is null if a subclass passes null for it.
   */
  public final TextView lblColAddress;

  public final TextView lblColLocation;

  public final TextView lblColSN;

  public final Spinner calcSpin;

  public final TextView btnAdd;

  public final TextView btnGpsLocate;

  public final TextView btnDelete;

  public final TextView btnSave;

  public final TextView btnFind;

  public final ImageView btnGps;

  public final TextView lblRecord;

  public final TextView btnPin;

  public final ImageView btnPrevLocation;

  public final ImageView btnNextLocation;

  public final TextView lblAlt;

  public final TextView lblDST;

  public final TextView lblTitle;

  public final TextView lblHeader;

  public final TextView lblLat;

  public final TextView lblLng;

  public final TextView lblLoc;

  public final TextView lblPressure;

  public final TextView lblPresSunrise;

  public final TextView lblPresSunset;

  public final TextView lblFooterNote;

  public final TextView label6704;

  public final TextView label6705;

  public final TextView lblTempSunrise;

  public final TextView lblTempSunset;

  public final TableLayout summaryTable;

  /**
   * Only txtAlt, txtLat, txtLng, txtLoc and txtTmZ are typed as EditText, while the sunrise and
   * sunset value fields beside them are plain TextViews, so callers cannot treat those as editable
   * without a cast.
   */
  public final EditText txtAlt;

  public final EditText txtLat;

  public final EditText txtLng;

  public final EditText txtLoc;

  public final TextView txtPresSunrise;

  public final TextView txtPresSunset;

  public final EditText txtTmZ;

  public final TextView txtTempSunrise;

  public final TextView txtTempSunset;

  /**
   * The parameter order, not the names, decides which widget lands in which field: a subclass that
   * swaps two TextView arguments still compiles but binds the wrong views without any error.
   */
  public BaseFormBinding(View root,
      TextView lblColAddress,
      TextView lblColLocation,
      TextView lblColSN,
      Spinner calcSpin,
      TextView btnAdd,
      TextView btnGpsLocate,
      TextView btnDelete,
      TextView btnSave,
      TextView btnFind,
      ImageView btnGps,
      TextView lblRecord,
      TextView btnPin,
      ImageView btnPrevLocation,
      ImageView btnNextLocation,
      TextView lblAlt,
      TextView lblDST,
      TextView lblTitle,
      TextView lblHeader,
      TextView lblLat,
      TextView lblLng,
      TextView lblLoc,
      TextView lblPressure,
      TextView lblPresSunrise,
      TextView lblPresSunset,
      TextView lblFooterNote,
      TextView label6704,
      TextView label6705,
      TextView lblTempSunrise,
      TextView lblTempSunset,
      TableLayout summaryTable,
      EditText txtAlt,
      EditText txtLat,
      EditText txtLng,
      EditText txtLoc,
      TextView txtPresSunrise,
      TextView txtPresSunset,
      EditText txtTmZ,
      TextView txtTempSunrise,
      TextView txtTempSunset) {
    // The null argument supplies no binding component, and the zero count tells ViewDataBinding
    // there are no observable local fields to track, so no change listeners are set up; Java
    // requires this call before any final field is assigned.
    super(null, root, 0);
    this.lblColAddress = lblColAddress;
    this.lblColLocation = lblColLocation;
    this.lblColSN = lblColSN;
    this.calcSpin = calcSpin;
    this.btnAdd = btnAdd;
    this.btnGpsLocate = btnGpsLocate;
    this.btnDelete = btnDelete;
    this.btnSave = btnSave;
    this.btnFind = btnFind;
    this.btnGps = btnGps;
    this.lblRecord = lblRecord;
    this.btnPin = btnPin;
    this.btnPrevLocation = btnPrevLocation;
    this.btnNextLocation = btnNextLocation;
    this.lblAlt = lblAlt;
    this.lblDST = lblDST;
    this.lblTitle = lblTitle;
    this.lblHeader = lblHeader;
    this.lblLat = lblLat;
    this.lblLng = lblLng;
    this.lblLoc = lblLoc;
    this.lblPressure = lblPressure;
    this.lblPresSunrise = lblPresSunrise;
    this.lblPresSunset = lblPresSunset;
    this.lblFooterNote = lblFooterNote;
    this.label6704 = label6704;
    this.label6705 = label6705;
    this.lblTempSunrise = lblTempSunrise;
    this.lblTempSunset = lblTempSunset;
    this.summaryTable = summaryTable;
    this.txtAlt = txtAlt;
    this.txtLat = txtLat;
    this.txtLng = txtLng;
    this.txtLoc = txtLoc;
    this.txtPresSunrise = txtPresSunrise;
    this.txtPresSunset = txtPresSunset;
    this.txtTmZ = txtTmZ;
    this.txtTempSunrise = txtTempSunrise;
    this.txtTempSunset = txtTempSunset;
  }

}
