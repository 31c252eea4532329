/*
 * Binds each CxXthdmxBean row into a list_item_xthddmx layout through the item hooks of
 * HeadFootRecyclerAdapter, which receives the list through setData in the constructor.
 * onCreateItemViewHolder inflates a row and caches the inflater, and onBindItemViewHolder copies
 * the bean's getters into the six text views held by XthddmxItemHolder.
 */
package com.ralbelix.Adapters;

import com.ralbelix.R;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralbelix.BaseClass.HeadFootRecyclerAdapter;
import com.ralbelix.Models.CxXthdmxBean;

import java.util.ArrayList;

public class AdapterXthddmx extends HeadFootRecyclerAdapter<CxXthdmxBean> {

    /**
     * Created from the first parent's context and reused for every later row.
     */
    private LayoutInflater inflater;

    public AdapterXthddmx(ArrayList<CxXthdmxBean> beanList) {
        this.setData(beanList);
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }
        return new XthddmxItemHolder(inflater.inflate(R.layout.list_item_xthddmx, parent, false));
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder viewholder, int i, CxXthdmxBean cxXthdmx) {
        XthddmxItemHolder h = (XthddmxItemHolder)viewholder;
        Context context = h.itemView.getContext();
        h.nameView.setText(cxXthdmx.getXthdmx_Name());
        // Joins unit price and unit with a slash, so a price of 12.5 and a unit of box show as
        // 12.5/box.
        h.priceView.setText(cxXthdmx.getXthdmx_DJ() + "/" + cxXthdmx.getXthdmx_Unit());
        h.dzlView.setText(cxXthdmx.getXthdmx_Dzl());
        h.quantityView.setText(cxXthdmx.getXthdmx_SL());
        h.amountView.setText(cxXthdmx.getXthdmx_Zje());
        // This adapter sets no visibility on the remark view, so an empty remark still leaves the
        // label and the colon in the text.
        h.remarkView.setText(context.getString(R.string.label_remark_xthdmx) + ":" + cxXthdmx.getXthdmx_Bz());
    }

    /**
     * Looks up its views once per inflated row, so binding needs no findViewById calls.
     */
    private class XthddmxItemHolder extends RecyclerView.ViewHolder {

        private TextView nameView;              // 商品名称
        private TextView priceView;             // 商品价格
        private TextView dzlView;
        private TextView quantityView;          // 商品数量
        private TextView amountView;            // 总金额
        private TextView remarkView;            // 备注

        public XthddmxItemHolder(View view) {
            super(view);
            nameView = (TextView)view.findViewById(R.id.row_name_view);
            priceView = (TextView)view.findViewById(R.id.row_price_text);
            dzlView = (TextView)view.findViewById(R.id.row_dzl_view);
            quantityView = (TextView)view.findViewById(R.id.row_quantity_view);
            amountView = (TextView)view.findViewById(R.id.row_amount_view);
            remarkView = (TextView)view.findViewById(R.id.row_remark_text);
        }
    }
}
