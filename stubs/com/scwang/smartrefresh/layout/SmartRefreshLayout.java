/*
 * Stand-in for the SmartRefreshLayout library (com.scwang.smartrefresh), which the registry does not serve:
 * a layout around one list. When the list, scrolled to its end, is pulled up (or autoLoadmore() is called),
 * it shows its footer and calls its load-more listener; finishLoadmore hides the footer again.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreater;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;

/**
 * Unlike the library, there is no pull-down refresh or header, and the list does not follow the
 * finger: the footer just appears below it and the list shrinks to make room.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    private static DefaultRefreshFooterCreater footerCreater;

    private final RefreshFooter footer;
    private final int touchSlop;
    private OnLoadmoreListener loadmoreListener;
    private boolean loading;
    private boolean pulling;
    private float downY;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        footer = footerCreater != null ? footerCreater.createRefreshFooter(context, this) : new BallPulseFooter(context);
        footer.getView().setVisibility(GONE);
        addView(footer.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** Sets the maker of the footer of every refresh layout created afterwards. */
    public static void setDefaultRefreshFooterCreater(DefaultRefreshFooterCreater creater) {
        footerCreater = creater;
    }

    @Override
    public void setOnLoadmoreListener(OnLoadmoreListener listener) {
        loadmoreListener = listener;
    }

    /**
     * Starts a load as a pull-up does: shows the footer and calls the listener. Returns false when a load is
     * already running or nobody listens.
     */
    public boolean autoLoadmore() {
        if (loading || loadmoreListener == null) {
            return false;
        }
        loading = true;
        showFooter(true);
        loadmoreListener.onLoadmore(this);
        return true;
    }

    @Override
    public void finishLoadmore() {
        finishLoadmore(true);
    }

    /**
     * success is ignored and the footer is hidden at once, where the library passes the outcome to
     * the footer and animates it away.
     */
    @Override
    public void finishLoadmore(boolean success) {
        loading = false;
        pulling = false;
        footer.getView().setVisibility(GONE);
    }

    private void showFooter(boolean isLoading) {
        footer.onLoading(isLoading);
        footer.getView().setVisibility(VISIBLE);
    }

    /** True when the move from the down point is an upward pull on a list that cannot scroll further down. */
    private boolean isPullUp(float y) {
        if (loading || loadmoreListener == null || downY - y <= touchSlop) {
            return false;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != footer.getView() && child.canScrollVertically(1)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            pulling = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && isPullUp(ev.getY())) {
            pulling = true;
            showFooter(false);
        }
        return pulling;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!pulling && isPullUp(ev.getY())) {
                    pulling = true;
                    showFooter(false);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (pulling || isPullUp(ev.getY())) {
                    pulling = false;
                    autoLoadmore();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (pulling && !loading) {
                    finishLoadmore(false);
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View footerView = footer.getView();
        int footerHeight = 0;
        if (footerView.getVisibility() != GONE) {
            measureChild(footerView, widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            footerHeight = footerView.getMeasuredHeight();
        }
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int contentHeightSpec = heightMode == MeasureSpec.UNSPECIFIED ? heightMeasureSpec
                : MeasureSpec.makeMeasureSpec(Math.max(0, MeasureSpec.getSize(heightMeasureSpec) - footerHeight), heightMode);
        int width = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != footerView && child.getVisibility() != GONE) {
                measureChild(child, widthMeasureSpec, contentHeightSpec);
                width = Math.max(width, child.getMeasuredWidth());
                height = Math.max(height, child.getMeasuredHeight());
            }
        }
        width += getPaddingLeft() + getPaddingRight();
        height += footerHeight + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        View footerView = footer.getView();
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int bottom = b - t - getPaddingBottom();
        int footerTop = footerView.getVisibility() != GONE ? bottom - footerView.getMeasuredHeight() : bottom;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != footerView && child.getVisibility() != GONE) {
                child.layout(left, top, left + child.getMeasuredWidth(), Math.min(top + child.getMeasuredHeight(), footerTop));
            }
        }
        if (footerView.getVisibility() != GONE) {
            footerView.layout(left, footerTop, left + footerView.getMeasuredWidth(), bottom);
        }
    }
}
