/*
 * Puts one shared touch listener on up to two neighbouring views. The listener copies each event,
 * moves the copy to the target's centre, dispatches it to the target and returns whether the
 * target handled it.
 */
package com.ralbelix.util;

import android.view.MotionEvent;
import android.view.View;

/**
 * Lets the views around a control take its touches: a touch on them acts as a touch on the
 * control (pressed look and click included).
 */
public class TouchUtils {

    public static void forwardTouch(final View target, View first, View second) {
        View.OnTouchListener forward = new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A copy is dispatched so that the original event, which is in the neighbour's
                // coordinates, stays unchanged for the system.
                MotionEvent moved = MotionEvent.obtain(event);
                // inside the control, so that lifting the finger counts as its click
                moved.setLocation(target.getWidth() / 2f, target.getHeight() / 2f);
                boolean handled = target.dispatchTouchEvent(moved);
                // An event from obtain must be recycled once the dispatch is done.
                moved.recycle();
                return handled;
            }
        };
        for (View view : new View[]{first, second}) {
            if (view != null) {
                view.setOnTouchListener(forward);
            }
        }
    }
}
