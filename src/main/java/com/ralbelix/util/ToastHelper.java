/*
 * Every overload ends in Toast.makeText with the given context. The resource variants look up the
 * string first, and the show variants discard the returned toast.
 */
package com.ralbelix.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Short messages at the bottom of the screen.
 */
public class ToastHelper {

    /** Shows the text and returns the toast. */
    public static Toast showToast(Context context, String text) {
        Toast toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
        toast.show();
        return toast;
    }

    public static Toast showToast(Context context, int resId) {
        return showToast(context, context.getString(resId));
    }

    public static void show(Context context, String text) {
        showToast(context, text);
    }

    public static void show(Context context, int resId) {
        showToast(context, resId);
    }

    /** duration in milliseconds: the long toast from 3.5 seconds on. */
    public static void show(Context context, String text, int duration) {
        // Toasts have only two lengths, so the milliseconds choose one: 2000 gives the short
        // toast, while 3500 or 5000 gives the long one.
        Toast.makeText(context, text, duration >= 3500 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }
}
