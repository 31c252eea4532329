/*
 * Uses the input method manager of a view's context to open the keyboard on a field or to close it
 * for a window.
 */
package com.ralbelix.util;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Shows the soft keyboard for a field, or hides it.
 */
public class KeyboardUtils {

    /** Focuses the field and brings up the keyboard for it. */
    public static void showSoftInput2(EditText editText) {
        // A field that was made unfocusable would refuse requestFocus, so focusability is restored
        // first. SHOW_IMPLICIT asks for the keyboard without forcing it.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        imm(editText).showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void hideSoftInput(View view) {
        // Works through the view's window token, so it acts on the window that the view is
        // attached to.
        imm(view).hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    private static InputMethodManager imm(View view) {
        return (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    }
}
