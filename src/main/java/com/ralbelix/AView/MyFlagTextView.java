/*
 * A TextView whose paint draws underlined, anti-aliased text; every constructor sets this up
 * through initPaint.
 */
package com.ralbelix.AView;

import android.content.Context;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.TextView;

public class MyFlagTextView extends TextView {

	public MyFlagTextView(Context context) {
		super(context);
		initPaint();
	}

    private void initPaint() {
        // setFlags replaces all of the paint's flags with the underline flag alone. Anti-aliasing
        // has to be turned on after it, or this call would clear it.
        getPaint().setFlags (Paint.UNDERLINE_TEXT_FLAG);//下划线
        getPaint().setAntiAlias(true);//抗锯齿
    }

    public MyFlagTextView(Context context, @Nullable AttributeSet attrs) {
		super(context,attrs);
		initPaint();
	}

	public MyFlagTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initPaint();
	}

}
