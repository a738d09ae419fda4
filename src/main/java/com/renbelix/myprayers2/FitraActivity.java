/*
 * Runs a zakat al-fitra calculator screen. The inputs are a currency rate per US dollar, a sa'
 * size in kg, a price per kg and a people count, plus spinners for food preset, decimal places,
 * rounding mode and khums options. It shows per-person and all-people amounts and a payment
 * sentence. onCreate fills the labels and spinners, writes default inputs and computes once before
 * attaching the focus and spinner listeners. updateResults rereads every input on each call and
 * rewrites all outputs, and formatAmount formats each shown number.
 */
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
    /**
     * Set only in onCreate; getBinding throws if it is read before then.
     */
    public FitraBinding binding;
    /**
     * Preset prices per sa' come in three food groups at indexes 0-2, 4-6 and 8-10, with 0 at 3, 7
     * and 11, the custom-price positions. A per-kg price is preset / 3 / 3.75 × rate, so with the
     * default rate 3.75, the entry 24 gives 8.0 per kg.
     */
    public final Double[] presetValues = {30.0d, 24.0d, 18.0d, 0.0d, 50.0d, 40.0d, 40.0d, 0.0d, 18.0d, 9.0d, 9.0d, 0.0d, 0.0d};

    // Groups the integer part in threes with commas, then appends the requested number of decimals.
    public static String formatAmount(double value, int decimals) {
        // Rounded first, so a fraction that rounds up to one carries into the integer part.
        value = AstroUtils.roundDecimal(value, decimals);
        // The cast truncates toward zero, so only the whole part is grouped here; the fraction is
        // added separately below.
        String integerText = String.valueOf((int) MathKt.truncate(value));
        if (integerText.length() > 3) {
            // Adding 0.4 before rounding to 0 places acts as a ceiling of length/3. Length 7 gives
            // 2.73, so 3 groups; length 6 gives 2.4, so 2 groups.
            int groups = (int) AstroUtils.roundDecimal(integerText.length() / 3.0 + 0.4, 0);
            // Zeros are prepended to make the length a multiple of three. For 1234567, the padding
            // is 9 − 7 = 2, giving 001234567, which the loop splits as 001,234,567.
            int padding = groups * 3 - integerText.length();
            String padded = AstroUtils.leftChars(padding, "00").concat(integerText);
            String grouped = "";
            for (int group = 0; group < groups; group++) {
                grouped = grouped + AstroUtils.substringAt(group * 3 + 1, 3, padded) + (group < groups - 1 ? "," : "");
            }
            padding++;
            // Cutting from just after the padding drops the leading zeros again, leaving
            // 1,234,567.
            integerText = AstroUtils.substringAt(padding, -1, grouped);
        }
        if (decimals > 0) {
            // The fraction is rounded, written without an exponent through BigDecimal, and padded
            // with zeros so short fractions fill the requested width. The text after the leading 0
            // is then appended, e.g. 0.5 at 2 places gives .50.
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
        FitraBinding inflated = DataBindingUtil.inflate(layoutInflater, 2131492898, null, false);
        Intrinsics.checkNotNullParameter(inflated, "<set-?>");
        this.binding = inflated;
        setContentView(getBinding().getRoot());
        // The language is stored in the shared AppState, where the menu code, updateResults and
        // getCurrencyLabel read it later.
        language = EventTimeline.indexToLanguage(EventTimeline.getLanguageIndex());
        AppState.language = language;
        setTitle(Intrinsics.areEqual(AppState.language, "ar") ? "صلواتي" : "My Prayers");
        String[] labelsEn = {"Zakat al-Fitra", "US dollar price", "Decimal places", "Amount of sa' in Kg", "Food type", "Price of Kg", "Add. Khums of Fitra?", "Al-Fitra per person", "Al-Khums per person", "Total per person", "People count", "Zakat al-Fitra 4 all", "Khums of Fitra 4 all", "Total amount 4 all", "Is Mukallaf Hashimi?", "Marja'/Notes", "Roundin decimals"};
        String[] labelsAr = {"زكاة الفطرة", "سعر الدولار الأمريكي", "المنازل العشرية", "مقدار الصاع بالكيلو", "صنف الطعام", "سعر الكيلو جرام", "إضافة خمس الفطرة؟", "زكاة الفطرة للفرد", "خمس الفطرة للفرد", "مجموع المبلغ للفرد", "عدد الأفراد", "زكاة الفطرة للكل", "خمس الفطرة للكل", "مجموع المبلغ للكل", "المكلف هاشمي؟", "المرجع/ملاحظات", "تقريب الكسر العشري"};
        // Arabic is the default; any other language code gets the English labels.
        String[] labels = labelsAr;
        if (!language.equals("ar")) {
            labels = labelsEn;
        }
        // Labels follow the array order. Entry 15 is not applied here; txtNote gets its text in
        // updateResults according to spnQuantityType.
        getBinding().lblTitle.setText(labels[0]);
        getBinding().lblDollarPrice.setText(labels[1]);
        getBinding().lblDecimals.setText(labels[2]);
        getBinding().lblUnitSize.setText(labels[3]);
        getBinding().lblFoodType.setText(labels[4]);
        getBinding().lblPrice.setText(labels[5]);
        getBinding().lblKhums.setText(labels[6]);
        getBinding().lblFitraPerson.setText(labels[7]);
        getBinding().lblKhumsPerson.setText(labels[8]);
        getBinding().lblTotalPerson.setText(labels[9]);
        getBinding().lblPeopleCount.setText(labels[10]);
        getBinding().lblFitraAll.setText(labels[11]);
        getBinding().lblKhumsAll.setText(labels[12]);
        getBinding().lblTotalAll.setText(labels[13]);
        getBinding().lblHashimi.setText(labels[14]);
        getBinding().lblRounding.setText(labels[16]);
        View foodPriceView = findViewById(R.id.spnFoodPrice);
        Intrinsics.checkNotNullExpressionValue(foodPriceView, "findViewById(...)");
        Spinner foodPriceSpinner = (Spinner) foodPriceView;
        // The food-price entries come from one array for both languages.
        String[] foodPrices = getResources().getStringArray(R.array.food_price_array);
        Intrinsics.checkNotNullExpressionValue(foodPrices, "getStringArray(...)");
        foodPriceSpinner.setAdapter(new ArrayAdapter(this, R.layout.spinner_item, foodPrices));
        Spinner decimalsSpinner = findViewById(R.id.spnFitraAmountTarget);
        // The char comparison only chooses the Arabic array when the language is "ar" and the
        // English array otherwise; the same pattern picks the arrays below.
        String[] decimalChoices = getResources().getStringArray((Intrinsics.areEqual(AppState.language, "ar") ? (char) 3 : (char) 4) != 3 ? R.array.Fitra4x_array_en : R.array.Fitra4x_array_ar);
        decimalsSpinner.setAdapter(new ArrayAdapter(this, R.layout.spinner_item, decimalChoices));
        Spinner roundingSpinner = findViewById(R.id.spnRoundedDecimals);
        String[] roundingChoices = getResources().getStringArray((Intrinsics.areEqual(AppState.language, "ar") ? (char) 2 : (char) 3) != 2 ? R.array.Roundings_array_en : R.array.Roundings_array_ar);
        roundingSpinner.setAdapter(new ArrayAdapter(this, R.layout.spinner_item, roundingChoices));
        Spinner khumsSpinner = findViewById(R.id.spnQuantityType);
        String[] khumsChoices = getResources().getStringArray((Intrinsics.areEqual(AppState.language, "ar") ? (char) 3 : (char) 4) != 3 ? 2130903068 : 2130903067);
        khumsSpinner.setAdapter(new ArrayAdapter(this, R.layout.spinner_item, khumsChoices));
        Spinner hashimiSpinner = findViewById(R.id.spnKhums);
        // This spinner is filled from the same array pair as spnQuantityType.
        String[] hashimiChoices = getResources().getStringArray((Intrinsics.areEqual(AppState.language, "ar") ? (char) 3 : (char) 4) != 3 ? 2130903068 : 2130903067);
        hashimiSpinner.setAdapter(new ArrayAdapter(this, R.layout.spinner_item, hashimiChoices));
        // Defaults are written before the first calculation. updateResults parses txtUnitSize with
        // Double.parseDouble and txtPeopleCount as a whole number; an empty field counts as 0.
        getBinding().txtDollarPrice.setText("3.75");
        // Position 1 of spnRoundedDecimals is the totals-only rounding mode in updateResults.
        getBinding().spnRoundedDecimals.setSelection(1);
        getBinding().txtUnitSize.setText("3.0");
        getBinding().txtPeopleCount.setText("1");
        getBinding().spnFoodPrice.setSelection(1);
        getBinding().spnQuantityType.setSelection(0);
        // recalculateFromInput already ends by calling updateResults, so the next line computes
        // everything once more. Whether a field is clamped here depends on whatever
        // EventTimeline.focusedField holds at this moment.
        recalculateFromInput();
        updateResults();
        // Listeners are attached only after the defaults and the first calculation. Each receives
        // this activity and an index: 0 to 4 for the spinners and 0 to 3 for the text fields.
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
        Intrinsics.checkNotNullParameter(menu, "menu");
        getMenuInflater().inflate(R.menu.returnmenu, menu);
        // Titles are replaced only for non-Arabic languages; otherwise the titles from the menu
        // resource stay. The null checks allow a menu without these items.
        if (!Intrinsics.areEqual(AppState.language, "ar")) {
            MenuItem dollarItem = menu.findItem(R.id.action_dollar);
            if (dollarItem != null) {
                dollarItem.setTitle("US Dollar Price");
            }
            MenuItem helpItem = menu.findItem(R.id.action_help);
            if (helpItem != null) {
                helpItem.setTitle("Help");
            }
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override // android.app.Activity
    public final boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        int itemId = item.getItemId();
        if (itemId == R.id.action_dollar) {
            // The page language follows AppState.language, and the conversion page is opened in a
            // browser through ACTION_VIEW.
            String page = "en";
            if (Intrinsics.areEqual(AppState.language, "ar"))
                page = "ar";
            String href = "https://www.xe.com/" + page + "/currencyconverter/convert/?Amount=1&From=USD&To=SAR";
            startActivity(new Intent("android.intent.action.VIEW", Uri.parse(href)));
            return true;
        }
        if (itemId != R.id.action_help)
            return super.onOptionsItemSelected(item);
        // topicIndex is shared state, set before the launch so it is in place when AboutActivity
        // starts.
        AppState.topicIndex = 6;
        startActivity(new Intent(this, AboutActivity.class));
        return true;
    }

    public final FitraBinding getBinding() {
        FitraBinding fitraBinding = this.binding;
        if (fitraBinding != null)
            return fitraBinding;
        // This call throws, so the throw after it is never reached.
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
        double rate = Double.parseDouble(AstroUtils.getEditTextOr(txtDollarPrice, "0.0"));
        double defaultPriceFactor = 1;
        // This is the fallback price per kg, from preset 1. At rate 3.75 it is 24 / 3 / 3.75 ×
        // 3.75 = 8.0, and it is used when a typed price clamps to 0.
        double price = AstroUtils.roundDecimal(((this.presetValues[1].doubleValue() / 3.0d) / 3.75d) * rate * defaultPriceFactor, 8);
        double capFactor = 2;
        // This is the upper limit for a typed price, twice the per-kg price of preset 4. At rate
        // 3.75 it is 50 / 3 / 3.75 × 3.75 × 2 ≈ 33.33333333.
        double maxPrice = AstroUtils.roundDecimal(((this.presetValues[4].doubleValue() / 3.0d) / 3.75d) * rate * capFactor, 8);
        // Eight decimal places are used both for rounding prices and for formatting them.
        int roundMode = 8;
        String mode = EventTimeline.focusedField;
        switch (mode) {
            case "txtDollarPrice": {
                    EditText rateInput = getBinding().txtDollarPrice;
                    Intrinsics.checkNotNullExpressionValue(rateInput, "txtDollarPrice");
                    double typedRate = Double.parseDouble(AstroUtils.getEditTextOr(rateInput, "0.0"));
                    // The rate is kept in [0.28, 99999]. Rates up to 0.5 switch
                    // spnFitraAmountTarget (decimal places) to position 1, rates of 3 or more
                    // switch it to 0, and anything between leaves it alone.
                    double clampedRate = AstroUtils.roundDecimal(AstroUtils.clampDouble(typedRate, 0.28d, 99999.0d), roundMode);
                    getBinding().txtDollarPrice.setText(String.valueOf(clampedRate));
                    if (clampedRate <= 0.5d)
                        getBinding().spnFitraAmountTarget.setSelection(1);
                    if (clampedRate >= 3.0d)
                        getBinding().spnFitraAmountTarget.setSelection(0);
                    break;
                }
            case "txtPrice": {
                    EditText txtPrice = getBinding().txtPrice;
                    Intrinsics.checkNotNullExpressionValue(txtPrice, "txtPrice");
                    // Group commas written by formatAmount are stripped first so the text parses
                    // as a double.
                    double typedPrice = Double.parseDouble(StringsKt.replace(AstroUtils.getEditTextOr(txtPrice, "0.0"), ",", "", false));
                    double roundedPrice = AstroUtils.roundDecimal(AstroUtils.clampDouble(typedPrice, 0.0d, maxPrice), roundMode);
                    // A price that clamps to 0 puts the food spinner back on position 1 and keeps
                    // the fallback price. Any other value replaces the fallback.
                    if (roundedPrice == 0.0d)
                        getBinding().spnFoodPrice.setSelection(1);
                    else
                        price = roundedPrice;
                    // The price is written back with 8 decimals and group commas, e.g. 10 becomes
                    // 10.00000000.
                    getBinding().txtPrice.setText(formatAmount(price, roundMode));
                    AdapterView<?> spnFoodPrice = getBinding().spnFoodPrice;
                    int foodType = spnFoodPrice.getSelectedItemPosition();
                    boolean found = false;
                    // Only the group containing the current selection is searched. A preset whose
                    // computed price equals the entered price gets selected; if none matches, the
                    // group's custom slot (3, 7 or 11) is selected. At rate 3.75, typing 10
                    // matches preset 0, since 30 / 3 / 3.75 × 3.75 = 10.
                    if (AstroUtils.isBetweenInt(foodType, 0, 3)) {
                        int presetIndex = 0;
                        while (true) {
                            if (presetIndex >= 3) {
                                break;
                            }
                            double presetPrice = this.presetValues[presetIndex].doubleValue();
                            if (AstroUtils.roundDecimal((presetPrice / 3.0d) / 3.75d * rate, roundMode) == price) {
                                spnFoodPrice.setSelection(presetIndex);
                                found = true;
                                break;
                            }
                            presetIndex = presetIndex + 1;
                        }
                        if (!found) {
                            spnFoodPrice.setSelection(3);
                        }
                    }
                    if (AstroUtils.isBetweenInt(foodType, 4, 7)) {
                        int presetIndex = 4;
                        while (true) {
                            if (presetIndex >= 7) {
                                break;
                            }
                            double presetPrice = this.presetValues[presetIndex].doubleValue();
                            if (AstroUtils.roundDecimal((presetPrice / 3.0d) / 3.75d * rate, roundMode) == price) {
                                spnFoodPrice.setSelection(presetIndex);
                                found = true;
                                break;
                            }
                            presetIndex = presetIndex + 1;
                        }
                        if (!found) {
                            spnFoodPrice.setSelection(7);
                        }
                    }
                    if (AstroUtils.isBetweenInt(foodType, 8, 11)) {
                        int presetIndex = 8;
                        while (true) {
                            if (presetIndex >= 11) {
                                break;
                            }
                            double presetPrice = this.presetValues[presetIndex].doubleValue();
                            if (AstroUtils.roundDecimal((presetPrice / 3.0d) / 3.75d * rate, roundMode) == price) {
                                spnFoodPrice.setSelection(presetIndex);
                                found = true;
                                break;
                            }
                            presetIndex = presetIndex + 1;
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
                    // Counts are kept between 1 and 99. The int cast drops any fraction, so 2.7
                    // becomes 2.
                    clamped = AstroUtils.clampDouble(count, 1.0d, 99.0d);
                    // Written back as a whole number, which is how updateResults counts txtPeopleCount.
                    getBinding().txtPeopleCount.setText(String.valueOf((int) clamped));
                    break;
                }
            case "txtUnitSize": {
                    EditText txtUnitSize = getBinding().txtUnitSize;
                    Intrinsics.checkNotNullExpressionValue(txtUnitSize, "txtUnitSize");
                    double saSize = Double.parseDouble(AstroUtils.getEditTextOr(txtUnitSize, "0.0"));
                    // The sa' size is kept in [2.5, 3.5] at two decimals. Typing 4 becomes 3.5,
                    // and any result other than 3.0, such as 3.25, keeps its value but shows the
                    // advice toast.
                    double clampedSaSize = AstroUtils.roundDecimal(AstroUtils.clampDouble(saSize, 2.5d, 3.5d), 2);
                    if (clampedSaSize != 3.0d) {
                        Toast.makeText(this, Intrinsics.areEqual(AppState.language, "ar") ? "ننصح بالمقدار المتعارف عليه 3.0 كيلوجرام" : "We recommend the usual amount of 3.0 kg.", Toast.LENGTH_LONG).show();
                    }
                    getBinding().txtUnitSize.setText(String.valueOf(clampedSaSize));
                    break;
                }
            default:
                break;
        }

        // Runs even when the focused field matched no case, so the outputs always reflect the
        // current inputs.
        updateResults();
    }

    public final void updateResults() {
        double kgPrice;
        double fitraPerPerson;
        double totalPerPerson;
        FitraBinding fitraBinding = getBinding();
        EditText txtDollarPrice = getBinding().txtDollarPrice;
        Intrinsics.checkNotNullExpressionValue(txtDollarPrice, "txtDollarPrice");
        double rate = Double.parseDouble(AstroUtils.getEditTextOr(txtDollarPrice, "0.0"));
        AdapterView<?> decimalsSpinner = fitraBinding.spnFitraAmountTarget;
        // The spinner position is used directly as the number of decimal places, so position 0
        // means whole amounts.
        int decimalPlaces = decimalsSpinner.getSelectedItemPosition();
        AdapterView<?> roundingSpinner = fitraBinding.spnRoundedDecimals;
        // Position 1 is the totals-only mode: per-person figures keep 6 decimals, and only the
        // all-people figures are rounded to decimalPlaces.
        int roundingChoice = roundingSpinner.getSelectedItemPosition();
        AdapterView<?> foodSpinner = fitraBinding.spnFoodPrice;
        int foodIndex = foodSpinner.getSelectedItemPosition();
        EditText txtUnitSize = fitraBinding.txtUnitSize;
        // An emptied txtUnitSize counts as 0 until its focus check runs.
        double saSize = Double.parseDouble(AstroUtils.getEditTextOr(txtUnitSize, "0.0"));
        EditText txtPeopleCount = fitraBinding.txtPeopleCount;
        Intrinsics.checkNotNullExpressionValue(txtPeopleCount, "txtPeopleCount");
        // Truncated to a whole count, matching the way recalculateFromInput writes this field.
        int peopleCount = (int) Double.parseDouble(AstroUtils.getEditTextOr(txtPeopleCount, "0.0"));
        AdapterView<?> khumsSpinner = fitraBinding.spnQuantityType;
        // spnQuantityType's position (add khums?) is used as a multiplier: 0 leaves khums at zero,
        // and 1 adds a quarter of the amount.
        int khumsFactor = khumsSpinner.getSelectedItemPosition();
        String notesLabel = "ملاحظات";
        String marjaNotesLabel = "المرجع/ملاحظات";
        if (khumsSpinner.getSelectedItemPosition() == 0) {
            if (!Intrinsics.areEqual(AppState.language, "ar"))
                notesLabel = "Notes";
            fitraBinding.txtNote.setText(notesLabel);
        } else {
            if (!Intrinsics.areEqual(AppState.language, "ar"))
                marjaNotesLabel = "Marja'/Notes";
            fitraBinding.txtNote.setText(marjaNotesLabel);
        }
        // The nudge is a 4 placed in the digit just after the last kept decimal. Two places give
        // 0.004, and zero places give 0.4. It is added before rounding to decimalPlaces.
        String zeros = AstroUtils.leftChars(decimalPlaces, "000000");
        int nudgeDigit = 4;
        double nudge = Double.parseDouble("0." + zeros + nudgeDigit);
        String flourAr = "طحين";

        String foodAr = "طعام";
        // The food word follows the spinner's group of four positions; positions 12 and above get
        // a generic word.
        String food = (0 <= foodIndex && foodIndex < 4) ? Intrinsics.areEqual(AppState.language, "ar") ? "أرز" : "rise" : (4 <= foodIndex && foodIndex < 8) ? Intrinsics.areEqual(AppState.language, "ar") ? "تمر" : "dates" : (8 <= foodIndex && foodIndex < 12) ? Intrinsics.areEqual(AppState.language, "ar") ? flourAr : "four" : Intrinsics.areEqual(AppState.language, "ar") ? foodAr : "food";

        EditText txtPrice = fitraBinding.txtPrice;
        // Custom positions 3 and 7, and every position above 10, take the typed price with commas
        // removed; the other positions compute the price from presetValues and the rate.
        if (foodIndex == 3 || foodIndex == 7 || foodIndex > 10) {
            String typedPrice = AstroUtils.getEditTextOr(txtPrice, "0.0");
            kgPrice = Double.parseDouble(StringsKt.replace(typedPrice, ",", "", false));
        } else {
            kgPrice = ((this.presetValues[foodIndex].doubleValue() / 3.0d) / 3.75d) * rate;
        }
        int roundMode = 8;
        // The price is formatted here and written back at the end, so a preset's computed price
        // also appears in txtPrice.
        double price = AstroUtils.roundDecimal(kgPrice, roundMode);
        String priceText = formatAmount(price, roundMode);
        
        int totalsOnly = 1;
        double khumsPerPerson;

// Example with sa' 3 kg and price 8: per-person fitra is 24, and with khums factor 1 the khums is
// 24 / 4 = 6, for a total of 30. Factor 0 leaves khums at 0 and the total at 24.
if (roundingChoice == totalsOnly) {
    double perPerson = AstroUtils.roundDecimal(saSize * price, 6);
    double quarter = perPerson / 4.0d;
    khumsPerPerson = AstroUtils.roundDecimal(khumsFactor * quarter, 6);
    totalPerPerson = AstroUtils.roundDecimal(perPerson + khumsPerPerson, 6);

    fitraPerPerson = perPerson;
} else {
    // Each per-person step is nudged and rounded to decimalPlaces. With 2 places, 24 + 0.004
    // rounds to 24.00 and the quarter 6 + 0.004 rounds to 6.00.
    double perPerson = AstroUtils.roundDecimal((saSize * price) + nudge, decimalPlaces);

    double quarter = perPerson / 4.0d;
    double roundedQuarter = AstroUtils.roundDecimal(quarter + nudge, decimalPlaces);

    khumsPerPerson = khumsFactor * roundedQuarter;
    totalPerPerson = AstroUtils.roundDecimal(perPerson + khumsPerPerson, decimalPlaces);

    fitraPerPerson = perPerson;
}

double total;
double fitraAll;
double khumsAll;

// In totals-only mode, fitra for all people is rounded once, and khums is a quarter of that
// rounded total. For 3 people at 24, fitra is 72, khums 18 and the total 90.
if (roundingChoice == totalsOnly) {
    double allAmountRaw = peopleCount * fitraPerPerson;

    fitraAll = AstroUtils.roundDecimal(allAmountRaw + nudge, decimalPlaces);
    double roundedAllKhums = AstroUtils.roundDecimal(fitraAll / 4.0d + nudge, decimalPlaces);

    khumsAll = roundedAllKhums * khumsFactor;
    total = fitraAll + khumsAll;
} else {
    // In the other mode, the already rounded per-person values are multiplied by the count with no
    // further rounding.
    double people = peopleCount;
    double allTotal = people * totalPerPerson;

    fitraAll = fitraPerPerson * people;

    total = allTotal;
    khumsAll = khumsPerPerson * people;
}

txtPrice.setText(priceText);
// Per-person fields show 6 decimals in totals-only mode and decimalPlaces otherwise. The
// all-people fields below always use decimalPlaces.
String fitraPersonText = formatAmount(fitraPerPerson, roundingChoice == totalsOnly ? 6 : decimalPlaces);
fitraBinding.txtFitraPerson.setText(fitraPersonText);
String khumsPersonText = formatAmount(khumsPerPerson, roundingChoice == totalsOnly ? 6 : decimalPlaces);
fitraBinding.txtKhumsPerson.setText(khumsPersonText);
String totalPersonText = formatAmount(totalPerPerson, roundingChoice == totalsOnly ? 6 : decimalPlaces);
fitraBinding.txtTotalPerson.setText(totalPersonText);
String fitraAllText = formatAmount(fitraAll, decimalPlaces);

TextView txtFitraAll = fitraBinding.txtFitraAll;
txtFitraAll.setText(fitraAllText);
String khumsAllText = formatAmount(khumsAll, decimalPlaces);
fitraBinding.txtKhumsAll.setText(khumsAllText);
String totalAllText = formatAmount(total, decimalPlaces);
fitraBinding.txtTotalAll.setText(totalAllText);

// Total kg is the sa' text times the count, rounded to 2 decimals. A whole result drops its
// decimals, so 3.0 × 2 shows as 6, while 2.75 × 3 shows as 8.25.
double totalKg = AstroUtils.roundDecimal(Double.parseDouble(AstroUtils.getEditTextOr(txtUnitSize, "0.0")) * peopleCount, 2);
String totalKgText = AstroUtils.fractionPart(totalKg) == 0.0d ? String.valueOf(AstroUtils.floorInt(totalKg)) : Double.valueOf(totalKg).toString();
String messageStartAr = "• المدار على قيمة وقت الأداء لا الوجوب، وبلد الإخراج لا بلد المكلف.\n• أخرج مبلغ ";
String insteadOfAr = " بدلا عن ";
String closingAr = " قربة إلى الله تعالى.";

String message;
// Both languages build the sentence from the displayed all-people fitra, the currency label, the
// total kg and the food word.
if (Intrinsics.areEqual(AppState.language, "ar")) {
    // Reads txtFitraAll's text, so it must be set above before the message is built.
    message = messageStartAr + txtFitraAll.getText()
            + " " + getCurrencyLabel()
            + insteadOfAr + totalKgText
            + " كيلو " + food + closingAr;
} else {
    String focusEn = "• Focus is on"
            + " ";
    String paymentTimeEn = " payment time, and payment country.";
    String lineBreak = "\n";
    String buyEn = "• I pay "
            + txtFitraAll.getText()
            + " " + getCurrencyLabel()
            + " instead of "
            + totalKgText + " kgs of " + food + " "
            + " as a proximity to Allah Almighty.";
    buyEn = focusEn + paymentTimeEn + lineBreak + buyEn;
    message = buyEn;
}

TextView messageView = fitraBinding.txtMessage;
messageView.setText(message);
    }

    /**
     * Returns a currency word only for exact rates: 3.75 gives riyals, 1 gives dollars, and any
     * other rate gives "...". The word is Arabic when the language is "ar".
     */
    public final String getCurrencyLabel() {
        EditText txtDollarPrice = getBinding().txtDollarPrice;
        Intrinsics.checkNotNullExpressionValue(txtDollarPrice, "txtDollarPrice");
        double rate = Double.parseDouble(AstroUtils.getEditTextOr(txtDollarPrice, "0.0"));
        double riyalRate = 3.75d;
        double dollarRate = 1;
        // The comparison is on the parsed double, so text such as 3.750 also equals 3.75.
        if (rate == riyalRate) {
            String currency = "riyals";
            if (Intrinsics.areEqual(AppState.language, "ar"))
                currency = "ريال";
            return currency;
        } else if (rate == dollarRate) {
            String currency = "dollars";
            if (Intrinsics.areEqual(AppState.language, "ar"))
                currency = "دولار";
            return currency;
        }
        return "...";
    }
}
