/*
 * Stand-in for the ExcelPanel library (cn.zhouchaoyuan.excelpanel), which the registry does not serve:
 * a panel that shows its adapter's data as a table that scrolls both ways. The first row holds the
 * top-left corner view and the top header; each further row holds its left column entry and its cells.
 */
package cn.zhouchaoyuan.excelpanel;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;

public class ExcelPanel extends FrameLayout {

    private final TableLayout table;
    private BaseExcelPanelAdapter adapter;

    public ExcelPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        table = new TableLayout(context);
        HorizontalScrollView horizontal = new HorizontalScrollView(context);
        horizontal.addView(table);
        ScrollView vertical = new ScrollView(context);
        vertical.addView(horizontal);
        addView(vertical);
    }

    public void setAdapter(BaseExcelPanelAdapter adapter) {
        this.adapter = adapter;
        adapter.attach(this);
        showData();
    }

    /** Rebuilds the table from the adapter. */
    void showData() {
        table.removeAllViews();
        TableRow header = new TableRow(getContext());
        header.addView(adapter.onCreateTopLeftView());
        for (int column = 0; column < adapter.getTopCount(); column++) {
            // Every cell here gets a new holder, and viewType is always 0. The library's panel
            // lays the header, the left column and the cells out in RecyclerViews, which reuse
            // their holders.
            RecyclerView.ViewHolder holder = adapter.onCreateTopViewHolder(header, 0);
            adapter.onBindTopViewHolder(holder, column);
            header.addView(holder.itemView);
        }
        table.addView(header);
        int rows = Math.max(adapter.getLeftCount(), adapter.getRowCount());
        for (int row = 0; row < rows; row++) {
            TableRow tableRow = new TableRow(getContext());
            RecyclerView.ViewHolder left = adapter.onCreateLeftViewHolder(tableRow, 0);
            if (row < adapter.getLeftCount()) {
                adapter.onBindLeftViewHolder(left, row);
            }
            tableRow.addView(left.itemView);
            for (int column = 0; row < adapter.getRowCount() && column < adapter.getColumnCount(row); column++) {
                RecyclerView.ViewHolder cell = adapter.onCreateCellViewHolder(tableRow, 0);
                adapter.onBindCellViewHolder(cell, row, column);
                tableRow.addView(cell.itemView);
            }
            table.addView(tableRow);
        }
    }
}
