package com.ralbelix.UItemStyle;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    // 布局类型
    private static final int HORIZONTAL_LIST = 0;
    private static final int VERTICAL_LIST = 1;
    private static final int STAGGERED_LIST = 2;

    private int space;

    private int layoutType;

    // 网格布局时，排列的列的个数
    private int spanCount;

    private int headerCount;

    private boolean reverse;

    /**
     * @param space 间隔
     * @param layoutType 布局类型：0 线性，1 网格，2 瀑布流
     */
    public SpaceItemDecoration(int space, int layoutType) {
        this.space = space;
        this.layoutType = layoutType;
    }

    /**
     * 设置线性排布项间隔
     * @param outRect 边界
     * @param view 子item View
     * @param parent RecyclerView
     */
    private void setLinearOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.left = space;
        outRect.right = space;
        outRect.bottom = space;
        // Add top margin only for the first item to avoid double space between items
        if(parent.getChildLayoutPosition(view) == 0){
            outRect.top = space;
        } else {
            outRect.top = 0;
        }

    }

    private void setGridOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int pos = parent.getChildAdapterPosition(view)-headerCount;
        // Skips only the item at adapter position 0, and only when headers exist; any further
        // headers are laid out like normal cells.
        if(headerCount!=0&&pos==-headerCount)return;
        // Example with space=12 and spanCount=3, not reversed: columns 0, 1 and 2 get left/right
        // 0/8, 4/4 and 8/0. Each cell gives up 8 in total, and every inner gap adds up to 12.
        int column = pos % spanCount; // 当前列 pos%spanCount等于第x(从0开始)列
        // Reversed, the same numbers give left/right 12/4, 8/8 and 4/12, so the outer edges also
        // receive the full space.
        if(reverse){
            outRect.left = space - column * space / spanCount; // 左边距离 = 间距 - column * ((1f / 列数频) * 间距)
            outRect.right = (column + 1) * space / spanCount; // 右边距离 = (column+1) * ((1f / 列数频) * 间距)
            if (pos < spanCount) {
                outRect.top = space; // 首行添加上边距
            }
            outRect.bottom=space;
        }
        else {
            outRect.left = column * space / spanCount; // 左边距离 = column * ((1f / 列数频) * 间距)
            outRect.right = space - (column + 1) * space / spanCount; // 右边距离 = 间距 - (column+1) * ((1f / 列数频) * 间距)
            if (pos >= spanCount) {
                outRect.top = space; // 不是首行添加上边距
            }
        }

    }


    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Any other layoutType leaves outRect unchanged, so the item gets no spacing.
        switch (layoutType) {
            case HORIZONTAL_LIST://线性
                setLinearOffsets(outRect, view, parent, state);
                break;
            case VERTICAL_LIST://网格
                // spanCount is re-read on every call so it follows the current layout manager. The
                // cast throws if the RecyclerView uses a different manager type.
                spanCount =((GridLayoutManager)parent.getLayoutManager()).getSpanCount();
                setGridOffsets(outRect, view, parent, state);
                break;
            case STAGGERED_LIST://瀑布流
                spanCount =((StaggeredGridLayoutManager)parent.getLayoutManager()).getSpanCount();
                setGridOffsets(outRect, view, parent, state);
                break;
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);

    }
}
