/*
 * Shows the detail lines of PosGzdmx records as read-only rows. Each row has an id, a name and a
 * unit as plain text, and five numeric values passed through MoneyFormat. The inflater is created
 * lazily from the first parent and cached. There is no click handling or selection.
 */
package com.ralbelix.Adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralbelix.Models.PosGzdmx;
import com.ralbelix.R;
import com.ralbelix.util.MoneyFormat;

import java.util.ArrayList;

public class AdapterPosGzdmx extends RecyclerView.Adapter<AdapterPosGzdmx.GzdmxHolder> {

    /**
     * The list is kept by reference, and its size is the item count.
     */
    private ArrayList<PosGzdmx> items;
    private LayoutInflater inflater;

    public AdapterPosGzdmx(ArrayList<PosGzdmx> items) {
        this.items = items;
    }

    @Override
    public void onBindViewHolder(GzdmxHolder holder, int position) {
        PosGzdmx mx = items.get(position);
        holder.idText.setText(mx.getP_ID());
        holder.nameText.setText(mx.getP_Name());
        holder.unitText.setText(mx.getT_P_Unit());
        // All five numbers, including the quantity, go through MoneyFormat, so the quantity is
        // shown in the same format as the money values.
        holder.priceText.setText(MoneyFormat.format(mx.getDj()));
        holder.discountText.setText(MoneyFormat.format(mx.getDzl()));
        holder.subtotalText.setText(MoneyFormat.format(mx.getZhj()));
        holder.quantityText.setText(MoneyFormat.format(mx.getSl()));
        holder.totalAmountText.setText(MoneyFormat.format(mx.getZje()));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public GzdmxHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The constructor takes no context, so the inflater is built from the first parent and
        // reused.
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }
        View itemView = inflater.inflate(R.layout.layout_pos_gzdmx_recyview_item, parent, false);
        return new GzdmxHolder(itemView);
    }


    public class GzdmxHolder extends RecyclerView.ViewHolder {
        private TextView idText;
        private TextView nameText;
        private TextView unitText;
        private TextView priceText;
        private TextView discountText;
        private TextView subtotalText;
        private TextView quantityText;
        private TextView totalAmountText;

        public GzdmxHolder(View itemView) {
            super(itemView);
            idText = (TextView) itemView.findViewById(R.id.tv_goods_id);
            nameText = (TextView) itemView.findViewById(R.id.tv_goods_name);
            unitText = (TextView) itemView.findViewById(R.id.tv_delivery_date_good_pos_gzdmx_recview_item);
            priceText = (TextView) itemView.findViewById(R.id.tv_price_good_pos_gzdmx_recview_item);
            discountText = (TextView) itemView.findViewById(R.id.tv_discount_good_pos_gzdmx_recview_item);
            subtotalText = (TextView) itemView.findViewById(R.id.tv_subtotal_good_pos_gzdmx_recview_item);
            quantityText = (TextView) itemView.findViewById(R.id.tv_quantity_good_pos_gzdmx_recview_item);
            // The total uses the same view id, row_amount_text, as the amount in AdapterPosGzd's
            // row layout.
            totalAmountText = (TextView) itemView.findViewById(R.id.row_amount_text);
        }
    }
}
