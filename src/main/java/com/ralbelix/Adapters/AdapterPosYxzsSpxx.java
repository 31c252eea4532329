/*
 * Shows PosCxfaYssp entries as rows of id, name, quantity and money, the last two formatted
 * through MoneyFormat. A row tap finds the item by its layout position and hands it to the
 * OnItemClickListener. The holder keeps no listener field; its click handler uses the constructor
 * argument, fixed when the holder is created.
 */
package com.ralbelix.Adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralbelix.Models.PosCxfaYssp;
import com.ralbelix.R;
import com.ralbelix.util.MoneyFormat;

import java.util.ArrayList;

/**
 * 已选商品的适配器
 */
public class AdapterPosYxzsSpxx extends RecyclerView.Adapter<AdapterPosYxzsSpxx.MyHolder> {
    public class MyHolder extends RecyclerView.ViewHolder {
        private TextView idView, nameView, quantityView, moneyView;

        /**
         * Uses the listener passed at creation; setting a different adapter listener later does
         * not reach this holder.
         */
        public MyHolder(View itemView, OnItemClickListener listener) {
            super(itemView);
            // Reuses the code and name view ids of the goods-picker row, so item_pos_yssp must
            // contain views with those ids.
            idView = (TextView) itemView.findViewById(R.id.item_pos_xzsp_code);
            nameView = (TextView) itemView.findViewById(R.id.item_pos_xzsp_name);
            quantityView = (TextView) itemView.findViewById(R.id.item_posYssp_quantity);
            moneyView = (TextView) itemView.findViewById(R.id.item_posYssp_money);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onItemClick(items.get(getLayoutPosition()));
                    }
                }
            });
        }
    }

    private ArrayList<PosCxfaYssp> items;
    private LayoutInflater inflater;
    private Context context;

    public AdapterPosYxzsSpxx(ArrayList<PosCxfaYssp> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        PosCxfaYssp posCxfaYssp = items.get(position);
        holder.idView.setText(posCxfaYssp.getSpId());
        holder.nameView.setText(posCxfaYssp.getSpName());
        holder.quantityView.setText(MoneyFormat.format(posCxfaYssp.getSpSl()));
        holder.moneyView.setText(MoneyFormat.format(posCxfaYssp.getSpMoney()));
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (context == null) {
            context = parent.getContext();
        }
        if (inflater == null) {
            inflater = LayoutInflater.from(context);
        }
        // Inflated with attachToRoot false, because RecyclerView attaches the row view itself.
        return new MyHolder(inflater.inflate(R.layout.item_pos_yssp, parent, false), listener);
    }

    public interface OnItemClickListener {
        void onItemClick(PosCxfaYssp posCxfaYssp);
    }

    private OnItemClickListener listener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
