/*
 * RecyclerView adapter that shows one row for each CxTxClbyBeanQcwx in a list the caller supplies,
 * inflating item_clbytx_qcwx for each new row. onCreateViewHolder wraps the inflated row in
 * DdxxViewHolder, which looks up its eight TextViews once. onBindViewHolder then copies the bean
 * at the bound position into those views, prefixing two of them with labels read from the
 * Resources captured in the constructor. The list is stored by reference, so the caller must
 * notify the adapter after changing it.
 */
package com.ralbelix.Adapters.IndustryQcwx;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralbelix.Models.IndustryQcwx.CxTxClbyBeanQcwx;
import com.ralbelix.R;

import java.util.ArrayList;

/**
 * 车辆保养提醒适配器（汽车维修行业）
 */
public class AdapterClbytxQcwx extends RecyclerView.Adapter {
    /**
     * Backing list: its size is the row count, and it is indexed directly by the bound position.
     */
    private ArrayList<CxTxClbyBeanQcwx> items;
    private LayoutInflater inflater;
    private Resources resources;

    /**
     * Caches the row's TextViews so that binding does not repeat findViewById each time a row
     * scrolls into view.
     */
    public static class DdxxViewHolder extends RecyclerView.ViewHolder {
        private TextView txt_khmc, txt_scbysj, txt_carNo, txt_lxr, txt_lxphone, txt_txbysj, txt_jbr, txt_bz;

        public DdxxViewHolder(View itemView) {
            super(itemView);
            txt_khmc = (TextView) itemView.findViewById(R.id.txt_khmc);
            // txt_scbysj is looked up by the id txt_DateTime, not by an id matching its own name.
            txt_scbysj = (TextView) itemView.findViewById(R.id.txt_DateTime);
            txt_carNo = (TextView) itemView.findViewById(R.id.txt_carNo);
            txt_lxr = (TextView) itemView.findViewById(R.id.txt_lxr);
            txt_lxphone = (TextView) itemView.findViewById(R.id.txt_lxrdh);
            txt_txbysj = (TextView) itemView.findViewById(R.id.txt_txbysj);
            txt_jbr = (TextView) itemView.findViewById(R.id.txt_jbr);
            txt_bz = (TextView) itemView.findViewById(R.id.txt_bz);
        }
    }

    public AdapterClbytxQcwx(Context context, ArrayList<CxTxClbyBeanQcwx> items) {
        this.inflater = LayoutInflater.from(context);
        // Resources is captured once so that each bind can read label strings without holding the
        // Context.
        this.resources = context.getResources();
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        final CxTxClbyBeanQcwx bean = items.get(position);
        // The cast holds because onCreateViewHolder only creates DdxxViewHolder; any other holder
        // type would throw ClassCastException here.
        DdxxViewHolder holder = (DdxxViewHolder) viewHolder;
        holder.txt_khmc.setText(bean.getClbyTx_Khmc());
        holder.txt_scbysj.setText(bean.getClbyTx_Scbysj());
        holder.txt_carNo.setText(bean.getClbyTx_Cphm());
        holder.txt_lxr.setText(bean.getClbyTx_Lxr());
        holder.txt_lxphone.setText(bean.getClbyTx_Lxrdh());
        holder.txt_txbysj.setText(bean.getClbyTx_Txbysj());
        // Label and value are joined by string concatenation, so a null value appears as the text
        // "null" after the label.
        holder.txt_jbr.setText(resources.getString(R.string.string_jbr_qcwxzr) + bean.getClbyTx_Jbr());
        holder.txt_bz.setText(resources.getString(R.string.string_bz_qcwxzr) + bean.getClbyTx_Bz());
        // TextUtils.isEmpty treats both null and "" as empty, so the txt_bz row is GONE in either
        // case and its label never shows alone. Visibility is set on every bind because a recycled
        // holder keeps the state left by its previous row.
        holder.txt_bz.setVisibility(TextUtils.isEmpty(bean.getClbyTx_Bz()) ? View.GONE : View.VISIBLE);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false: the parent only supplies layout params, and RecyclerView attaches
        // the row itself.
        return new DdxxViewHolder(inflater.inflate(R.layout.item_clbytx_qcwx, parent, false));
    }
}
