package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Holds 39 views from a form layout as public final fields. Each field is assigned once, in the
 * constructor.
 */
public abstract class BaseFormBinding extends ViewDataBinding {
  public static final int sLayoutVersion = 0;

  public final TextView nameLabel;

  public final TextView valueLabel;

  public final TextView unitLabel;

  public final Spinner unitSpinner;

  public final TextView rateLabel;

  public final TextView dateLabel;

  public final TextView notesLabel;

  public final TextView amountLabel;

  public final TextView totalLabel;

  public final ImageView iconImage;

  public final TextView statusLabel;

  public final TextView codeLabel;

  public final ImageView leftIcon;

  public final ImageView rightIcon;

  public final TextView headerLabelOne;

  public final TextView headerLabelTwo;

  public final TextView headerLabelThree;

  public final TextView headerLabelFour;

  public final TextView headerLabelFive;

  public final TextView headerLabelSix;

  public final TextView headerLabelSeven;

  public final TextView headerLabelEight;

  public final TextView footerLabel;

  public final TextView footerValue;

  public final TextView footerNote;

  public final TextView footerTotal;

  public final TextView footerStatus;

  public final TextView footerCode;

  public final TextView footerDate;

  public final TableLayout summaryTable;

  public final EditText firstInput;

  public final EditText secondInput;

  public final EditText thirdInput;

  public final EditText fourthInput;

  public final TextView fifthLabel;

  public final TextView sixthLabel;

  public final EditText fifthInput;

  /** LocationsActivity's name for the root view. */
  public final View rootView;

  /** LocationsFocusListener's names for the five inputs (their layout ids). */
  public final EditText txtAlt;
  public final EditText txtLat;
  public final EditText txtLng;
  public final EditText txtLoc;
  public final EditText txtTmZ;

  public final TextView seventhLabel;

  public final TextView eighthLabel;

  /**
   * Callers pass views by position. Several neighbouring parameters share a type (TextView,
   * ImageView, EditText), so swapping two of them compiles and silently attaches a field to the
   * wrong view.
   */
  public BaseFormBinding(View root,
      TextView nameLabel,
      TextView valueLabel,
      TextView unitLabel,
      Spinner unitSpinner,
      TextView rateLabel,
      TextView dateLabel,
      TextView notesLabel,
      TextView amountLabel,
      TextView totalLabel,
      ImageView iconImage,
      TextView statusLabel,
      TextView codeLabel,
      ImageView leftIcon,
      ImageView rightIcon,
      TextView headerLabelOne,
      TextView headerLabelTwo,
      TextView headerLabelThree,
      TextView headerLabelFour,
      TextView headerLabelFive,
      TextView headerLabelSix,
      TextView headerLabelSeven,
      TextView headerLabelEight,
      TextView footerLabel,
      TextView footerValue,
      TextView footerNote,
      TextView footerTotal,
      TextView footerStatus,
      TextView footerCode,
      TextView footerDate,
      TableLayout summaryTable,
      EditText firstInput,
      EditText secondInput,
      EditText thirdInput,
      EditText fourthInput,
      TextView fifthLabel,
      TextView sixthLabel,
      EditText fifthInput,
      TextView seventhLabel,
      TextView eighthLabel) {
    // A null binding component and 0 observable local fields, so the ViewDataBinding base
    // registers no change listeners for this class.
    super(null, root, 0);
    this.rootView = root;
    // Fields are stored exactly as given. No argument is checked, so a view passed as null stays
    // null in its field.
    this.nameLabel = nameLabel;
    this.valueLabel = valueLabel;
    this.unitLabel = unitLabel;
    this.unitSpinner = unitSpinner;
    this.rateLabel = rateLabel;
    this.dateLabel = dateLabel;
    this.notesLabel = notesLabel;
    this.amountLabel = amountLabel;
    this.totalLabel = totalLabel;
    this.iconImage = iconImage;
    this.statusLabel = statusLabel;
    this.codeLabel = codeLabel;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.headerLabelOne = headerLabelOne;
    this.headerLabelTwo = headerLabelTwo;
    this.headerLabelThree = headerLabelThree;
    this.headerLabelFour = headerLabelFour;
    this.headerLabelFive = headerLabelFive;
    this.headerLabelSix = headerLabelSix;
    this.headerLabelSeven = headerLabelSeven;
    this.headerLabelEight = headerLabelEight;
    this.footerLabel = footerLabel;
    this.footerValue = footerValue;
    this.footerNote = footerNote;
    this.footerTotal = footerTotal;
    this.footerStatus = footerStatus;
    this.footerCode = footerCode;
    this.footerDate = footerDate;
    this.summaryTable = summaryTable;
    this.firstInput = firstInput;
    this.secondInput = secondInput;
    this.thirdInput = thirdInput;
    this.fourthInput = fourthInput;
    this.fifthLabel = fifthLabel;
    this.sixthLabel = sixthLabel;
    this.fifthInput = fifthInput;
    this.seventhLabel = seventhLabel;
    this.eighthLabel = eighthLabel;
    this.txtAlt = firstInput;
    this.txtLat = secondInput;
    this.txtLng = thirdInput;
    this.txtLoc = fourthInput;
    this.txtTmZ = fifthInput;
  }

}
