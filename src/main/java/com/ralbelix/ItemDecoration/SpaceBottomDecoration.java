/*
 * Applies one fixed offset, given in pixels at construction, below every item including the last;
 * only the bottom of outRect is set.
 */
package com.ralbelix.ItemDecoration;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Leaves a gap of the given pixels below each item.
 */
public class SpaceBottomDecoration extends RecyclerView.ItemDecoration {
    private final int space;

    public SpaceBottomDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.bottom = space;
    }
}
