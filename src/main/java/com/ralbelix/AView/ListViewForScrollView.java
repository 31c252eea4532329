/*
 * A ListView meant to sit inside a scrolling parent. It measures itself tall enough for all its
 * rows and ignores finger moves so it never scrolls itself.
 */
package com.ralbelix.AView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

public class ListViewForScrollView extends ListView {
	@Override
	public boolean dispatchTouchEvent(android.view.MotionEvent ev) {
		boolean flag = false;
		 int action = ev.getAction();  
		  switch(action){  
		    case MotionEvent.ACTION_DOWN:  
		    case MotionEvent.ACTION_UP:  
		    case MotionEvent.ACTION_CANCEL:  
		      flag = false;  
		      break;  
		    // A move returns true without reaching super, so the list neither scrolls nor hands
		    // the move to its rows. Down, up and cancel still go to super, so taps and item clicks
		    // work.
		    case MotionEvent.ACTION_MOVE:  
		      flag = true;
		    default:  
		      break;  
		  }
		 if (flag) {
			return true;
		} else {
			return super.dispatchTouchEvent(ev);
		}
	};
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		 // The size is shifted right by two because a MeasureSpec keeps its mode in the top two
		 // bits. AT_MOST with this very large bound lets the list grow to the height of all its
		 // rows.
		 int expandSpec=MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE>>2, MeasureSpec.AT_MOST); 
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
	public ListViewForScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}
	public ListViewForScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	public ListViewForScrollView(Context context) {
		super(context);
	}
}
