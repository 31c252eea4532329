/*
 * A FrameLayout that dims to 40% opacity while pressed and returns to full opacity on release or
 * cancel, using a touch listener set in each constructor.
 */
package com.ralbelix.AView;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

@SuppressLint({"NewApi", "ClickableViewAccessibility"})
public class MyTouchAlphaFrameLayout extends FrameLayout{

	public MyTouchAlphaFrameLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	// Being clickable makes the view consume the gesture, so it gets the up or cancel event that
	// restores the alpha.
	private void init() {
		this.setClickable(true);
		this.setOnTouchListener(touchListener);
	}

	// This super constructor exists only from API 21, which the NewApi suppression on the class
	// covers.
	public MyTouchAlphaFrameLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
	    super(context, attrs, defStyleAttr, defStyleRes);
	    init();
	}
	public MyTouchAlphaFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	OnTouchListener touchListener = new OnTouchListener() {
		
		@SuppressLint("ClickableViewAccessibility")
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			// Move events are not handled, so dragging off the view keeps it dimmed until the up
			// or cancel event arrives.
			if (event.getAction() == MotionEvent.ACTION_DOWN){
				MyTouchAlphaFrameLayout.this.setAlpha(0.4f);
			}else if (event.getAction() == MotionEvent.ACTION_UP){
				MyTouchAlphaFrameLayout.this.setAlpha(1.0f);
			}else if (event.getAction() == MotionEvent.ACTION_CANCEL){
				MyTouchAlphaFrameLayout.this.setAlpha(1.0f);
			}
			return false;
		}
	};
}
