/*
 * A LinearLayout label that inflates an icon and a title and takes its icons, colors and text from
 * styled attributes. While a finger is down it shows the selected icon and color, and it goes back
 * to the normal look on release or cancel. selectedState is only stored and read back; the
 * displayed look follows touches alone.
 */
package com.ralbelix.AView;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralbelix.R;

public class MyLableView extends LinearLayout {
	
	private Drawable normalIcon;
	private Drawable selectedIcon;
	private CharSequence title;
	private int normalColor;
	private int selectedColor;
	/**
	 * Read from attributes and changed only through the setter; updateState never reads it.
	 */
	private boolean selectedState;
	private TextView titleView;
	private ImageView iconView;


	public MyLableView(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		init(context,attrs);
	}
	 

/**
 * In the layout editor it shows a centered placeholder with the view's tag and returns early. In
 * that case iconView and titleView stay null, so the setters and touch handling cannot be used
 * there.
 */
private void init(Context context, AttributeSet attrs) {
	this.setFocusable(true);
	this.setClickable(true);
	if (isInEditMode()) {
		TextView textView = new TextView(context);
		textView.setGravity(Gravity.CENTER);
		addView(textView,new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.MATCH_PARENT));
		textView.setText(String.valueOf(getTag()));
		return;
	}
		// Attributes are read by position in the MyLableButton styleable, so the indices follow
		// its declared order.
		TypedArray a=getContext().obtainStyledAttributes(attrs,R.styleable.MyLableButton);
	   title = a.getText(4);
		normalIcon = a.getDrawable(0);
		normalColor = a.getColor(5,Color.parseColor("#888888"));
	   selectedIcon = a.getDrawable(1);
	   selectedColor = a.getColor(3,Color.parseColor("#0E85D3"));
	   selectedState = a.getBoolean(2,false);
		a.recycle();
		// Attached to this view, so the layout's iconView and titleView become children and
		// findViewById can find them.
		LayoutInflater.from(context).inflate(R.layout.view_lable_button,this,true);
		iconView = (ImageView) findViewById(R.id.iconView);
		titleView = (TextView) findViewById(R.id.titleView);
		titleView.setText(title);
		// Always starts with the normal look, whatever selectedState says.
		iconView.setImageDrawable(normalIcon);
		titleView.setTextColor(normalColor);
}

 

public boolean getLableSelectedState() {
	return selectedState;
}
/**
 * Stores the flag only; call setLableTitle or touch the view to change what is shown.
 */
public void  setLableSelectedState(boolean state) {
	selectedState = state;
}
public void setLableTitle(CharSequence lableTitle) {
	titleView.setText(lableTitle);
}

	/**
	 * The pressed look lasts from down until up or cancel. Because the view is clickable, super
	 * consumes the events, so the up event arrives.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN){
			updateState(true);
		}else if (event.getAction() == MotionEvent.ACTION_UP){
			updateState(false);
		}else if (event.getAction() == MotionEvent.ACTION_CANCEL){
			updateState(false);
		}
		return super.onTouchEvent(event);
	}

	/**
	 * Swaps both the icon and the title color together. A null drawable from a missing attribute
	 * clears the icon.
	 */
	private void updateState(boolean selected) {
		if (selected){
			iconView.setImageDrawable(selectedIcon);
			titleView.setTextColor(selectedColor);
		}else {
			iconView.setImageDrawable(normalIcon);
			titleView.setTextColor(normalColor);
		}
	 
	}

	    public MyLableView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context,attrs);
	}

}
