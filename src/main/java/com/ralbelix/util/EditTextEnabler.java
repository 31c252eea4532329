/*
 * Switches an EditText between an editable state and a locked state by toggling its enabled,
 * focus, click and long-click flags together with its IME options.
 */
package com.ralbelix.util;

import android.os.Build;
import android.widget.EditText;

public class EditTextEnabler {
    public static void setEnabledState(EditText editText, boolean enabled) {
        if (enabled) {
            editText.setEnabled(true);
            editText.setFocusable(true);
            editText.setClickable(true);
            editText.setLongClickable(true);
            editText.setImeOptions(0);
            // Touch-mode focusability is restored before requestFocus, which would otherwise fail
            // while the device is in touch mode.
            editText.setFocusableInTouchMode(true);
            editText.requestFocus();
            editText.findFocus();
            return;
        }
        editText.setEnabled(false);
        editText.setFocusable(false);
        editText.setClickable(false);
        editText.setLongClickable(false);
        editText.setImeOptions(268435456);
        if (Build.VERSION.SDK_INT >= 11) {
            editText.setCustomSelectionActionModeCallback(new NoActionModeCallback());
        }
    }
}
