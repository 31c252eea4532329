/*
 * Gives what the app reports about a device: the Android id from secure settings, and a readable
 * line of maker, model and release.
 */
package com.ralbelix.util;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

/**
 * What the key server knows a device by.
 */
public class DeviceUtils {

    /** The device's Android id. */
    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // A null from the settings provider becomes an empty string, so callers never get null.
        return id == null ? "" : id;
    }

    /** Maker, model and Android version. */
    public static String getDeviceInfo(Context context) {
        return Build.MANUFACTURER + " " + Build.MODEL + " Android " + Build.VERSION.RELEASE;
    }
}
