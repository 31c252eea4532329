/*
 * Lists PosSpxx goods for picking: each row shows the code, name, unit, two barcodes, type and
 * brand as the item returns them, and retail price, member price and stock through MoneyFormat. A
 * tap finds the row's item by its current layout position and passes it to the
 * OnItemClickListener. The listener is read when each holder is created, so it must be set before
 * the list is first laid out. The adapter keeps the caller's list by reference, so edits to it
 * show only after the caller notifies the adapter.
 */
package com.ralbelix.Adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralbelix.Models.PosSpxx;
import com.ralbelix.R;
import com.ralbelix.util.MoneyFormat;

import java.util.ArrayList;

/**
 * 选择商品的适配器
 */
public class AdapterPosXzSpxx extends RecyclerView.Adapter<AdapterPosXzSpxx.SpxxHolder> {
    /**
     * Caches the row's eleven text views once, so each rebind only sets their text instead of
     * searching the view tree.
     */
    public class SpxxHolder extends RecyclerView.ViewHolder {
        private OnItemClickListener listener;
        private TextView
                codeView, nameView, unitView, barcodeView, typeView, brandView, retailPriceView, memberPriceView,
                stockView, barcode1View, remarkView;

        public SpxxHolder(View itemView, OnItemClickListener listener) {
            super(itemView);
            this.listener = listener;

            codeView = (TextView) itemView.findViewById(R.id.item_pos_xzsp_code);
            nameView = (TextView) itemView.findViewById(R.id.item_pos_xzsp_name);
            unitView = (TextView) itemView.findViewById(R.id.item_pos_xzsp_unit);
            barcodeView = (TextView) itemView.findViewById(R.id.item_pos_xzsp_barcode);
            typeView = (TextView) itemView.findViewById(R.id.item_pos_xzsp_type);
            brandView = (TextView) itemView.findViewById(R.id.item_pos_xzsp_brand);
            retailPriceView = (TextView) itemView.findViewById(R.id.item_pos_xzsp_retailPrice);
            memberPriceView = (TextView) itemView.findViewById(R.id.item_pos_xzsp_memberPrice);
            stockView = (TextView) itemView.findViewById(R.id.item_pos_xzsp_stock);
            barcode1View = (TextView) itemView.findViewById(R.id.item_pos_xzsp_barcode1);
            remarkView = (TextView) itemView.findViewById(R.id.item_pos_xzsp_remark);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        // The layout position is the one the user saw drawn, so the reported item
                        // matches the tapped row.
                        listener.onItemClick(items.get(getLayoutPosition()));
                    }
                }
            });
        }
    }

    private ArrayList<PosSpxx> items;
    private LayoutInflater inflater;
    private Context context;

    public AdapterPosXzSpxx(ArrayList<PosSpxx> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(SpxxHolder holder, int position) {
        PosSpxx spxx = items.get(position);
        holder.codeView.setText(spxx.getP_ID());
        holder.nameView.setText(spxx.getP_Name());
        holder.unitView.setText(spxx.getP_Unit());
        holder.barcodeView.setText(spxx.getP_tm());
        holder.typeView.setText(spxx.getP_Type());
        holder.brandView.setText(spxx.getP_Brand());
        // Prices and stock are formatted through MoneyFormat; the text fields above are shown
        // unchanged.
        holder.retailPriceView.setText(MoneyFormat.format(spxx.getP_RetailPrice()));
        holder.memberPriceView.setText(MoneyFormat.format(spxx.getP_Member_Price()));
        holder.stockView.setText(MoneyFormat.format(spxx.getPart_SL()));
        holder.barcode1View.setText(spxx.getP_tm1());
        // The remark column is always bound to an empty string; no field of the item is shown
        // there.
        holder.remarkView.setText("");
    }

    @Override
    public SpxxHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The context and inflater come from the first parent and are reused for every later
        // holder.
        if (context == null) {
            context = parent.getContext();
        }
        if (inflater == null) {
            inflater = LayoutInflater.from(context);
        }
        return new SpxxHolder(inflater.inflate(R.layout.item_pos_xzsp, parent, false), listener);
    }

    public interface OnItemClickListener {
        void onItemClick(PosSpxx spxx);
    }

    private OnItemClickListener listener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

}
