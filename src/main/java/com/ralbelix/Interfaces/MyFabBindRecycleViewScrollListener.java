/*
 * Hides a floating action button after a RecyclerView scrolls down past the touch slop and shows
 * it again after it scrolls up past it. fabVisible and scrollDistance persist across onScrolled
 * calls, so each list needs its own listener instance.
 */
package com.ralbelix.Interfaces;

import android.support.v7.widget.RecyclerView;
import android.view.ViewConfiguration;

import com.github.clans.fab.FloatingActionButton;

public class MyFabBindRecycleViewScrollListener extends RecyclerView.OnScrollListener {
        private boolean fabVisible = true;
        /**
         * Sums dy only in the direction that would change the button's state, and is reset to 0 on
         * each toggle.
         */
        private int scrollDistance;
        private FloatingActionButton fab;

        public MyFabBindRecycleViewScrollListener(FloatingActionButton fab) {
            this.fab = fab;
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // The threshold is checked before the current dy is added, so the toggle happens on
            // the callback after the sum crosses it.
            if (scrollDistance < -ViewConfiguration.getTouchSlop() && !fabVisible) {
                // scrolled back up far enough: bring the button back
                if (fab != null) {
                    fab.show(true);
                }
                scrollDistance = 0;
                fabVisible = true;
            } else if (scrollDistance > ViewConfiguration.getTouchSlop() && fabVisible) {
                // scrolled down far enough: put the button away
                if (fab != null) {
                    fab.hide(true);
                }
                scrollDistance = 0;
                fabVisible = false;
            }

            // With touch slop 8 and the button visible, dy 5 then dy 5 bring the sum to 10, and
            // the third callback hides the button.
            if ((dy > 0 && fabVisible) || (dy < 0 && !fabVisible)) {
                scrollDistance += dy;
            }
        }

   }
