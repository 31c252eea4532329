/*
 * Hides the soft keyboard for an activity, using the window token of whichever view has focus;
 * with no focused view, nothing happens.
 */
package com.ralbelix.util;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class KeyboardUtil {
    public static void hideKeyboard(Activity activity) {
        View v = activity.getCurrentFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService("input_method");
        if (v != null && imm.isActive()) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 2);
        }
    }
}
