/*
 * Attaches a listener that keeps an EditText in simple decimal form. A leading point gets a zero
 * in front, digits after the point are cut to two, and a leading zero cannot be followed by
 * another digit.
 */
package com.ralbelix.util;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

public class DecimalTextWatcher {
    public static void attach(final EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override // android.text.TextWatcher
            public void afterTextChanged(Editable s) {
                if (editText.getText().toString().trim() != null && !editText.getText().toString().trim().equals("") && editText.getText().toString().trim().substring(0, 1).equals(".")) {
                    // For example ".5" becomes "0.5" with the cursor after the zero. This setText
                    // re-enters the watcher, but the new text no longer starts with a point, so it
                    // stops there.
                    editText.setText("0" + editText.getText().toString().trim());
                    editText.setSelection(1);
                }
            }

            @Override // android.text.TextWatcher
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override // android.text.TextWatcher
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // For "1.234", length 5 minus 1 minus the point's index 1 gives 3 decimals, so the
                // text is cut to "1.23".
                if (s.toString().contains(".") && (s.length() - 1) - s.toString().indexOf(".") > 2) {
                    s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
                    editText.setText(s);
                    editText.setSelection(s.length());
                }
                // This check runs on the possibly truncated text: "05" is reduced to "0", while
                // "0.5" is left alone.
                if (s.toString().startsWith("0") && s.toString().trim().length() > 1 && !s.toString().substring(1, 2).equals(".")) {
                    editText.setText(s.subSequence(0, 1));
                    editText.setSelection(1);
                }
            }
        });
    }
}
