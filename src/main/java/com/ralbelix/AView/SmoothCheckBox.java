/*
 * Two fields drive the view: checked is the logical state and progress is the drawn state.
 * setWListenerCheck is the single place that changes both. It jumps progress to 0 or 1, or
 * animates it there from its current value. setChecked wraps it and calls the listener only when
 * the state really changed. A tap goes through toggle, so user clicks always animate and notify,
 * while setChecked(boolean) changes the state at once. onDraw works only from progress and
 * checked.
 */
package com.ralbelix.AView;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;

import com.ralbelix.R;

/**
 * Round check box: a tap toggles it; checked it is a filled circle with a white tick, unchecked a
 * grey ring. It carries a name (a label for the option it stands for), set by code or by scb_name.
 */
public class SmoothCheckBox extends View implements Checkable {

    public interface OnCheckedChangeListener {
        void onCheckedChanged(SmoothCheckBox checkBox, boolean isChecked);
    }

    private static final int CHECKED_COLOR = Color.parseColor("#0E85D3");
    private static final int UNCHECKED_COLOR = Color.parseColor("#DFDFDF");

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path tick = new Path();
    private boolean checked;
    private float progress; // 0 unchecked .. 1 checked, drawn
    private String name;
    private OnCheckedChangeListener listener;

    public SmoothCheckBox(Context context) {
        this(context, null);
    }

    public SmoothCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        // getString returns null when scb_name is not set, so getName can return null.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SmoothCheckBox);
        name = a.getString(R.styleable.SmoothCheckBox_scb_name);
        a.recycle();
        setClickable(true);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggle();
            }
        });
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener l) {
        this.listener = l;
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!checked, true);
    }

    @Override
    public void setChecked(boolean checked) {
        setChecked(checked, false);
    }

    /** Sets the state, animated or at once, and tells the listener when it changed. */
    public void setChecked(boolean checked, boolean animate) {
        // The change is worked out before the state is written; afterwards both values would match
        // and the listener would never fire.
        boolean changed = this.checked != checked;
        setWListenerCheck(checked, animate);
        if (changed && listener != null) {
            listener.onCheckedChanged(this, checked);
        }
    }

    /** Sets the state without telling the listener. */
    public void setWListenerCheck(boolean checked) {
        setWListenerCheck(checked, false);
    }

    private void setWListenerCheck(boolean checked, boolean animate) {
        this.checked = checked;
        float target = checked ? 1f : 0f;
        if (animate) {
            // The animation starts from the current progress, so toggling again partway through
            // runs back from where the drawing stands rather than jumping to 0 or 1.
            ValueAnimator animator = ValueAnimator.ofFloat(progress, target).setDuration(200);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    progress = (Float) animation.getAnimatedValue();
                    invalidate();
                }
            });
            animator.start();
        } else {
            progress = target;
            invalidate();
        }
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The default size is 25dp; resolveSize keeps an exact size from the parent and caps the
        // default at an AT_MOST limit.
        int size = (int) (25 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // One pixel less than half the smaller side keeps the anti-aliased edge inside the view.
        float r = Math.min(cx, cy) - 1;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(UNCHECKED_COLOR);
        canvas.drawCircle(cx, cy, r, paint);
        paint.setColor(Color.WHITE);
        // The white disc covers all but the outer 15% of the grey disc, leaving a ring. It shrinks
        // as progress rises: 0.85r at 0, 0.425r at 0.5, and nothing at 1.
        canvas.drawCircle(cx, cy, r * 0.85f * (1 - progress), paint);
        if (progress > 0) {
            paint.setColor(CHECKED_COLOR);
            // The blue disc grows from the centre; at progress 0.5 its radius 0.5r already covers
            // the 0.425r white disc.
            canvas.drawCircle(cx, cy, r * progress, paint);
        }
        // The tick is drawn only once the animation has reached exactly 1, which ValueAnimator
        // gives as the end value of its last frame, so it never appears while the fill is still
        // growing.
        if (checked && progress == 1f) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(r / 5);
            paint.setColor(Color.WHITE);
            tick.reset();
            // The tick runs from the left middle down to just below the centre, then up to the
            // upper right. Its stroke is r/5 wide.
            tick.moveTo(cx - r * 0.45f, cy);
            tick.lineTo(cx - r * 0.1f, cy + r * 0.35f);
            tick.lineTo(cx + r * 0.45f, cy - r * 0.3f);
            canvas.drawPath(tick, paint);
        }
    }
}
