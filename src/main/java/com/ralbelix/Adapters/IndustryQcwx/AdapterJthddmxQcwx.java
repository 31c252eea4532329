/*
 * Adapter for CxJthdmxBeanQcwx rows, built on HeadFootRecyclerAdapter. The list goes in through
 * setData, and the item hooks here only create and fill rows; onBindItemViewHolder receives the
 * item already resolved rather than indexing a list itself. The inflater is created lazily from
 * the first parent's context, so the constructor needs no Context.
 */
package com.ralbelix.Adapters.IndustryQcwx;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralbelix.BaseClass.HeadFootRecyclerAdapter;
import com.ralbelix.Models.IndustryQcwx.CxJthdmxBeanQcwx;
import com.ralbelix.R;

import java.util.ArrayList;

/**
 * 明细适配器(汽车维修行业)
 */
public class AdapterJthddmxQcwx extends HeadFootRecyclerAdapter<CxJthdmxBeanQcwx> {
    /**
     * Null until the first holder is created, then reused for every later row.
     */
    private LayoutInflater inflater;

    public AdapterJthddmxQcwx(ArrayList<CxJthdmxBeanQcwx> items) {
        //添加数据
        setData(items);
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // The parent is the first available source of a Context, since the constructor takes none.
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }

        return new JthddmxViewHolder(inflater.inflate(R.layout.item_jthddmx_qcwx, parent, false));
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position, CxJthdmxBeanQcwx item) {
        JthddmxViewHolder jsViewH = (JthddmxViewHolder) holder;
        jsViewH.txt_dm.setText(item.getJthmx_ID());
        jsViewH.txt_mc.setText(item.getJthmx_Name());
        // Unit price and unit are joined with a slash; for example, a price of 12.5 and a unit of
        // "box" show as 12.5/box.
        jsViewH.txt_price_dw.setText(item.getJthmx_Dj() + "/" + item.getJthmx_Dw());
        jsViewH.txt_count.setText(item.getJthmx_Sl());
        jsViewH.txt_count_money.setText(item.getJthmx_Zje());
    }

    /**
     * Non-static inner class holding the five TextViews of item_jthddmx_qcwx.
     */
    private class JthddmxViewHolder extends RecyclerView.ViewHolder {
        private TextView txt_dm, txt_mc, txt_price_dw, txt_count, txt_count_money;

        public JthddmxViewHolder(View itemView) {
            super(itemView);
            txt_dm = (TextView) itemView.findViewById(R.id.txt_spdm);
            txt_mc = (TextView) itemView.findViewById(R.id.txt_mc);
            // txt_price_dw is looked up by the id txt_dh.
            txt_price_dw = (TextView) itemView.findViewById(R.id.txt_dh);
            txt_count = (TextView) itemView.findViewById(R.id.txt_count);
            txt_count_money = (TextView) itemView.findViewById(R.id.txt_count_money);
        }
    }
}
