/*
 * Asks the vibrator service for one 200 ms vibration, and does nothing when the service is not
 * available.
 */
package com.ralbelix.util;

import android.content.Context;
import android.os.Vibrator;

/**
 * A short buzz after a scan or a key press.
 */
public class VibrateUtils {

    public static void vibrate2(Context context) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null) {
            vibrator.vibrate(200);
        }
    }
}
