/*
 * A FrameLayout navigation button that inflates an icon and a title and reads its icons, colors,
 * title and start state from styled attributes. updateState applies the selected or normal look,
 * and setNavSelectedState stores the flag and shows it. Outside the layout editor, init must
 * finish before any setter, because the setters use the views it looks up.
 */
package com.ralbelix.AView;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralbelix.R;

@SuppressLint({ "NewApi", "ClickableViewAccessibility" })

public class MyNavButton extends FrameLayout {

	private ImageView iconView;
	private TextView titleView;
	private Drawable normalIcon;
	private Drawable selectedIcon;
	private boolean selectedState;
	private int selectedTextColor;
	private int normalTextColor;
	public boolean getNavSelectedState() {
		return selectedState;
	}
	// Keeps the stored flag and the displayed look in step.
	@SuppressLint("ClickableViewAccessibility")
	public void  setNavSelectedState(boolean state) {
		selectedState = state;
		updateState(state);
	}
	public void setNavTitle(CharSequence navTitle) {
		titleView.setText(navTitle);
	}
	// Only the normal color changes. The title shows it at once, even when the selected look is
	// showing, and the selected color is left as it is.
	public void setNavTitleColor(int color) {
		normalTextColor = color;
		titleView.setTextColor(color);
	}
	private void init(Context context, AttributeSet attrs) {
		this.setFocusable(true);
		this.setClickable(true);
		if (isInEditMode()) {
			TextView textView = new TextView(context);
			textView.setGravity(Gravity.CENTER);
			addView(textView,new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT));
			textView.setText(String.valueOf(getTag()));
			return;
		}
			// Attributes are read by position in R.styleable.MyNavButton, so the indices follow
			// its declared order.
			TypedArray a=getContext().obtainStyledAttributes(attrs,R.styleable.MyNavButton);
		   CharSequence title = a.getText(4);
			normalIcon = a.getDrawable(0);
			normalTextColor = a.getColor(5,Color.parseColor("#888888"));
		   selectedIcon = a.getDrawable(1);
		    selectedTextColor = a.getColor(3,Color.parseColor("#0E85D3"));
		   selectedState = a.getBoolean(2,false);
			a.recycle();
			LayoutInflater.from(context).inflate(R.layout.view_nav_button,this,true);
			iconView = (ImageView) findViewById(R.id.nav_icon);
			titleView = (TextView) findViewById(R.id.nav_title);
			titleView.setText(title);
			// The first look follows the start-state attribute, which defaults to false and so to
			// the normal look.
			updateState(selectedState);
	}
	public MyNavButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context,attrs);
	}
	
	public MyNavButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context,attrs);
	}
	  
	// This super constructor exists only from API 21, which the NewApi suppression on the class
	// covers.
	public MyNavButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
	    super(context, attrs, defStyleAttr, defStyleRes);
		init(context,attrs);
	}
 
	// Shows the selected look on press and the normal look on up or cancel, whatever selectedState
	// holds. Returning false lets the view's own touch handling and clicks carry on.
	OnTouchListener l = new OnTouchListener() {
		
		@SuppressLint("ClickableViewAccessibility")
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			if (event.getAction() == MotionEvent.ACTION_DOWN){
				updateState(true);
			}else if (event.getAction() == MotionEvent.ACTION_UP){
				updateState(false);
			}else if (event.getAction() == MotionEvent.ACTION_CANCEL){
				updateState(false);
			}
			return false;
		}
	};

	// Changes only what is shown; selectedState is left alone.
	private void updateState(boolean selected) {
		if (selected){
			iconView.setImageDrawable(selectedIcon);
			titleView.setTextColor(selectedTextColor);
		}else {
			iconView.setImageDrawable(normalIcon);
			titleView.setTextColor(normalTextColor);
		}
		
	}
}
