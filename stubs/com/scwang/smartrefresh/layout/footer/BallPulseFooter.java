/*
 * Stand-in for the SmartRefreshLayout library (com.scwang.smartrefresh), which the registry does not serve:
 * a footer of three balls, drawn in the normal colour while the list is pulled and in the animating colour
 * (the middle one in the indicator colour) while more rows load.
 */
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import com.scwang.smartrefresh.layout.api.RefreshFooter;

public class BallPulseFooter extends View implements RefreshFooter {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private int indicatorColor = Color.DKGRAY;
    private int normalColor = Color.GRAY;
    private int animatingColor = Color.DKGRAY;
    private boolean loading;

    public BallPulseFooter(Context context) {
        super(context);
        density = context.getResources().getDisplayMetrics().density;
    }

    public BallPulseFooter setIndicatorColor(int color) {
        indicatorColor = color;
        invalidate();
        return this;
    }

    public BallPulseFooter setNormalColor(int color) {
        normalColor = color;
        invalidate();
        return this;
    }

    public BallPulseFooter setAnimatingColor(int color) {
        animatingColor = color;
        invalidate();
        return this;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onLoading(boolean loading) {
        this.loading = loading;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (48 * density), heightMeasureSpec));
    }

    /**
     * The balls are drawn standing still; the library's footer pulses them while loading.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        float radius = 4 * density;
        float gap = 16 * density;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        for (int i = -1; i <= 1; i++) {
            paint.setColor(!loading ? normalColor : i == 0 ? indicatorColor : animatingColor);
            canvas.drawCircle(cx + i * gap, cy, radius, paint);
        }
    }
}
