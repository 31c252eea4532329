/*
 * Shows the items already ordered as numbered rows with name, remark, unit price with an optional
 * unit suffix, discount, subtotal, quantity, amount and stock, the numbers formatted through
 * MoneyFormat. One highlighted flag switches every row to the bg_et_yb_green background at once
 * and, while set, makes row taps do nothing; highlightAll and clearHighlight flip it and redraw
 * all rows. When the flag is off, a tap passes the row's item to the OnItemClickListener the
 * holder got at creation. getItems and isEmpty expose the backing list itself, so a caller edits
 * it directly and then notifies the adapter.
 */
package com.ralbelix.Adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralbelix.Models.PosYdxm;
import com.ralbelix.R;
import com.ralbelix.util.MoneyFormat;

import java.util.ArrayList;

/**
 * 商品已点项目的适配器
 */
public class AdapterPosYdxm extends RecyclerView.Adapter<AdapterPosYdxm.SpxmHolder> {
    public class SpxmHolder extends RecyclerView.ViewHolder {
        /**
         * Kept so binding can swap the background of the whole row.
         */
        private View rootView;
        private TextView indexView, nameView, quantityView, priceView, amountView, discountView, subtotalView, stockView;
        private OnItemClickListener listener;
        private TextView remarkView;

        public SpxmHolder(View itemView, OnItemClickListener listener) {
            super(itemView);
            this.rootView = itemView;
            this.listener = listener;
            indexView = (TextView) itemView.findViewById(R.id.item_posSpxm_index);
            remarkView = (TextView) itemView.findViewById(R.id.item_posSpxm_remark);
            nameView = (TextView) itemView.findViewById(R.id.item_pos_xzsp_name);
            priceView = (TextView) itemView.findViewById(R.id.item_posSpxm_price);
            discountView = (TextView) itemView.findViewById(R.id.item_posSpxm_discount);
            subtotalView = (TextView) itemView.findViewById(R.id.item_posSpxm_subtotal);
            quantityView = (TextView) itemView.findViewById(R.id.row_quantity_view);
            amountView = (TextView) itemView.findViewById(R.id.item_posSpxm_amount);
            stockView = (TextView) itemView.findViewById(R.id.item_pos_xzsp_stock);
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        // Checked at click time, so taps made while highlighted never reach the
                        // listener.
                        if (!highlighted) {
                            listener.onItemClick(items.get(getLayoutPosition()));
                        }
                    }
                }
            });
        }
    }
    /**
     * One flag shared by all rows, not kept per item; it is public, so code outside the adapter
     * can also read or set it.
     */
    public Boolean highlighted = false;

    /**
     * 高亮全部商品，高亮时条目不响应点击
     */
    public void highlightAll() {
        highlighted = true;
        notifyDataSetChanged();
    }

    /**
     * 清除全部商品的高亮效果
     */
    public void clearHighlight() {
        highlighted = false;
        notifyDataSetChanged();
    }

    private ArrayList<PosYdxm> items;
    private LayoutInflater inflater;
    private Context context;

    public AdapterPosYdxm(ArrayList<PosYdxm> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(SpxmHolder holder, int position) {
        PosYdxm posYdxm = items.get(position);
        // Row numbers are 1-based: position 0 shows 1, position 4 shows 5.
        holder.indexView.setText(String.valueOf(position + 1));
        holder.nameView.setText(posYdxm.getP_Name());
        holder.remarkView.setText(posYdxm.getBz());
        // The unit is appended after a slash only when it is non-empty: price text P with unit kg
        // shows P/kg, while an empty or null unit shows P alone.
        holder.priceView.setText(MoneyFormat.format(posYdxm.getP_RetailPrice()) + (TextUtils.isEmpty(posYdxm.getP_Unit()) ? "" : "/" + posYdxm.getP_Unit()));
        holder.discountView.setText(MoneyFormat.format(posYdxm.getDzl()));
        holder.subtotalView.setText(MoneyFormat.format(posYdxm.getZhj()));
        holder.quantityView.setText(MoneyFormat.format(posYdxm.getSl()));
        holder.amountView.setText(MoneyFormat.format(posYdxm.getZje()));
        holder.stockView.setText(MoneyFormat.format(posYdxm.getPart_SL()));
        // Both branches set a background, so a recycled row never keeps the highlight from an
        // earlier bind.
        if (highlighted) {
            holder.rootView.setBackgroundResource(R.drawable.bg_et_yb_green);
        } else {
            holder.rootView.setBackgroundResource(R.drawable.bg_et);
        }
    }

    @Override
    public SpxmHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (context == null) {
            context = parent.getContext();
        }
        if (inflater == null) {
            inflater = LayoutInflater.from(context);
        }
        return new SpxmHolder(inflater.inflate(R.layout.item_pos_ydxm, parent, false), listener);
    }

    public interface OnItemClickListener {
        void onItemClick(PosYdxm posYdxm);
    }

    private OnItemClickListener listener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Returns the same list the adapter draws from, not a copy.
     */
    public ArrayList<PosYdxm> getItems() {
        return items;
    }

    public boolean isEmpty() {
        return items.isEmpty();
    }
}
