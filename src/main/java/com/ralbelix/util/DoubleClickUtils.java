/*
 * Keeps the last tap's time and view id in static fields shared by all callers, and compares each
 * new tap with them under the class lock.
 */
package com.ralbelix.util;

import android.os.SystemClock;

/**
 * Tells a second tap that comes too soon after the first, so that an action runs once.
 */
public class DoubleClickUtils {
    private static final long INTERVAL = 500;
    private static long lastClickTime;
    private static int lastViewId;

    public static boolean isFastDoubleClick() {
        return isFastDoubleClick(0);
    }

    /** True when the same view was tapped less than half a second ago. */
    public static synchronized boolean isFastDoubleClick(int viewId) {
        long now = SystemClock.elapsedRealtime();
        // A zero time means no tap yet, and a tap on another id is never fast. After a tap at 1000
        // ms, a tap on the same id at 1400 ms is fast, and one at 1500 ms is not.
        boolean fast = viewId == lastViewId && lastClickTime != 0 && now - lastClickTime < INTERVAL;
        lastClickTime = now;
        lastViewId = viewId;
        return fast;
    }
}
