package com.renbelix.myprayers2;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

import app.alarm.AppState;
import app.alarm.AstroUtils;
import app.alarm.EventTimeline;
import app.alarm.FitraFocusListener;
import app.alarm.FitraSpinnerListener;

import app.binding.FitraBinding;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import kotlin.math.MathKt;

import java.math.BigDecimal;

import base.BaseActivity;

/**
 * Fitra calculator screen. recalculateFromInput clamps the field named by EventTimeline.focusedField and
 * then recomputes every output in updateResults.
 */
public final class FitraActivity extends BaseActivity {
    public static final int ZERO = 0;
    public FitraBinding binding;
    /**
     * Thirteen entries: food groups of four (0–3, 4–7, 8–11) plus entry 12. Entries 3, 7, 11 and
     * 12 are never used as prices, because those food positions read the typed price instead.
     */
    public final Double[] presetValues = {30.0d, 24.0d, 18.0d, 0.0d, 50.0d, 40.0d, 40.0d, 0.0d, 18.0d, 9.0d, 9.0d, 0.0d, 0.0d};

    // Groups the integer part in threes with commas, then appends the requested number of decimals.
    public static String formatAmount(double value, int decimals) {
        // Rounded first, so a fraction that rounds up to one carries into the integer part.
        value = AstroUtils.roundDecimal(value, decimals);
        String integerText = String.valueOf((int) MathKt.truncate(value));
        if (integerText.length() > 3) {
            // Adding 0.4 before rounding to 0 places acts as a ceiling, because length/3 only ends
            // in .0, .33 or .67. For example, 4 digits gives 1.73, so 2 groups; 6 gives 2.4, so 2;
            // 7 gives 2.73, so 3.
            int groups = (int) AstroUtils.roundDecimal(integerText.length() / 3.0 + 0.4, 0);
            // Padding is at most 2, which is all the "00" source can supply. For 1234 this gives
            // "001234" and then "001,234"; taking the text from padding+1 drops the zeros and
            // leaves "1,234".
            int padding = groups * 3 - integerText.length();
            String padded = AstroUtils.leftChars(padding, "00").concat(integerText);
            String grouped = "";
            for (int group = 0; group < groups; group++) {
                grouped = grouped + AstroUtils.substringAt(group * 3 + 1, 3, padded) + (group < groups - 1 ? "," : "");
            }
            padding++;
            integerText = AstroUtils.substringAt(padding, -1, grouped);
        }
        if (decimals > 0) {
            // The rounded fraction is padded with zeros and cut from its decimal point, so 1234.5
            // with 2 decimals appends ".50". Only 6 padding zeros are available.
            return integerText.concat(AstroUtils.substringAt(2, decimals + 1, new BigDecimal(String.valueOf(AstroUtils.roundDecimal(AstroUtils.fractionPart(value), decimals))).toPlainString() + "000000"));
        }
        return integerText;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        String language;
        super.onCreate(savedInstanceState);
        AstroUtils.resetFontScale(this);
        AstroUtils.hideSystemBars(this);
        LayoutInflater layoutInflater = getLayoutInflater();
        // The binding must be stored before any getBinding call, since getBinding throws while it
        // is unset.
        FitraBinding fitraBindingInflate = (FitraBinding) DataBindingUtil.inflate(layoutInflater, 2131492898, null, false);
        Intrinsics.checkNotNullParameter(fitraBindingInflate, "<set-?>");
        this.binding = fitraBindingInflate;
        setContentView(getBinding().getRoot());
        // AppState.language is refreshed here, before the labels and spinner arrays below are
        // chosen.
        language = EventTimeline.indexToLanguage(EventTimeline.getLanguageIndex());
        AppState.language = language;
        setTitle(Intrinsics.areEqual(AppState.language, "ar") ? "صلواتي" : "My Prayers");
        String[] English = {"Zakat al-Fitra", "US dollar price", "Decimal places", "Amount of sa' in Kg", "Food type", "Price of Kg", "Add. Khums of Fitra?", "Al-Fitra per person", "Al-Khums per person", "Total per person", "People count", "Zakat al-Fitra 4 all", "Khums of Fitra 4 all", "Total amount 4 all", "Is Mukallaf Hashimi?", "Marja'/Notes", "Roundin decimals"};
        String[] Arabic = {"زكاة الفطرة", "سعر الدولار الأمريكي", "المنازل العشرية", "مقدار الصاع بالكيلو", "صنف الطعام", "سعر الكيلو جرام", "إضافة خمس الفطرة؟", "زكاة الفطرة للفرد", "خمس الفطرة للفرد", "مجموع المبلغ للفرد", "عدد الأفراد", "زكاة الفطرة للكل", "خمس الفطرة للكل", "مجموع المبلغ للكل", "المكلف هاشمي؟", "المرجع/ملاحظات", "تقريب الكسر العشري"};
        String[] StringArray = Arabic;
        if (!language.equals("ar")) {
            StringArray = English;
        }
        // Labels follow the array order. Entry 15 is not applied here; X gets its text in
        // updateResults according to H.
        getBinding().lblTitle.setText(StringArray[0]);
        getBinding().lblDollarPrice.setText(StringArray[1]);
        getBinding().lblDecimals.setText(StringArray[2]);
        getBinding().lblUnitSize.setText(StringArray[3]);
        getBinding().lblFoodType.setText(StringArray[4]);
        getBinding().lblPrice.setText(StringArray[5]);
        getBinding().lblKhums.setText(StringArray[6]);
        getBinding().lblFitraPerson.setText(StringArray[7]);
        getBinding().lblKhumsPerson.setText(StringArray[8]);
        getBinding().lblTotalPerson.setText(StringArray[9]);
        getBinding().lblPeopleCount.setText(StringArray[10]);
        getBinding().lblFitraAll.setText(StringArray[11]);
        getBinding().lblKhumsAll.setText(StringArray[12]);
        getBinding().lblTotalAll.setText(StringArray[13]);
        getBinding().lblHashimi.setText(StringArray[14]);
        getBinding().lblRounding.setText(StringArray[16]);
        View viewFindViewById = findViewById(R.id.spnFoodPrice);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById, "findViewById(...)");
        Spinner spinner = (Spinner) viewFindViewById;
        String[] stringArray = getResources().getStringArray(R.array.food_price_array);
        Intrinsics.checkNotNullExpressionValue(stringArray, "getStringArray(...)");
        spinner.setAdapter(new ArrayAdapter(this, R.layout.spinner_item, stringArray));
        Spinner spinner2 = (Spinner) findViewById(R.id.spnFitraAmountTarget);
        // Arabic picks the _ar array and any other language the _en one; the char comparison only
        // encodes that choice. The spinners below follow the same pattern.
        String[] stringArray2 = getResources().getStringArray((Intrinsics.areEqual(AppState.language, "ar") ? (char) 3 : (char) 4) != 3 ? R.array.Fitra4x_array_en : R.array.Fitra4x_array_ar);
        spinner2.setAdapter(new ArrayAdapter(this, R.layout.spinner_item, stringArray2));
        Spinner spinner3 = (Spinner) findViewById(R.id.spnRoundedDecimals);
        String[] stringArray3 = getResources().getStringArray((Intrinsics.areEqual(AppState.language, "ar") ? (char) 2 : (char) 3) != 2 ? R.array.Roundings_array_en : R.array.Roundings_array_ar);
        spinner3.setAdapter(new ArrayAdapter(this, R.layout.spinner_item, stringArray3));
        Spinner spinner4 = (Spinner) findViewById(R.id.spnQuantityType);
        String[] stringArray4 = getResources().getStringArray((Intrinsics.areEqual(AppState.language, "ar") ? (char) 3 : (char) 4) != 3 ? 2130903068 : 2130903067);
        spinner4.setAdapter(new ArrayAdapter(this, R.layout.spinner_item, stringArray4));
        Spinner spinner5 = (Spinner) findViewById(R.id.spnKhums);
        String[] stringArray5 = getResources().getStringArray((Intrinsics.areEqual(AppState.language, "ar") ? (char) 3 : (char) 4) != 3 ? 2130903068 : 2130903067);
        spinner5.setAdapter(new ArrayAdapter(this, R.layout.spinner_item, stringArray5));
        // Defaults are written before the first calculation. updateResults parses k0 with
        // Double.parseDouble and c0 as a whole number; an empty field counts as 0.
        getBinding().txtDollarPrice.setText("3.75");
        getBinding().spnRoundedDecimals.setSelection(1);
        getBinding().txtUnitSize.setText("3.0");
        getBinding().txtPeopleCount.setText("1");
        getBinding().spnFoodPrice.setSelection(1);
        getBinding().spnQuantityType.setSelection(0);
        recalculateFromInput();
        updateResults();
        getBinding().spnFoodPrice.setOnItemSelectedListener(new FitraSpinnerListener(this, 0));
        getBinding().spnQuantityType.setOnItemSelectedListener(new FitraSpinnerListener(this, 1));
        getBinding().spnFitraAmountTarget.setOnItemSelectedListener(new FitraSpinnerListener(this, 2));
        getBinding().spnRoundedDecimals.setOnItemSelectedListener(new FitraSpinnerListener(this, 3));
        getBinding().spnKhums.setOnItemSelectedListener(new FitraSpinnerListener(this, 4));
        getBinding().txtDollarPrice.setOnFocusChangeListener(new FitraFocusListener(this, 0));
        getBinding().txtUnitSize.setOnFocusChangeListener(new FitraFocusListener(this, 1));
        getBinding().txtPrice.setOnFocusChangeListener(new FitraFocusListener(this, 2));
        getBinding().txtPeopleCount.setOnFocusChangeListener(new FitraFocusListener(this, 3));
    }

    @Override // android.app.Activity
    public final boolean onCreateOptionsMenu(Menu menu) {
        // English titles replace the menu's own titles only for non-Arabic languages. findItem
        // returns null when the menu lacks the item.
        Intrinsics.checkNotNullParameter(menu, "menu");
        getMenuInflater().inflate(R.menu.returnmenu, menu);
        if (!Intrinsics.areEqual(AppState.language, "ar")) {
            MenuItem itemFindItem = menu.findItem(R.id.action_dollar);
            if (itemFindItem != null) {
                itemFindItem.setTitle("US Dollar Price");
            }
            MenuItem itemFindItem2 = menu.findItem(R.id.action_help);
            if (itemFindItem2 != null) {
                itemFindItem2.setTitle("Help");
            }
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override // android.app.Activity
    public final boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        int itemId = item.getItemId();
        if (itemId == R.id.action_dollar) {
            String page = "en";
            if (Intrinsics.areEqual(AppState.language, "ar"))
                page = "ar";
            // Opens a USD-to-SAR currency converter page in the browser, in Arabic or English.
            String href = "https://www.xe.com/" + page + "/currencyconverter/convert/?Amount=1&From=USD&To=SAR";
            startActivity(new Intent("android.intent.action.VIEW", Uri.parse(href)));
            return true;
        }
        if (itemId != R.id.action_help)
            return super.onOptionsItemSelected(item);
        AppState.topicIndex = 6;
        startActivity(new Intent(this, AboutActivity.class));
        return true;
    }

    public final FitraBinding getBinding() {
        FitraBinding fitraBinding = this.binding;
        if (fitraBinding != null)
            return fitraBinding;
        // Reached when the binding is read before onCreate assigns it.
        // throwUninitializedPropertyAccessException throws, so throw null never runs.
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    /**
     * Only the field named by EventTimeline.focusedField is clamped and rewritten. The results are always
     * recomputed, and an unknown mode just recomputes.
     */
    public final void recalculateFromInput() {
        double clamped;
        EditText txtDollarPrice = getBinding().txtDollarPrice;
        Intrinsics.checkNotNullExpressionValue(txtDollarPrice, "txtDollarPrice");
        double dollar = Double.parseDouble(AstroUtils.getEditTextOr(txtDollarPrice, "0.0"));
        double cheapestPriceUsd = 1;
        // The default custom price is preset 1 at the current rate, and the cap is twice preset 4.
        // At a rate of 3.75, 24 / 3 / 3.75 × 3.75 = 8.0 and 50 / 3 / 3.75 × 3.75 × 2 ≈
        // 33.33333333.
        double roundedUsd = AstroUtils.roundDecimal(((this.presetValues[1].doubleValue() / 3.0d) / 3.75d) * dollar * cheapestPriceUsd, 8);
        double cheepestUSD = 2;
        double expensivePriceUSD = AstroUtils.roundDecimal(((this.presetValues[4].doubleValue() / 3.0d) / 3.75d) * dollar * cheepestUSD, 8);
        int roundMode = 8;
        String str = EventTimeline.focusedField;
        switch (str) {
            case "txtDollarPrice": {
                    EditText txtDollarPrice2 = getBinding().txtDollarPrice;
                    Intrinsics.checkNotNullExpressionValue(txtDollarPrice2, "txtDollarPrice");
                    double usd = Double.parseDouble(AstroUtils.getEditTextOr(txtDollarPrice2, "0.0"));
                    // The rate is kept in [0.28, 99999]. Rates up to 0.5 switch E (decimal places)
                    // to position 1, rates of 3 or more switch it to 0, and anything between
                    // leaves E alone.
                    double clamped2 = AstroUtils.roundDecimal(AstroUtils.clampDouble(usd, 0.28d, 99999.0d), roundMode);
                    getBinding().txtDollarPrice.setText(String.valueOf(clamped2));
                    if (clamped2 <= 0.5d)
                        getBinding().spnFitraAmountTarget.setSelection(1);
                    if (clamped2 >= 3.0d)
                        getBinding().spnFitraAmountTarget.setSelection(ZERO);
                    break;
                }
            case "txtPrice": {
                    EditText txtPrice = getBinding().txtPrice;
                    Intrinsics.checkNotNullExpressionValue(txtPrice, "txtPrice");
                    // Commas are stripped because the field shows formatAmount's grouped text.
                    double parseDouble = Double.parseDouble(StringsKt.replace(AstroUtils.getEditTextOr(txtPrice, "0.0"), ",", "", false));
                    double rounded = AstroUtils.roundDecimal(AstroUtils.clampDouble(parseDouble, 0.0d, expensivePriceUSD), roundMode);
                    // A zero price selects food position 1 and shows that preset's price instead
                    // of zero.
                    if (rounded == 0.0d)
                        getBinding().spnFoodPrice.setSelection(1);
                    else
                        roundedUsd = rounded;
                    getBinding().txtPrice.setText(formatAmount(roundedUsd, roundMode));
                    AdapterView<?> spnFoodPrice = getBinding().spnFoodPrice;
                    int foodType = spnFoodPrice.getSelectedItemPosition();
                    boolean found = false;
                    // Within the selected food's group, a price equal to one of the group's first
                    // three presets selects that preset; both sides are rounded to 8 places before
                    // comparing. Otherwise the group's custom position 3, 7 or 11 is selected.
                    if (AstroUtils.isBetweenInt(foodType, ZERO, 3)) {
                        int matchingPriceIndex = ZERO;
                        while (true) {
                            if (matchingPriceIndex >= 3) {
                                break;
                            }
                            double riceUsd = this.presetValues[matchingPriceIndex].doubleValue();
                            if (AstroUtils.roundDecimal((riceUsd / 3.0d) / 3.75d * dollar, roundMode) == roundedUsd) {
                                spnFoodPrice.setSelection(matchingPriceIndex);
                                found = true;
                                break;
                            }
                            matchingPriceIndex = matchingPriceIndex + 1;
                        }
                        if (!found) {
                            spnFoodPrice.setSelection(3);
                        }
                    }
                    if (AstroUtils.isBetweenInt(foodType, 4, 7)) {
                        int matchingPriceIndex2 = 4;
                        while (true) {
                            if (matchingPriceIndex2 >= 7) {
                                break;
                            }
                            double datesUSD = this.presetValues[matchingPriceIndex2].doubleValue();
                            if (AstroUtils.roundDecimal((datesUSD / 3.0d) / 3.75d * dollar, roundMode) == roundedUsd) {
                                spnFoodPrice.setSelection(matchingPriceIndex2);
                                found = true;
                                break;
                            }
                            matchingPriceIndex2 = matchingPriceIndex2 + 1;
                        }
                        if (!found) {
                            spnFoodPrice.setSelection(7);
                        }
                    }
                    if (AstroUtils.isBetweenInt(foodType, 8, 11)) {
                        int matchingPriceIndex3 = 8;
                        while (true) {
                            if (matchingPriceIndex3 >= 11) {
                                break;
                            }
                            double currentUSD = this.presetValues[matchingPriceIndex3].doubleValue();
                            if (AstroUtils.roundDecimal((currentUSD / 3.0d) / 3.75d * dollar, roundMode) == roundedUsd) {
                                spnFoodPrice.setSelection(matchingPriceIndex3);
                                found = true;
                                break;
                            }
                            matchingPriceIndex3 = matchingPriceIndex3 + 1;
                        }
                        if (!found) {
                            spnFoodPrice.setSelection(11);
                        }
                    }
                    break;
                }
            case "txtPeopleCount": {
                    EditText txtPeopleCount = getBinding().txtPeopleCount;
                    Intrinsics.checkNotNullExpressionValue(txtPeopleCount, "txtPeopleCount");
                    double count = Double.parseDouble(AstroUtils.getEditTextOr(txtPeopleCount, "0.0"));
                    clamped = AstroUtils.clampDouble(count, 1.0d, 99.0d);
                    // Written back as a whole number, which is how updateResults counts c0.
                    getBinding().txtPeopleCount.setText(String.valueOf((int) clamped));
                    break;
                }
            case "txtUnitSize": {
                    EditText txtUnitSize = getBinding().txtUnitSize;
                    Intrinsics.checkNotNullExpressionValue(txtUnitSize, "txtUnitSize");
                    double amount = Double.parseDouble(AstroUtils.getEditTextOr(txtUnitSize, "0.0"));
                    // The sa' size is kept in [2.5, 3.5] kg at 2 places. Any value other than 3.0
                    // is accepted but shows a toast.
                    double valueSa = AstroUtils.roundDecimal(AstroUtils.clampDouble(amount, 2.5d, 3.5d), 2);
                    if (valueSa != 3.0d) {
                        Toast.makeText(this, Intrinsics.areEqual(AppState.language, "ar") ? "ننصح بالمقدار المتعارف عليه 3.0 كيلوجرام" : "We recommend the usual amount of 3.0 kg.", 1).show();
                    }
                    getBinding().txtUnitSize.setText(String.valueOf(valueSa));
                    break;
                }
            default:
                break;
        }

        updateResults();
    }

    public final void updateResults() {
        double dollarPrice;
        double amount;
        double amount2;
        FitraBinding fitraBinding = getBinding();
        EditText txtDollarPrice = getBinding().txtDollarPrice;
        Intrinsics.checkNotNullExpressionValue(txtDollarPrice, "txtDollarPrice");
        double dollar = Double.parseDouble(AstroUtils.getEditTextOr(txtDollarPrice, "0.0"));
        AdapterView<?> spinner = fitraBinding.spnFitraAmountTarget;
        int decimalPlaces = spinner.getSelectedItemPosition();
        AdapterView<?> spinner2 = fitraBinding.spnRoundedDecimals;
        int roundingChoice = spinner2.getSelectedItemPosition();
        AdapterView<?> spinner3 = fitraBinding.spnFoodPrice;
        int foodIndex = spinner3.getSelectedItemPosition();
        EditText txtUnitSize = fitraBinding.txtUnitSize;
        // An emptied k0 counts as 0 until its focus check runs.
        double parseDouble = Double.parseDouble(AstroUtils.getEditTextOr(txtUnitSize, "0.0"));
        EditText txtPeopleCount = fitraBinding.txtPeopleCount;
        Intrinsics.checkNotNullExpressionValue(txtPeopleCount, "txtPeopleCount");
        int peopleCount = (int) Double.parseDouble(AstroUtils.getEditTextOr(txtPeopleCount, "0.0"));
        AdapterView<?> spinner4 = fitraBinding.spnQuantityType;
        // H's position is used as a multiplier: 0 leaves khums at zero, and 1 adds a quarter of
        // the amount.
        int noKhums = spinner4.getSelectedItemPosition();
        AdapterView<?> spinner5 = fitraBinding.spnQuantityType;
        String str2 = "ملاحظات";
        String str3 = "المرجع/ملاحظات";
        if (spinner5.getSelectedItemPosition() == 0) {
            if (!Intrinsics.areEqual(AppState.language, "ar"))
                str2 = "Notes";
            fitraBinding.txtNote.setText(str2);
        } else {
            if (!Intrinsics.areEqual(AppState.language, "ar"))
                str3 = "Marja'/Notes";
            fitraBinding.txtNote.setText(str3);
        }
        String has0 = AstroUtils.leftChars(decimalPlaces, "000000");
        int round = 4;
        // Puts a 4 in the first dropped digit, with leftChars capping the zeros at 6. With 2
        // decimal places this is 0.004, so 8.1234 becomes 8.1274 before rounding to 2 places.
        double rounding4 = Double.parseDouble("0." + has0 + round);
        String str4 = "طحين";

        String str6 = "طعام";
        String food = (ZERO <= foodIndex && foodIndex < 4) ? Intrinsics.areEqual(AppState.language, "ar") ? "أرز" : "rise" : (4 <= foodIndex && foodIndex < 8) ? Intrinsics.areEqual(AppState.language, "ar") ? "تمر" : "dates" : (8 <= foodIndex && foodIndex < 12) ? Intrinsics.areEqual(AppState.language, "ar") ? str4 : "four" : Intrinsics.areEqual(AppState.language, "ar") ? str6 : "food";

        EditText txtPrice = fitraBinding.txtPrice;
        // Positions 3, 7, and 11 or above take the typed price. The others derive it from the
        // preset; for example, preset 30 at a rate of 3.75 gives 30 / 3 / 3.75 × 3.75 = 10.0.
        if (foodIndex == 3 || foodIndex == 7 || foodIndex > 10) {
            String fixedPrice = AstroUtils.getEditTextOr(txtPrice, "0.0");
            dollarPrice = Double.parseDouble(StringsKt.replace(fixedPrice, ",", "", false));
        } else {
            dollarPrice = ((this.presetValues[foodIndex].doubleValue() / 3.0d) / 3.75d) * dollar;
        }
        int roundMode = 8;
        double price = AstroUtils.roundDecimal(dollarPrice, roundMode);
        String sStr = formatAmount(price, roundMode);
        
        int SIGN_UNITS = 1;
        double per4P2;

// Choice 1 keeps per-person values at 6 places without the upward nudge. Other choices add the
// nudge and round each step to the selected places. For example, 3.0 kg × 8.0 = 24.0, khums 6.0,
// total 30.0.
if (roundingChoice == SIGN_UNITS) {
    double perPerson = AstroUtils.roundDecimal(parseDouble * price, 6);
    double divide4 = perPerson / 4.0d;
    per4P2 = AstroUtils.roundDecimal(noKhums * divide4, 6);
    amount2 = AstroUtils.roundDecimal(perPerson + per4P2, 6);

    amount = perPerson;
} else {
    double perPerson2 = AstroUtils.roundDecimal((parseDouble * price) + rounding4, decimalPlaces);

    double divide4_2 = perPerson2 / 4.0d;
    double divide4_13 = AstroUtils.roundDecimal(divide4_2 + rounding4, decimalPlaces);

    per4P2 = noKhums * divide4_13;
    amount2 = AstroUtils.roundDecimal(perPerson2 + per4P2, decimalPlaces);

    amount = perPerson2;
}

double total;
double amountAll;
double khumsAll;

// Choice 1 rounds only the all-people totals; for 2 people that gives 48.0, khums 12.0 and total
// 60.0. Other choices multiply the already rounded per-person values by the count without further
// rounding.
if (roundingChoice == SIGN_UNITS) {
    double allAmountRaw = peopleCount * amount;

    amountAll = AstroUtils.roundDecimal(allAmountRaw + rounding4, decimalPlaces);
    double roundedAllKhums = AstroUtils.roundDecimal(amountAll / 4.0d + rounding4, decimalPlaces);

    khumsAll = roundedAllKhums * noKhums;
    total = amountAll + khumsAll;
} else {
    double people = peopleCount;
    double totalPerPerson = people * amount2;

    amountAll = amount * people;

    total = totalPerPerson;
    khumsAll = per4P2 * people;
}

// Overwrites the typed price with its grouped form, which is why price parsing strips commas.
txtPrice.setText(sStr);
// Per-person fields show 6 places under choice 1. All-people fields always use the selected
// decimal places.
String t2 = formatAmount(amount, roundingChoice == SIGN_UNITS ? (char) 6 : decimalPlaces);
fitraBinding.txtFitraPerson.setText(t2);
String khums2 = formatAmount(per4P2, roundingChoice == SIGN_UNITS ? 6 : decimalPlaces);
fitraBinding.txtKhumsPerson.setText(khums2);
String total2 = formatAmount(amount2, roundingChoice == SIGN_UNITS ? 6 : decimalPlaces);
fitraBinding.txtTotalPerson.setText(total2);
String t3 = formatAmount(amountAll, decimalPlaces);

TextView txtT3All = fitraBinding.txtFitraAll;
txtT3All.setText(t3);
String khums3 = formatAmount(khumsAll, decimalPlaces);
fitraBinding.txtKhumsAll.setText(khums3);
String total3 = formatAmount(total, decimalPlaces);
fitraBinding.txtTotalAll.setText(total3);

EditText txtUnitSize2 = fitraBinding.txtUnitSize;
// Whole kilo totals drop ".0": 3.0 × 2 shows as "6", while 2.75 × 3 shows as "8.25".
double totalKg = AstroUtils.roundDecimal(Double.parseDouble(AstroUtils.getEditTextOr(txtUnitSize2, "0.0")) * peopleCount, 2);
String s2 = AstroUtils.fractionPart(totalKg) == 0.0d ? String.valueOf(AstroUtils.floorInt(totalKg)) : Double.valueOf(totalKg).toString();
String str5 = "• المدار على قيمة وقت الأداء لا الوجوب، وبلد الإخراج لا بلد المكلف.\n• أخرج مبلغ ";
String str = " بدلا عن ";
String str7 = " قربة إلى الله تعالى.";

String msg;
if (Intrinsics.areEqual(AppState.language, "ar")) {
    // Reads d0's text, so d0 must be set above before the message is built.
    msg = str5 + txtT3All.getText()
            + " " + getCurrencyLabel()
            + str + s2
            + " كيلو " + food + str7;
} else {
    String detailsEn = "• Focus is on"
            + " ";
    String paymentTimeEn = " payment time, and payment country.";
    String paymentCountryEn = "\n";
    String buyEn = "• I pay "
            + txtT3All.getText()
            + " " + getCurrencyLabel()
            + " instead of "
            + s2 + " kgs of " + food + " "
            + " as a proximity to Allah Almighty.";
    buyEn = detailsEn + paymentTimeEn + paymentCountryEn + buyEn;
    msg = buyEn;
}

TextView textView = fitraBinding.txtMessage;
textView.setText(msg);
    }

    /**
     * Matches only an exact parsed rate of 3.75 (riyals) or 1 (dollars); any other rate shows
     * "...".
     */
    public final String getCurrencyLabel() {
        EditText txtDollarPrice = getBinding().txtDollarPrice;
        Intrinsics.checkNotNullExpressionValue(txtDollarPrice, "txtDollarPrice");
        double usd = Double.parseDouble(AstroUtils.getEditTextOr(txtDollarPrice, "0.0"));
        double riyalUsd = 3.75d;
        double cheepestUSD = 1;
        if (usd == riyalUsd) {
            String currencyEn = "riyals";
            if (Intrinsics.areEqual(AppState.language, "ar"))
                currencyEn = "ريال";
            return currencyEn;
        } else if (usd == cheepestUSD) {
            String currencyEnA = "dollars";
            if (Intrinsics.areEqual(AppState.language, "ar"))
                currencyEnA = "دولار";
            return currencyEnA;
        }
        return "...";
    }
}
