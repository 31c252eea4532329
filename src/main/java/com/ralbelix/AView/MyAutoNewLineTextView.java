package com.ralbelix.AView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextPaint;
import android.util.AttributeSet;

import com.ralbelix.util.DensityUtils;

import java.util.Arrays;

/**
 * Text view that draws its own lines, breaking at whatever character overflows the width rather
 * than at word boundaries.
 */
public class MyAutoNewLineTextView extends AppCompatTextView {
	
	public MyAutoNewLineTextView(Context context) {
		super(context);
	}
	/**
	 * 
	 * @param text
	 * @param width
	 * @return 每行文本数组
	 */
	private String[] splitLines(String text, Paint paint, float width) {
		int length = text.length();
		// 如果字数少于一行.
		@SuppressWarnings("deprecation")
		float textW = paint.measureText(text);
		if (textW <= width) {
			return new String[] { text }; 
		}

		int start = 0;
		// A slot for each character, each line holding at least one, and one more for the last
		// flush, which is empty when the last character took a line of its own; trimmed to the
		// lines used on return.
		String[] resultIndex = new String[length + 1];
		int len = 0;
		for (int i = start + 1, j = 1; i < length + 1; i++) {
			@SuppressWarnings("deprecation")
			float tempTextW = paint.measureText(text, start, j);
			// When the prefix start..j first exceeds the width, the line is cut before the last
			// character measured, which starts the next line.
			if (tempTextW > width) {
				int end = j - 1 > start ? j - 1 : j;
				resultIndex[len++] = (String) text.subSequence(start, end);//左闭右开区间.
				start = end ;
			}
			// The last pass flushes whatever is left after the final break.
			if (i == length) {
				resultIndex[len++] = (String) text.subSequence(start, j);
			}
			j++;
		}
		return Arrays.copyOf(resultIndex, len);
	}
 
	@Override
	protected void onDraw(Canvas canvas) {
		TextPaint paint = getPaint();
		paint.setColor(getTextColors().getDefaultColor());
		Paint.FontMetrics fontMetrics = paint.getFontMetrics();
		float space = (fontMetrics.descent - fontMetrics.ascent);
		float h = space;
		// Five dp are kept back from the width as a right margin.
		String[] index = splitLines(getText().toString(), paint, getWidth() - 
				DensityUtils.dp2pxFloat(getContext() , 5));
		System.out.printf("line indexs: %s\n" ,Arrays.toString(index));
		for (String line : index) {
			canvas.drawText(line , 0, h, paint);
			// Each next baseline drops by one text height plus the font's leading.
			h =  h + fontMetrics.leading + space;
		}
		
	}
 
 
	public MyAutoNewLineTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
 
	public MyAutoNewLineTextView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}
}
