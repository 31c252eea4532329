/*
 * A segmented control built from 2 to 5 ToggleButtons in a row. init reads their labels and text
 * size from styled attributes and lays them out inside a padded LinearLayout with equal weights.
 * Each button's id is its index. onClick uses that id to check one button, uncheck the others and
 * report the index to the optional listener.
 */
package com.ralbelix.AView;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ToggleButton;

import com.ralbelix.R;
import com.ralbelix.util.DensityUtils;

public class MyGroupButton extends FrameLayout implements View.OnClickListener{

	@Override
	public void onClick(View v) {
		// Matches on view id, which init sets to the button's index. Clicking button 2 checks it,
		// unchecks the rest and calls onItemChecked(2).
		for (int i = 0; i < buttons.length; i++) {
			if (v.getId() != buttons[i].getId()) {  
				buttons[i].setChecked(false);  
			}else {              	  
				buttons[i].setChecked(true);  
				if(listener != null) listener.onItemChecked(i);
			}
		}    
	}

	/**
	 * index must be in 0..count-1 or the array access throws. Routing through onClick unchecks the
	 * other buttons and notifies the listener, just as a tap would.
	 */
	public void setItemChecked(int index) {
		buttons[index].setChecked(true);
		this.onClick(buttons[index]);
	}

	public interface OnGroupItemCheckedListener{
		void onItemChecked(int index);
	}
	
	public void setOnGroupItemCheckedListener(OnGroupItemCheckedListener listener) {
		this.listener = listener;
	}

	private OnGroupItemCheckedListener listener;
	private ToggleButton[] buttons;
	private CharSequence[] texts;
	private int textSize;
	private int count = 2;

	@SuppressLint("ResourceType")
	private void init(Context context, AttributeSet attrs) {

		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MyGroupButton);

		// Attributes are read by position in the styleable array, so these indices depend on the
		// order of R.styleable.MyGroupButton.
		texts = a.getTextArray(0);

		// The default is 14. The value goes to setTextSize, which takes it in sp.
		textSize = a.getInteger(1, 14);
		a.recycle();

		// Without a text array there is nothing to label the buttons, so construction fails with
		// an exception.
		if (texts == null) {
			throw new NullPointerException();
		} else {
			count = texts.length;
		}

		// Only 2 to 5 segments are accepted. With 3 texts, count is 3 and the buttons get the
		// left, center and right backgrounds.
		if (count > 5 || count < 2) {
			throw new UnsupportedOperationException();
		}

		int padding = DensityUtils.dp2px(context, 1);

		LinearLayout container = new LinearLayout(context);
		container.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		container.setPadding(padding, padding, padding, padding);
		container.setBackgroundResource(R.drawable.segment_bg);
		container.setOrientation(LinearLayout.HORIZONTAL);
		addView(container);

		// A single LayoutParams object is shared by every button, so all of them get weight 1 and
		// share the row width equally.
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
		//宽度按权重平分, 高度 wrap_content
				0,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.weight = 1;

		buttons = new ToggleButton[count];
		for (int i = 0; i < buttons.length; i++) {

			buttons[i] = new ToggleButton(context);  
			buttons[i].setLayoutParams(layoutParams);  
			buttons[i].setTextOn(texts[i]);  
			buttons[i].setTextOff(texts[i]);  
			buttons[i].setTextSize(textSize);
			// The id is the array index, and onClick relies on this to find which button was
			// pressed.
			buttons[i].setId(i);  
			buttons[i].setTextColor(context.getResources().getColorStateList(R.drawable.segment_tv)); 

			// The first button gets the left shape and the last the right shape. With only two
			// buttons, none gets the center shape.
			if (i == 0) {
				buttons[i].setBackgroundResource(R.drawable.segment_left);
			} else if (i == count - 1) {
				buttons[i].setBackgroundResource(R.drawable.segment_right);
			} else {
				buttons[i].setBackgroundResource(R.drawable.segment_center);
			}

			buttons[i].setOnClickListener(this);
			buttons[i].setChecked(false);

			container.addView(buttons[i]);
		}

	}

	public MyGroupButton(@NonNull Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	public MyGroupButton(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context, attrs);
	}

}
