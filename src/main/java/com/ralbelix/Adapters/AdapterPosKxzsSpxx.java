/*
 * Lists PosCxfaKssp goods, each row showing the goods id, the name and the send quantity formatted
 * by MoneyFormat. Tapping a row passes the bean at that row's layout position to the click
 * listener. Each holder copies the listener when it is built in onCreateViewHolder, so
 * setOnItemClickListener must be called before the rows are created.
 */
package com.ralbelix.Adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralbelix.Models.PosCxfaKssp;
import com.ralbelix.R;
import com.ralbelix.util.MoneyFormat;

import java.util.ArrayList;

public class AdapterPosKxzsSpxx extends RecyclerView.Adapter<AdapterPosKxzsSpxx.MyHolder> {

    /**
     * The list is kept by reference, and each position indexes it directly.
     */
    private ArrayList<PosCxfaKssp> items;
    private Context context;
    private LayoutInflater inflater;
    private OnSpxxItemClickListener listener;

    public AdapterPosKxzsSpxx(ArrayList<PosCxfaKssp> items) {
        this.items = items;
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        PosCxfaKssp spxx = items.get(position);
        holder.goodsIdText.setText(spxx.getGoodsId());
        holder.goodsNameText.setText(spxx.getGoodsName());
        // The send quantity goes through MoneyFormat, the same as the money amounts.
        holder.sendNumText.setText(MoneyFormat.format(spxx.getSendGoodsNum()));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The context and the inflater come from the first parent and are then cached.
        if (context == null) {
            context = parent.getContext();
        }
        if (inflater == null) {
            inflater = LayoutInflater.from(context);
        }
        return new MyHolder(inflater.inflate(R.layout.layout_pos_cxfa_kssp_recyview_item, parent, false), listener);
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        private TextView goodsIdText;
        private TextView goodsNameText;
        private TextView sendNumText;
        private OnSpxxItemClickListener listener;

        public MyHolder(View itemView, OnSpxxItemClickListener listener) {
            super(itemView);
            // The holder keeps its own copy, so later listener changes do not reach it.
            this.listener = listener;
            goodsIdText = (TextView) itemView.findViewById(R.id.tv_goods_id);
            goodsNameText = (TextView) itemView.findViewById(R.id.tv_goods_name);
            sendNumText = (TextView) itemView.findViewById(R.id.tv_send_num_pos_cxfa_kssp_recview_item);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (MyHolder.this.listener != null) {
                        // getLayoutPosition is used as a list index, so it relies on the list
                        // matching the last layout pass.
                        MyHolder.this.listener.onItemClick(items.get(getLayoutPosition()));
                    }
                }
            });
        }
    }

    public interface OnSpxxItemClickListener {
        public void onItemClick(PosCxfaKssp item);
    }

    public void setOnItemClickListener(OnSpxxItemClickListener l) {
        // This affects only holders created after the call.
        listener = l;
    }
}
