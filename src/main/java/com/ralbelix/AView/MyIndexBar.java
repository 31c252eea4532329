/*
 * A vertical index bar that draws each character of letters in an equal slot and maps a touch's y
 * position to one of them. Touch handling updates currentIndex, tells the listener and shows the
 * optional popup TextView and overlay view when a new valid letter is touched. On release or
 * cancel it clears the index and hides both. onSizeChanged must run before touches or drawing mean
 * anything, since height, the usable height inside the padding, drives both the hit test and the
 * layout.
 */
package com.ralbelix.AView;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.ralbelix.R;

@SuppressWarnings("unused")
public class MyIndexBar extends View {

    private OnLetterChangedListener listener;

    /**
     * Both colors start out equal, so the touched letter only looks different when a selected
     * color is set in attributes.
     */
    int normalColor = 0xff666666;
    int selectedColor = 0xff666666;
    Drawable selectedBackground;
    Drawable normalBackground;
    /**
     * Pixel size from the dimension attribute, used in portrait. In landscape, initAttributes
     * applies the fixed defaultTextSize instead.
     */
    float textSize = 30;
    float defaultTextSize = 20;
    boolean boldText = false;
    boolean centerText = true;

    private TextView textDialog;
    private View keepOutView;

    /**
     * Each character is one index entry, so the default bar has 27 slots.
     */
    private String letters = "ABCDEFGHIJKLMNOPQRSTUVWXYZ#";
    private Paint paint;
    /**
     * Set in onSizeChanged. height excludes top and bottom padding; width is the full view width.
     */
    private int width;
    private int height;

    public MyIndexBar(Context context) {
        super(context);
        initAttributes(context, null);
    }

    public MyIndexBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public MyIndexBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    /**
     * With null attrs the field defaults are kept. Orientation is read only here, so a later
     * rotation does not change the text size unless the view is created again.
     */
    private void initAttributes(Context context, AttributeSet attrs) {

        if (context != null && attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MyIndexBar, 0, 0);
            textSize       = a.getDimension(3, textSize);
            normalColor    = a.getColor(2, normalColor);
            selectedColor  = a.getColor(5, selectedColor);
            // There is no default, so selectedBackground stays null when the attribute is missing.
            // Setting that background on touch then clears the view's background.
            selectedBackground = a.getDrawable(4);
            boldText       = a.getBoolean(0, boldText);
            centerText     = a.getBoolean(1, centerText);
            a.recycle();
        }

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTypeface(boldText ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);

        if (isPortrait(context)) {
            paint.setTextSize(textSize);
        }else{
            paint.setTextSize(defaultTextSize);
        }
        paint.setAntiAlias(true);

        // Being clickable makes the view consume the whole gesture, so it keeps getting move and
        // up events after the first touch.
        setClickable(true);
        normalBackground = getBackground();
    }

    public boolean isPortrait(Context context){
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    public interface OnLetterChangedListener {
        void onLetterChanged(String letter, int position);
    }

    public void setOnLetterChangedListener(OnLetterChangedListener l) {
        this.listener = l;
    }

    /**
     * -1 means no letter is touched; otherwise this is an index into letters.
     */
    private int currentIndex = -1;

    public void setTextDialog(TextView textDiaog) {
        this.textDialog = textDiaog;
    }

    @TargetApi(16)
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        final float y = event.getY();
        final int oldIndex = this.currentIndex;
        // Float division of the offset by height, scaled by the letter count. Example: padding top
        // 0, height 540, 27 letters and y = 110 give 110/540*27 = 5.5, truncated to 5, which is
        // "F". Points above the padding, or at or below its bottom edge, give -1.
        final int newIndex = (y < getPaddingTop() || y >= height + getPaddingTop())
                ? -1 : (int) ((y - getPaddingTop()) / height * letters.length());

        this.currentIndex = newIndex;
        // Up and cancel override the computed index with -1, so releasing never fires the
        // listener. Only these two actions hide the popup and restore the background; sliding out
        // of range sets -1 but leaves them shown.
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                currentIndex = -1;
                if (textDialog != null) textDialog.setVisibility(View.INVISIBLE);
                if (keepOutView != null) keepOutView.setVisibility(View.INVISIBLE);
                setBackground(normalBackground);

        }

        // Fires only when the finger reaches a different valid letter, so moving within one slot
        // does not call the listener again.
        if (oldIndex != currentIndex && currentIndex != -1) {
            if (listener != null)
                listener.onLetterChanged(letters.substring(currentIndex , currentIndex +1),
                        currentIndex);
            if (textDialog != null) {
                textDialog.setText(letters.substring(currentIndex , currentIndex + 1));
                textDialog.setVisibility(View.VISIBLE);
            }
            if(keepOutView != null) keepOutView.setVisibility(View.VISIBLE);
            // setBackground needs API 16, hence the TargetApi annotation on this method.
            setBackground(selectedBackground);
        }

        invalidate();

        // Returns whatever super returns. Because the view is clickable, that consumes the
        // gesture.
        return super.dispatchTouchEvent(event);
    }

    /**
     * Letters are drawn top to bottom. Letter i has its baseline at (i+1) times the integer slot
     * height, plus the top padding. With height 540 and 27 letters each slot is 20 px, so the
     * first baseline is 20.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        int len = letters.length();
        for (int i = 0; i < len; i++) {
            String s = letters.substring(i, i + 1);
            float w = paint.measureText(s);
            paint.setColor(i == currentIndex ? selectedColor : normalColor);
            // Centered text uses the whole view width. Otherwise the letter is centered in a
            // column textSize wide that starts at the left padding.
            canvas.drawText(s,
                    centerText ? (width - w) / 2.0f : getPaddingLeft() + (textSize - w) / 2.0f,
                    (i + 1) * (height / letters.length()) + getPaddingTop(),
                    paint);
        }
        super.onDraw(canvas);
    }

    /**
     * Runs on every resize, so the hit test and drawing follow the new size.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        height = h - getPaddingTop() - getPaddingBottom();
        width = w;
    }

    public void setKeepOutView(View keepOutView) {
        this.keepOutView = keepOutView;
    }

    /**
     * Touch mapping uses the new string at once, but nothing requests a redraw, so the bar shows
     * it on the next draw.
     */
    public void setLetters(String letters) {
        this.letters = letters;
    }

}
