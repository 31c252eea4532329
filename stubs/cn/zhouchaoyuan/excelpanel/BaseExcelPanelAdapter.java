/*
 * Stand-in for the ExcelPanel library (cn.zhouchaoyuan.excelpanel), which the registry does not serve:
 * the adapter of an ExcelPanel. It holds the top header, the left column and the cells, and its subclass
 * makes and fills a view holder for each of them and the top-left corner view.
 */
package cn.zhouchaoyuan.excelpanel;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseExcelPanelAdapter {

    protected List<String> topData = new ArrayList<>();
    protected List<String> leftData = new ArrayList<>();
    protected List<? extends List<String>> cellData = new ArrayList<>();
    private ExcelPanel panel;

    public BaseExcelPanelAdapter(Context context) {
    }

    public abstract RecyclerView.ViewHolder onCreateCellViewHolder(ViewGroup parent, int viewType);

    /** Fills the cell at row (index into the cells) and column (index into that row). */
    public abstract void onBindCellViewHolder(RecyclerView.ViewHolder holder, int row, int column);

    public abstract RecyclerView.ViewHolder onCreateTopViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindTopViewHolder(RecyclerView.ViewHolder holder, int position);

    public abstract RecyclerView.ViewHolder onCreateLeftViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindLeftViewHolder(RecyclerView.ViewHolder holder, int position);

    public abstract View onCreateTopLeftView();

    /** Sets the left column, the top header and the rows of cells, and shows them. */
    public void setAllData(List<String> leftData, List<String> topData, List<? extends List<String>> cellData) {
        this.leftData = leftData;
        this.topData = topData;
        this.cellData = cellData;
        notifyDataSetChanged();
    }

    /** Shows the data again, after the lists changed. */
    public void notifyDataSetChanged() {
        if (panel != null) {
            panel.showData();
        }
    }

    void attach(ExcelPanel panel) {
        this.panel = panel;
    }

    int getTopCount() {
        return topData.size();
    }

    int getLeftCount() {
        return leftData.size();
    }

    int getRowCount() {
        return cellData.size();
    }

    int getColumnCount(int row) {
        return cellData.get(row).size();
    }
}
