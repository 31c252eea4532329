/*
 * A ScrollView that takes over a gesture from its children once the finger has moved vertically by
 * more than the system touch slop since the down event.
 */
package com.ralbelix.AView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ScrollView;

public class MyScrollview extends ScrollView {
	
	/**
	 * Screen y of the last down event. The distance of each move is measured against this point.
	 */
	private int lastY;
	private int touchSlop;
	public MyScrollview(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public MyScrollview(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public MyScrollview(Context context) {
		super(context);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Raw screen coordinates stay fixed as this view scrolls, so the distance is not thrown
		// off by the content moving under the finger.
		int y = (int)ev.getRawY();
		boolean intercepted = false;
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			intercepted = false;
			lastY = y;
			break;
		case MotionEvent.ACTION_MOVE:
			// Distance from the down point, not from the previous move. Example: with a slop of 8
			// px, a 10 px drag is taken over, while a 6 px drag still falls through to super's
			// decision.
			final int deltaY = y - lastY;
			if(Math.abs(deltaY) > touchSlop){
				intercepted = true;
			}else{
				intercepted = false;
			}
			break;
		}
		// When this returns true, the framework sends the child a cancel and passes the rest of
		// the gesture to this view's onTouchEvent.
		return intercepted || super.onInterceptTouchEvent(ev);
	}
}
