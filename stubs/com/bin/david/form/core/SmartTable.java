/*
 * Stand-in for the SmartTable library (com.bin.david.form), which the registry does not serve:
 * a view that shows a TableData as a grid of text cells: the title, a row of column letters, the column
 * titles, then one row per row object (with its number on the left); fixed columns stay in place while the
 * others scroll sideways. A tap on a cell tells the table data's row click listener.
 */
package com.bin.david.form.core;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.bin.david.form.data.column.Column;
import com.bin.david.form.data.table.TableData;

import java.util.List;

/**
 * Each cell here is a separate TextView, and all of them are built at once. The library's
 * SmartTable draws the whole table on a canvas.
 */
public class SmartTable<T> extends ScrollView {

    /** Row numbers of the header rows given to addRow. */
    private static final int SEQUENCE_ROW = -2;
    private static final int TITLE_ROW = -1;

    private final TableConfig config = new TableConfig();
    private final LinearLayout body;
    private TableData<T> tableData;

    public SmartTable(Context context, AttributeSet attrs) {
        super(context, attrs);
        body = new LinearLayout(context);
        body.setOrientation(LinearLayout.VERTICAL);
        addView(body);
    }

    public TableConfig getConfig() {
        return config;
    }

    /** Shows the given data in place of the last. */
    public void setTableData(TableData<T> tableData) {
        this.tableData = tableData;
        body.removeAllViews();
        if (config.showTableTitle) {
            TextView title = cell(tableData.getTableName(), false);
            title.setGravity(Gravity.CENTER);
            body.addView(title);
        }
        boolean hasFixed = config.showYSequence;
        for (Column column : tableData.getColumns()) {
            hasFixed |= column.isFixed();
        }
        int grid = Math.round(config.contentGridStyle.getWidth());
        TableLayout fixedTable = new TableLayout(getContext());
        fixedTable.setPadding(grid, grid, 0, 0);
        TableLayout movingTable = new TableLayout(getContext());
        movingTable.setPadding(hasFixed ? 0 : grid, grid, 0, 0);
        if (config.showXSequence) {
            addRow(fixedTable, movingTable, SEQUENCE_ROW);
        }
        addRow(fixedTable, movingTable, TITLE_ROW);
        for (int row = 0; row < tableData.getRows().size(); row++) {
            addRow(fixedTable, movingTable, row);
        }
        LinearLayout tables = new LinearLayout(getContext());
        if (hasFixed) {
            fixedTable.setBackgroundColor(config.contentGridStyle.getColor());
            tables.addView(fixedTable);
        }
        movingTable.setBackgroundColor(config.contentGridStyle.getColor());
        HorizontalScrollView scroller = new HorizontalScrollView(getContext());
        scroller.addView(movingTable);
        tables.addView(scroller);
        body.addView(tables);
    }

    private void addRow(TableLayout fixedTable, TableLayout movingTable, final int row) {
        boolean content = row >= 0;
        TableRow fixedRow = new TableRow(getContext());
        TableRow movingRow = new TableRow(getContext());
        if (config.showYSequence) {
            fixedRow.addView(cell(content ? String.valueOf(row + 1) : "", false), cellParams());
        }
        List<Column> columns = tableData.getColumns();
        for (int col = 0; col < columns.size(); col++) {
            final Column column = columns.get(col);
            TextView cell;
            if (row == SEQUENCE_ROW) {
                cell = cell(sequenceName(col), false);
            } else if (row == TITLE_ROW) {
                cell = cell(column.getColumnName(), false);
            } else {
                final T t = tableData.getRows().get(row);
                final int colIndex = col;
                cell = cell(column.format(t), true);
                cell.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (tableData.getOnRowClickListener() != null) {
                            tableData.getOnRowClickListener().onClick(column, t, colIndex, row);
                        }
                    }
                });
            }
            (column.isFixed() ? fixedRow : movingRow).addView(cell, cellParams());
        }
        fixedTable.addView(fixedRow);
        movingTable.addView(movingRow);
    }

    /** A one-line text cell styled as content or as a title. */
    private TextView cell(String text, boolean content) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setSingleLine(true);
        view.setGravity(Gravity.CENTER);
        if (content) {
            config.contentStyle.apply(view);
            config.contentBackground.apply(view);
            view.setPadding(config.horizontalPadding, config.verticalPadding, config.horizontalPadding, config.verticalPadding);
        } else {
            config.columnTitleStyle.apply(view);
            config.columnTitleBackground.apply(view);
            view.setPadding(config.columnTitleHorizontalPadding, config.columnTitleVerticalPadding,
                    config.columnTitleHorizontalPadding, config.columnTitleVerticalPadding);
        }
        return view;
    }

    /** Leaves a grid line right of and below each cell. */
    private TableRow.LayoutParams cellParams() {
        TableRow.LayoutParams params = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,
                TableRow.LayoutParams.MATCH_PARENT);
        int grid = Math.round(config.contentGridStyle.getWidth());
        params.setMargins(0, 0, grid, grid);
        return params;
    }

    /** A, B, ... Z, AA, AB, ... for columns 0, 1, ... */
    private static String sequenceName(int col) {
        String name = "";
        for (int n = col + 1; n > 0; n = (n - 1) / 26) {
            name = (char) ('A' + (n - 1) % 26) + name;
        }
        return name;
    }
}
