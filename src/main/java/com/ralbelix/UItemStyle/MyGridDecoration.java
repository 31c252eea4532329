/*
 * RecyclerView decoration that gives every item a top and left gap of spacing, and also a right
 * gap for some positions. The span count comes from a GridLayoutManager on each call and is kept
 * in a field between calls.
 */
package com.ralbelix.UItemStyle;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class MyGridDecoration extends RecyclerView.ItemDecoration {
    private int spacing;
    private int spanCount;

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if(layoutManager instanceof GridLayoutManager){
            spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
        }
        // With spanCount 3, positions 3 and 6 get the right gap but position 0 does not. While
        // spanCount is still 0, the else branch is taken.
        if(spanCount>0&&parent.getChildLayoutPosition(view)%spanCount==0&&parent.getChildLayoutPosition(view)!=0){
            outRect.set(spacing,spacing,spacing,0);
        }
        else {
            outRect.set(spacing,spacing,0,0);
        }

    }
}
