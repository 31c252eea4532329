package com.ralbelix.Adapters.IndustrySj;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralbelix.R;

import cn.zhouchaoyuan.excelpanel.BaseExcelPanelAdapter;

import java.util.List;

/**
 * Table adapter for the excel panel: cells, the header row and the left column each have their own
 * holder and layout, and a corner view shows the title.
 */
public class ExcelTableAdapter extends BaseExcelPanelAdapter {

    private TextView titleView;
    private Context context;
    private String title;

    public ExcelTableAdapter(Context c) {
        super(c);
        context = c;
    }

    private class CellViewHolder extends RecyclerView.ViewHolder {
        public final TextView textView;

        public CellViewHolder(View itemView) {
            super(itemView);
            textView = (TextView) itemView.findViewById(R.id.excel_cell_text);
        }
    }

    /**
     * Binds one cell; row and column index the nested cell list cellData, and views of any other holder
     * type are left unchanged.
     */
    @Override
    public void onBindCellViewHolder(RecyclerView.ViewHolder holder, int row, int column) {
        if (holder instanceof CellViewHolder){
            String str=cellData.get(row).get(column);
            ((CellViewHolder) holder).textView.setText(str);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateCellViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.item_excel_cell,parent,false);
        return new CellViewHolder(view);
    }

    private class HeaderViewHolder extends RecyclerView.ViewHolder {
        public final TextView textView;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            textView = (TextView) itemView.findViewById(R.id.excel_top_header_text);
        }
    }

    /**
     * Creates a header holder; the view type is ignored.
     */
    @Override
    public RecyclerView.ViewHolder onCreateTopViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.item_excel_top_header,parent,false);
        return new HeaderViewHolder(view);
    }
    /**
     * Binds a left-column label from leftData; only LeftColumnViewHolder instances are filled.
     */
    @Override
    public void onBindLeftViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof LeftColumnViewHolder) {
            String text = leftData.get(position);
            ((LeftColumnViewHolder) holder).textView.setText(text);
        }
    }
    /**
     * Binds a column header from topData; after setAllData the corner entry is already removed,
     * so position 0 is the first real column.
     */
    @Override
    public void onBindTopViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HeaderViewHolder){
            String headerName=topData.get(position);
            ((HeaderViewHolder) holder).textView.setText(headerName);
        }
    }
    private class LeftColumnViewHolder extends RecyclerView.ViewHolder {
        public final TextView textView;

        public LeftColumnViewHolder(View itemView) {
            super(itemView);
            textView = (TextView) itemView.findViewById(R.id.txt_id);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateLeftViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.item_excel_left_header,parent,false);
        return new LeftColumnViewHolder(view);
    }

    /**
     * headerRow must have at least one entry, or get(0) throws; its first item must be a String,
     * as it is cast.
     */
    @Override
    public void setAllData(List leftColumn, List headerRow, List cells) {
        // The first header entry is the corner title; the rest are the column headers
        title = (String) headerRow.get(0);
        // subList is a view backed by the caller's list, so that list must not change structurally
        // while this view is in use.
        headerRow = headerRow.subList(1, headerRow.size());
        // The title view may not exist yet; in that case onCreateTopLeftView() applies the stored title when the
        // view is created.
        if (titleView != null) {
            titleView.setText(title);
        }
        super.setAllData(leftColumn, headerRow, cells);
    }

    @Override
    public View onCreateTopLeftView() {
        // The corner view is inflated with no parent, so layout params from its root are not
        // applied here.
        View view = LayoutInflater.from(context).inflate(R.layout.item_excel_corner,null,false);
        titleView = (TextView) view.findViewById(R.id.row_name_text);
        // The title may still be null if no data has been set yet, which leaves the view empty.
        titleView.setText(title);
        return view;
    }
}
