/*
 * Renders reminder rows for sales orders from a list of beans, showing status, order number, date,
 * customer, warehouse, handler, totals and an optional remark. The constructor captures the
 * inflater, context and resources. onCreateViewHolder inflates each row, and its holder caches the
 * views. onBindViewHolder fills those views from the bean at that position. The rows have no click
 * handling.
 */
package com.ralbelix.Adapters;

import com.ralbelix.R;
import android.content.Context;
import android.content.res.Resources;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralbelix.Models.CxTxXsddBean;

import java.util.ArrayList;

public class AdapterTxXsdd extends RecyclerView.Adapter {
    private LayoutInflater inflater;
    private Context context;
    private Resources resources;
    private ArrayList<CxTxXsddBean> beans;

    /**
     * Resources are read from this context on every bind, so the context has to stay usable for as
     * long as the adapter is.
     */
    public AdapterTxXsdd(Context context, ArrayList<CxTxXsddBean> beans) {
        inflater = LayoutInflater.from(context);
        resources = context.getResources();
        this.context = context;
        this.beans = beans;
    }

    @Override
    public int getItemCount() {
        return beans.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CxTxXsddBean bean = beans.get(position);
        DdxxViewHolder viewHolder = (DdxxViewHolder) holder;
        // Status text and color both depend on whether the status value is exactly "0". "0" gives
        // the unfinished text in the pending color, and any other non-null value gives the
        // finished text in the accent color. The bean must supply a non-null status, since equals
        // is called on it.
        viewHolder.statusText.setText(bean.getXsddtx_ZT().equals("0") ? resources.getString(R.string.tx_xsdd_status_unfinished) : resources.getString(R.string.tx_xsdd_status_finished));
        viewHolder.statusText.setTextColor(ContextCompat.getColor(context, bean.getXsddtx_ZT().equals("0") ? R.color.status_pending_text : R.color.accent_color));
        viewHolder.idText.setText(resources.getString(R.string.tx_xsdd_label_order_no) + bean.getXsddtx_Id());
        viewHolder.dateText.setText(resources.getString(R.string.tx_xsdd_label_date) + bean.getXsddtx_DateTime());
        viewHolder.customerNameText.setText(resources.getString(R.string.tx_xsdd_label_customer) + bean.getXsddtx_KhName());
        viewHolder.warehouseText.setText(resources.getString(R.string.tx_xsdd_label_warehouse) + bean.getXsddtx_Ckmc());
        // The handler name is shown on its own, without a label prefix.
        viewHolder.handlerText.setText(bean.getXsddtx_JbrName());
        viewHolder.quantityText.setText(resources.getString(R.string.tx_xsdd_label_total_quantity) + bean.getXsddtx_Zsl());
        viewHolder.totalText.setText(resources.getString(R.string.tx_xsdd_label_total_amount) + bean.getXsddtx_Zje());
        viewHolder.paidText.setText(resources.getString(R.string.tx_xsdd_label_paid_amount) + bean.getXsddtx_Yfje());
        // The text is set even for an empty remark. The next line then hides the row, and
        // TextUtils.isEmpty treats null and "" alike, so a null remark that would read as "null"
        // is never shown.
        viewHolder.remarkText.setText(resources.getString(R.string.tx_xsdd_label_remark) + bean.getXsddtx_Bz());
        viewHolder.remarkText.setVisibility(TextUtils.isEmpty(bean.getXsddtx_Bz()) ? View.GONE : View.VISIBLE);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DdxxViewHolder(inflater.inflate(R.layout.list_item_tx_xsdd, parent, false));
    }


    /**
     * Being static, this holder keeps no reference to the adapter; it only caches the row's views.
     */
    public static class DdxxViewHolder extends RecyclerView.ViewHolder {
        private TextView statusText;
        private TextView idText;
        private TextView dateText;
        private TextView warehouseText;
        private TextView handlerText;
        private TextView quantityText;
        private TextView totalText;
        private TextView paidText;
        private TextView remarkText;
        private TextView customerNameText;

        public DdxxViewHolder(View itemView) {
            super(itemView);
            idText = itemView.findViewById(R.id.row_price_text);
            statusText = itemView.findViewById(R.id.row_order_status_text);
            dateText = itemView.findViewById(R.id.tx_xsdd_date_text);
            customerNameText = itemView.findViewById(R.id.row_customer_name_text);
            warehouseText = itemView.findViewById(R.id.row_warehouse_text);
            handlerText = itemView.findViewById(R.id.row_handler_text);
            quantityText = itemView.findViewById(R.id.tx_xsdd_quantity_text);
            totalText = itemView.findViewById(R.id.row_amount_text);
            paidText = itemView.findViewById(R.id.row_paid_text);
            remarkText = itemView.findViewById(R.id.row_remark_text);
        }
    }
}
