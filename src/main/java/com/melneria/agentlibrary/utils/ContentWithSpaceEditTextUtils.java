/*
 * Reformats an edit field's text after every change, so that its digits show in groups of four
 * separated by single spaces.
 */
package com.melneria.agentlibrary.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

public class ContentWithSpaceEditTextUtils {
    /** Shows the card number typed into the field in groups of four digits. */
    public static void bind(EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Strips all spaces, then puts one space after each full group of four digits that
                // another digit follows, so 12345678 becomes "1234 5678" with no trailing space.
                String grouped = s.toString().replace(" ", "").replaceAll("(\\d{4})(?=\\d)", "$1 ");
                if (!grouped.equals(s.toString())) {
                    // The watcher is removed while the text is replaced, because setText would
                    // otherwise call afterTextChanged again. The equality check above also stops
                    // the loop once the text is already grouped.
                    editText.removeTextChangedListener(this);
                    editText.setText(grouped);
                    editText.setSelection(grouped.length());
                    editText.addTextChangedListener(this);
                }
            }
        });
    }
}
