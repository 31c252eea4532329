/*
 * Shows PosCxfalx rows in a RecyclerView, each with a goods type name, a sale total and a buy-full
 * amount or count formatted through MoneyFormat, plus an icon that marks the one selected row. A
 * tap stores the row's layout position in selectedPosition, passes that row's item to the click
 * listener and redraws all rows so only the selected one shows its icon. Callers read the choice
 * through getSelectedItem and reset it with clearSelection. Each holder keeps the listener it was
 * given when created, so the listener must be set before rows are first laid out.
 */
package com.ralbelix.Adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralbelix.Models.PosCxfalx;
import com.ralbelix.R;
import com.ralbelix.util.MoneyFormat;

import java.util.ArrayList;

public class AdapterPosMmslCxfalx extends RecyclerView.Adapter<AdapterPosMmslCxfalx.MyHolder> {
    /**
     * -1 means no row is selected; any other value is an index into items set by a row click.
     */
    private int selectedPosition = -1; // 初始化为 -1 表示未选中任何项

    /**
     * Looks the item up by the stored index at call time, so it reflects the list as it is now.
     */
    public PosCxfalx getSelectedItem() {
        if (selectedPosition == -1) {
            return null; // 如果没有选中项，返回 null
        } else {
            return items.get(selectedPosition); // 返回选中项
        }
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        private TextView typeView;
        private TextView saleView;
        private TextView countView;
        private ImageView iconView;
        private OnItemClickListener listener;

        public MyHolder(View itemView,OnItemClickListener listener) {
            super(itemView);
            this.listener=listener;
            typeView= (TextView) itemView.findViewById(R.id.item_posCxfalx_type);
            saleView= (TextView) itemView.findViewById(R.id.item_posCxfalx_sale);
            countView= (TextView) itemView.findViewById(R.id.item_posCxfalx_count);
            iconView= (ImageView) itemView.findViewById(R.id.item_posCxfalx_icon);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener!=null){
                        // Stored before the listener runs, so the listener can already read the
                        // new choice through getSelectedItem.
                        selectedPosition = getLayoutPosition();
                        listener.onItemClick(items.get(selectedPosition));
                        // A full refresh rebinds every row, hiding the icon on the old selection
                        // and showing it on the new one.
                        notifyDataSetChanged();
                    }
                }
            });
        }
        /**
         * INVISIBLE rather than GONE keeps the icon's space, so the row layout does not shift when
         * the selection moves.
         */
        public void setSelected(boolean isSelected) {
            iconView.setVisibility(isSelected ? View.VISIBLE : View.INVISIBLE);
        }
    }
    private ArrayList<PosCxfalx> items;
    private LayoutInflater inflater;
    private Context context;

    public AdapterPosMmslCxfalx(ArrayList<PosCxfalx> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (context==null) {
            context=parent.getContext();
        }
        if (inflater==null) {
            inflater=LayoutInflater.from(context);
        }
        // Passes the adapter's current listener; a listener set later reaches only holders created
        // after that.
        return new MyHolder(inflater.inflate(R.layout.item_pos_cxfalx,parent,false),listener);
    }
    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        PosCxfalx posCxfalx=items.get(position);
        holder.typeView.setText(posCxfalx.getGoodsTypeName());
        holder.saleView.setText(MoneyFormat.format(posCxfalx.getSaleTotal()));
        holder.countView.setText(MoneyFormat.format(posCxfalx.getBuyFullMoneyOrNum()));
        // The icon state is set on every bind, so a recycled holder never keeps a mark from
        // another row.
        holder.setSelected(selectedPosition == position); // 设置选中状态
    }
    private OnItemClickListener listener;
    public interface OnItemClickListener {
        void onItemClick(PosCxfalx fbBean);
    }
    public void setOnItemClickListener(OnItemClickListener listener){
        this.listener=listener;
    }
    public void clearSelection() {
        // Only resets the index; rows keep their icon until the adapter is notified of a change.
        selectedPosition = -1;
    }


}
