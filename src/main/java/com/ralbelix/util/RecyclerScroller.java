/*
 * Scrolls a RecyclerView toward an adapter position, choosing among three moves by comparing it
 * with the layout positions of the first and last attached children. A target past the last child
 * is stored in static state. A shared listener then reruns this method once scrolling goes idle,
 * so an item that has come into view gets aligned to the top.
 */
package com.ralbelix.util;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class RecyclerScroller {
    private static RecyclerView.OnScrollListener scrollListener = null;
    private static int targetPosition;
    private static boolean scrollPending = false;

    public static void scrollToPosition(final RecyclerView mRecyclerView, int pPosition) {
        View firstChild = mRecyclerView.getChildAt(0);
        final int firstItemPosition = mRecyclerView.getChildLayoutPosition(firstChild);
        final View lastChild = mRecyclerView.getChildAt(mRecyclerView.getChildCount() - 1);
        final int lastItemPosition = mRecyclerView.getChildLayoutPosition(lastChild);
        if (pPosition < firstItemPosition) {
            mRecyclerView.smoothScrollToPosition(pPosition);
        } else if (pPosition <= lastItemPosition) {
            // Child indices follow layout positions here. With the first child at 10 and a target
            // of 12, this picks child 2, and scrolling by that child's top lifts it to the top
            // edge.
            int movePosition = pPosition - firstItemPosition;
            if (movePosition >= 0 && movePosition < mRecyclerView.getChildCount()) {
                View newChild = mRecyclerView.getChildAt(movePosition);
                mRecyclerView.smoothScrollBy(0, newChild.getTop());
            }
        } else {
            mRecyclerView.smoothScrollToPosition(pPosition);
            // The target and the flag are static, so one pending target is shared by every
            // RecyclerView, and a later call overwrites an earlier one.
            targetPosition = pPosition;
            scrollPending = true;
        }
        // The listener is created once and attached to each RecyclerView passed in; it retargets
        // the view that reported the idle state.
        if (scrollListener == null) {
            scrollListener = new RecyclerView.OnScrollListener() {
                @Override // android.support.v7.widget.RecyclerView.OnScrollListener
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    if (RecyclerScroller.scrollPending && newState == 0) {
                        RecyclerScroller.scrollPending = false;
                        RecyclerScroller.scrollToPosition(recyclerView, RecyclerScroller.targetPosition);
                    }
                }
            };
        }
        // Removing before adding keeps repeated calls from stacking copies of the same listener on
        // one view.
        mRecyclerView.removeOnScrollListener(scrollListener);
        mRecyclerView.addOnScrollListener(scrollListener);
    }
}
