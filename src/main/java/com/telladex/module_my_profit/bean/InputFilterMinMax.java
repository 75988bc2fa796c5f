/*
 * Limits an editable field to whole numbers between two bounds by checking the full text an edit
 * would produce.
 */
package com.telladex.module_my_profit.bean;

import android.text.InputFilter;
import android.text.Spanned;

public class InputFilterMinMax implements InputFilter {

    private  int minimumValue;
    private   int maximumValue;
    public InputFilterMinMax(int min, int max) {
        minimumValue = min;
        maximumValue = max;
    }
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Parse failures, including empty text or a lone minus sign, fall to the final return. A
        // deletion still goes through, because its source is already empty.
        try {
            // Builds the text as it would be after the edit. With bounds 1 and 100, typing 5 after
            // "12" gives "125", which is out of range and dropped.
            int value = Integer.parseInt(dest.subSequence(0, dstart).toString() + source + dest.subSequence(dend, dest.length()));
            if (isInRange(minimumValue, maximumValue, value)) {
                return null;
            }
        } catch (NumberFormatException nfe) { }
        // reject the edit when the result is not a number in range
        return "";
    }
    private boolean isInRange(int minimumValue, int maximumValue, int input) {
        // Accepts the bounds in either order, so min 100 and max 1 still allow 1 to 100. Equal
        // bounds allow only that one value.
        return maximumValue > minimumValue ? input>=minimumValue && input <= maximumValue : input >= maximumValue && input <= minimumValue;
    }
}
