/*
 * Measures every adapter item in onMeasure and sums their sizes along the orientation, so a
 * RecyclerView inside a scrolling parent reports its full content size. Items are measured one at
 * a time into the shared itemSize buffer. Views already laid out are measured in place; the others
 * are borrowed from the Recycler and handed back.
 */
package com.ralbelix.ItemDecoration;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * Linear layout manager that measures all its items, so that a list inside a scrolling parent
 * is as tall (or wide) as its content.
 */
public class FullyLinearLayoutManager extends LinearLayoutManager {

    /**
     * Width and height, margins included, of the item measureItem measured last; the buffer is
     * reused for every item.
     */
    private final int[] itemSize = new int[2];

    public FullyLinearLayoutManager(Context context) {
        super(context);
    }

    public FullyLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    private void measureItem(RecyclerView.Recycler recycler, int position, int widthSpec, int heightSpec, int[] result) {
        // an item already on screen is measured as it is: a second holder of it (a header) may not be made
        View shown = findViewByPosition(position);
        View view = shown != null ? shown : recycler.getViewForPosition(position);
        RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) view.getLayoutParams();
        // Padding is passed as space already used, so a MATCH_PARENT item gets the parent's size
        // less the padding.
        int childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec, getPaddingLeft() + getPaddingRight(), p.width);
        int childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec, getPaddingTop() + getPaddingBottom(), p.height);
        view.measure(childWidthSpec, childHeightSpec);
        result[0] = view.getMeasuredWidth() + p.leftMargin + p.rightMargin;
        result[1] = view.getMeasuredHeight() + p.topMargin + p.bottomMargin;
        // Only a view taken from the Recycler is handed back; a view on screen stays where it is.
        if (shown == null) {
            recycler.recycleView(view);
        }
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        int width = 0;
        int height = 0;
        // Only positions known to both the adapter and the current layout state are measured.
        for (int i = 0; i < Math.min(getItemCount(), state.getItemCount()); i++) {
            if (getOrientation() == HORIZONTAL) {
                // In a horizontal list each item gets an unbounded width and so takes its natural
                // width. Widths add up, and the tallest item sets the height.
                measureItem(recycler, i, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), heightSpec, itemSize);
                width += itemSize[0];
                height = Math.max(height, itemSize[1]);
            } else {
                measureItem(recycler, i, widthSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), itemSize);
                height += itemSize[1];
                width = Math.max(width, itemSize[0]);
            }
        }
        // Example: a vertical list with items 40, 50 and 60 px tall and 8 px of padding at top and
        // bottom measures 166 px high, unless its height mode is EXACTLY.
        width += getPaddingLeft() + getPaddingRight();
        height += getPaddingTop() + getPaddingBottom();
        // a given size stays; otherwise the content's size
        if (View.MeasureSpec.getMode(widthSpec) == View.MeasureSpec.EXACTLY) {
            width = View.MeasureSpec.getSize(widthSpec);
        }
        if (View.MeasureSpec.getMode(heightSpec) == View.MeasureSpec.EXACTLY) {
            height = View.MeasureSpec.getSize(heightSpec);
        }
        setMeasuredDimension(width, height);
    }
}
