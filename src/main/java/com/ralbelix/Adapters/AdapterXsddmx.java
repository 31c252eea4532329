/*
 * Shows sales order detail lines (id, name, price per unit, quantity, amount) on top of
 * HeadFootRecyclerAdapter. The list goes to the base class through setData. The item-row hooks
 * here receive the bean directly instead of looking it up by position.
 */
package com.ralbelix.Adapters;

import com.ralbelix.R;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralbelix.BaseClass.HeadFootRecyclerAdapter;
import com.ralbelix.Models.CxXsddmxBean;

import java.util.ArrayList;

public class AdapterXsddmx extends HeadFootRecyclerAdapter<CxXsddmxBean> {

    private LayoutInflater inflater;

    public AdapterXsddmx(ArrayList<CxXsddmxBean> beans) {
        setData(beans);
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // The inflater is built lazily from the first parent's context and reused afterwards.
        if (inflater == null) inflater = LayoutInflater.from(parent.getContext());
        return new XsddmxViewHolder(inflater.inflate(R.layout.list_item_xsddmx, parent, false));
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position, CxXsddmxBean bean) {
        XsddmxViewHolder viewHolder = (XsddmxViewHolder) holder;
        viewHolder.idText.setText(bean.getSP_ID());
        viewHolder.nameText.setText(bean.getSP_Name());
        // Price and unit are joined with a slash; for example, 12.5 and box give "12.5/box".
        viewHolder.priceText.setText(bean.getSP_Dj() + "/" + bean.getSP_Unit());
        viewHolder.quantityText.setText(bean.getSP_Sl());
        viewHolder.amountText.setText(bean.getSP_Zje());
    }

    private class XsddmxViewHolder extends RecyclerView.ViewHolder {

        private TextView idText;
        private TextView nameText;
        private TextView priceText;
        private TextView quantityText;
        private TextView amountText;

        public XsddmxViewHolder(View itemView) {
            super(itemView);
            idText = itemView.findViewById(R.id.row_id_text);
            nameText = itemView.findViewById(R.id.row_name_text);
            priceText = itemView.findViewById(R.id.row_price_text);
            quantityText = itemView.findViewById(R.id.row_quantity_text);
            amountText = itemView.findViewById(R.id.row_amount_text);
        }
    }
}
