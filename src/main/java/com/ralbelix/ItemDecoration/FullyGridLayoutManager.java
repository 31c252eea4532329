/*
 * Grid layout manager that can switch off vertical scrolling and sizes itself from its items.
 * onMeasure adds one item extent for each row (vertical) or column (horizontal), takes the other
 * dimension from the first item, and lets an EXACTLY spec replace the result. The empty
 * onMeasuredWidth and onMeasuredHeight hooks receive the chosen sizes before setMeasuredDimension,
 * so a subclass can observe them.
 */
package com.ralbelix.ItemDecoration;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

public class FullyGridLayoutManager extends GridLayoutManager {

    /**
     * When false, canScrollVertically reports false whatever the orientation or content.
     */
    private boolean scrollEnabled = true;

    public void setScrollEnabled(boolean flag) {
        this.scrollEnabled = flag;
    }

    public FullyGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public boolean canScrollVertically() {
        if (scrollEnabled) {
            return super.canScrollVertically();
        } else {
            return false;
        }
    }

    /**
     * Reused buffer holding width at index 0 and height at index 1, margins included. It keeps its
     * previous values when a measurement fails.
     */
    private int[] itemSize = new int[2];

    /**
     * position only gates the call against the item count. The view measured is always the one for
     * position 0, so every item is given the first item's size.
     */
    private void measureItem(RecyclerView.Recycler recycler, int position, int widthSpec, int heightSpec, int[] result) {
        if (position < getItemCount()) {
            // Any exception is swallowed, leaving result unchanged from the previous call.
            try {
                View view = recycler.getViewForPosition(0);
                if (view != null) {
                    RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) view.getLayoutParams();
                    int childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec,
                            getPaddingLeft() + getPaddingRight(), p.width);
                    int childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec,
                            getPaddingTop() + getPaddingBottom(), p.height);
                    view.measure(childWidthSpec, childHeightSpec);
                    result[0] = view.getMeasuredWidth() + p.leftMargin + p.rightMargin;
                    result[1] = view.getMeasuredHeight() + p.bottomMargin + p.topMargin;
                    // Hands the measured view back to the recycler so layout can reuse it.
                    recycler.recycleView(view);
                }
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        final int widthMode = View.MeasureSpec.getMode(widthSpec);
        final int heightMode = View.MeasureSpec.getMode(heightSpec);
        final int widthSize = View.MeasureSpec.getSize(widthSpec);
        final int heightSize = View.MeasureSpec.getSize(heightSpec);
        int width = 0;
        int height = 0;
        int sumWidth = widthSize;
        int sumHeight = heightSize;
        int count = getItemCount();
        int span = getSpanCount();

        for (int i = 0; i < count; i++) {
            // Both specs use mode UNSPECIFIED with the loop index as their size.
            measureItem(recycler, i, View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED), itemSize);
            if (getOrientation() == HORIZONTAL) {
                // A new column starts at every span-th item, e.g. 7 items with span 3 add widths
                // at i = 0, 3 and 6, giving three columns.
                if (i % span == 0) {
                    width = width + itemSize[0];
                }
                if (i == 0) {
                    height = itemSize[1];
                }
            } else {
                // The same rule applies to rows, e.g. 5 items, span 2 and 100px rows add heights
                // at i = 0, 2 and 4, for a height of 300.
                if (i % span == 0) {
                    height = height + itemSize[1];
                }
                if (i == 0) {
                    width = itemSize[0];
                }
            }
        }

        // EXACTLY takes the spec size and falls through to AT_MOST's break. AT_MOST and
        // UNSPECIFIED keep the summed width, even when it exceeds an AT_MOST limit.
        switch (widthMode) {
            case View.MeasureSpec.EXACTLY:
                width = sumWidth;
            case View.MeasureSpec.AT_MOST:
                break;
            case View.MeasureSpec.UNSPECIFIED:

        }

        // Same rule for height: only EXACTLY replaces the summed value.
        switch (heightMode) {
            case View.MeasureSpec.EXACTLY:
                height = sumHeight;
            case View.MeasureSpec.AT_MOST:
            case View.MeasureSpec.UNSPECIFIED:
                break;
            default:
                break;
        }

        // Hooks receive the final values before they are applied.
        onMeasuredHeight(height);
        onMeasuredWidth(width);
        setMeasuredDimension(width, height);
    }

    public void onMeasuredWidth(int width) {

    }

    public void onMeasuredHeight(int height) {

    }
}
