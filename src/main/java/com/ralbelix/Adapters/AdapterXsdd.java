/*
 * Lists sales orders as cards and reports the position of a tapped card to an optional listener.
 * The constructor keeps the inflater, context and resources. onCreateViewHolder inflates a card
 * and passes the current listener into its holder, which caches the views and wires the tap.
 * onBindViewHolder fills labels and values from the bean at that position. The listener is read
 * once per holder, so it must be set before the cards are first created to reach all of them.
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

import com.ralbelix.Models.CxXsddxxBean;

import java.util.ArrayList;

public class AdapterXsdd extends RecyclerView.Adapter {

    private Context context;
    private Resources resources;
    private LayoutInflater inflater;
    private XsddItemClickListener listener;
    private ArrayList<CxXsddxxBean> beans;

    /**
     * The callback gets the tapped view and the adapter position, not the bean; the caller looks
     * the bean up in its own list.
     */
    public interface XsddItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnXsddItemListener(XsddItemClickListener listener) {
        this.listener = listener;
    }

    public AdapterXsdd(Context context, ArrayList<CxXsddxxBean> beans) {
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
        CxXsddxxBean bean = beans.get(position);
        XsddViewHolder viewHolder = (XsddViewHolder) holder;
        viewHolder.customerNameText.setText(resources.getString(R.string.xsdd_label_customer) + bean.getXsdd_KhName());
        // This passes a string resource id, which setText resolves. "0" means unaudited and is
        // shown in the pending color; any other non-null status means audited and is shown in the
        // accent color.
        viewHolder.statusText.setText(bean.getXsdd_ZT().equals("0") ? R.string.xsdd_status_unaudited : R.string.xsdd_status_audited);
        viewHolder.statusText.setTextColor(ContextCompat.getColor(context, bean.getXsdd_ZT().equals("0") ? R.color.status_pending_text : R.color.accent_color));
        viewHolder.quantityText.setText(resources.getString(R.string.xsdd_label_total_quantity) + bean.getXsdd_Zsl());
        viewHolder.totalText.setText(resources.getString(R.string.xsdd_label_total_amount) + bean.getXsdd_Zje());
        viewHolder.paidText.setText(resources.getString(R.string.xsdd_label_paid) + bean.getXsdd_Yfje());
        viewHolder.warehouseText.setText(resources.getString(R.string.xsdd_label_warehouse) + bean.getXsdd_Mrck());
        viewHolder.idText.setText(resources.getString(R.string.xsdd_label_order_no) + bean.getXsdd_ID());
        // The handler name is shown on its own, without a label.
        viewHolder.handlerText.setText(bean.getXsdd_JbrName());
        viewHolder.dateText.setText(resources.getString(R.string.xsdd_label_date) + bean.getXsdd_DateTime());
        viewHolder.remarkText.setText(resources.getString(R.string.xsdd_label_remark) + bean.getXsdd_Bz());
        // isEmpty covers both null and empty remarks and hides the row in either case, after its
        // text has been set.
        viewHolder.remarkText.setVisibility(TextUtils.isEmpty(bean.getXsdd_Bz()) ? View.GONE : View.VISIBLE);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new XsddViewHolder(inflater.inflate(R.layout.list_item_xsdd, parent, false), listener);
    }


    private class XsddViewHolder extends RecyclerView.ViewHolder {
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

        /**
         * The listener is the adapter's value at creation time, kept final so the tap handler can
         * capture it.
         */
        public XsddViewHolder(View itemView, final XsddItemClickListener listener) {
            super(itemView);
            customerNameText = itemView.findViewById(R.id.row_customer_name_text);
            statusText = itemView.findViewById(R.id.row_order_status_text);
            quantityText = itemView.findViewById(R.id.row_total_quantity_text);
            totalText = itemView.findViewById(R.id.row_total_amount_text);
            paidText = itemView.findViewById(R.id.row_paid_text);
            warehouseText = itemView.findViewById(R.id.xsdd_warehouse_text);
            handlerText = itemView.findViewById(R.id.row_handler_text);
            idText = itemView.findViewById(R.id.row_price_text);
            dateText = itemView.findViewById(R.id.row_bill_date_text);
            remarkText = itemView.findViewById(R.id.row_remark_text);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getAdapterPosition is read when the tap happens, so inserts or removals made
                    // since the bind are reflected; it can be RecyclerView.NO_POSITION (-1) while
                    // the item is being removed.
                    if (listener != null) listener.onItemClick(view, getAdapterPosition());
                }
            });
        }
    }
}
