/*
 * Shows CxXthdBeanQcwx bills as cards inflated from item_xthd_qcwx, each headed by a status line.
 * The status text comes from the bill ID prefix or, failing that, from the Djzt state, while its
 * color depends on Djzt alone. The remaining rows are a label string plus the bean's value, and
 * the invoice and remark rows are hidden when empty. The adapter reads its list by position.
 * onCreateViewHolder gives XthdViewHolder the listener registered through setOnXthdItemListener,
 * so that listener must be registered before holders are created.
 */
package com.ralbelix.Adapters.IndustryQcwx;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralbelix.Models.IndustryQcwx.CxXthdBeanQcwx;
import com.ralbelix.R;

import java.util.ArrayList;

public class AdapterXthdQcwx extends RecyclerView.Adapter {
    /**
     * The list passed to the constructor, held by reference and indexed directly by position.
     */
    private ArrayList<CxXthdBeanQcwx> items;

    private LayoutInflater inflater;

    public AdapterXthdQcwx(final Context context, final ArrayList<CxXthdBeanQcwx> items) {
        this.inflater = LayoutInflater.from(context);
        context.getResources();
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CxXthdBeanQcwx qcwx = items.get(position);
        XthdViewHolder viewHolder = (XthdViewHolder) holder;
        // Strings and colors are resolved through the card's context, so they follow the resources
        // and theme of the view showing them.
        final Context context = viewHolder.itemView.getContext();
        // getXthd_ID() and getXthd_Djzt() must not be null, because startsWith and equals are
        // called on them directly. The prefix check comes first and is case-sensitive: "CK0012"
        // gets qcwx_xthd_ck and "XT0012" gets qcwx_xthd_xt, whatever Djzt is. Any other ID,
        // including "ck0012", shows xthd_title_state1 only when Djzt is exactly "1", and
        // xthd_title_other for anything else such as "01".
        if (qcwx.getXthd_ID().startsWith("CK")) {
            viewHolder.statusText.setText(context.getString(R.string.qcwx_xthd_ck));
        } else if (qcwx.getXthd_ID().startsWith("XT")) {
            viewHolder.statusText.setText(context.getString(R.string.qcwx_xthd_xt));
        } else {
            viewHolder.statusText.setText(context.getString(qcwx.getXthd_Djzt().equals("1") ? R.string.xthd_title_state1 : R.string.xthd_title_other));
        }
        // The color ignores the prefix, so a "CK" bill with Djzt "0" shows the CK text in
        // status_pending_text. The color is set on every bind, so a recycled card never keeps the
        // previous bill's color.
        viewHolder.statusText.setTextColor(ContextCompat.getColor(context, qcwx.getXthd_Djzt().equals("1") ? R.color.accent_color : R.color.status_pending_text));
        // A null value here appears as the label followed by "null", since only the invoice and
        // remark rows are checked.
        viewHolder.customerNameText.setText(context.getString(R.string.xthd_label_customer) + qcwx.getXthd_KhName());
        viewHolder.idText.setText(context.getString(R.string.xthd_label_bill_no) + qcwx.getXthd_ID());
        viewHolder.dateTimeText.setText(context.getString(R.string.xthd_label_date) + qcwx.getXthd_DateTime());
        viewHolder.receivableText.setText(context.getString(R.string.xthd_label_receivable) + qcwx.getXthd_Ysje());
        viewHolder.actualText.setText(context.getString(R.string.xthd_label_received) + qcwx.getXthd_Ssje());
        viewHolder.discountText.setText(context.getString(R.string.xthd_label_discount) + qcwx.getXthd_Yhje());
        viewHolder.prepaidText.setText(context.getString(R.string.xthd_label_prepaid) + qcwx.getXthd_Yfkje());
        viewHolder.arrearsText.setText(context.getString(R.string.xthd_label_arrears) + qcwx.getXthd_Qkje());
        viewHolder.profitText.setText(context.getString(R.string.qcwx_xthd_lr) + qcwx.getXthd_Lr());
        viewHolder.paymentMethodText.setText(context.getString(R.string.xthd_label_pay_method) + qcwx.getXthd_Fkfs());
        viewHolder.warehouseNameText.setText(context.getString(R.string.xthd_label_warehouse) + qcwx.getXthd_CkName());
        viewHolder.settlerText.setText(context.getString(R.string.xthd_label_handler) + qcwx.getXthd_Jsr());
        viewHolder.invoiceText.setText(context.getString(R.string.xthd_label_invoice) + qcwx.getXthd_FP());
        viewHolder.remarkText.setText(context.getString(R.string.xthd_label_remark) + qcwx.getXthd_Bz());
        // Both directions are set on every bind because holders are reused. isEmpty treats null
        // and "" alike, so either one hides the row.
        viewHolder.invoiceText.setVisibility(TextUtils.isEmpty(qcwx.getXthd_FP()) ? View.GONE : View.VISIBLE);
        viewHolder.remarkText.setVisibility(TextUtils.isEmpty(qcwx.getXthd_Bz()) ? View.GONE : View.VISIBLE);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Captures onItemClickListener as it is now. Changing it later does not reach holders that
        // already exist.
        return new XthdViewHolder(inflater.inflate(R.layout.item_xthd_qcwx, parent, false), onItemClickListener);
    }

    private class XthdViewHolder extends RecyclerView.ViewHolder {
        private TextView statusText;
        private TextView customerNameText;
        private TextView idText;
        private TextView dateTimeText;
        private TextView receivableText;
        private TextView actualText;
        private TextView discountText;
        private TextView prepaidText;
        private TextView arrearsText;
        private TextView profitText;
        private TextView paymentMethodText;
        private TextView warehouseNameText;
        private TextView settlerText;
        private TextView invoiceText;
        private TextView remarkText;

        public XthdViewHolder(View itemView, final OnItemClickListener listener) {
            super(itemView);
            customerNameText = (TextView) itemView.findViewById(R.id.text_customer_name);
            statusText = (TextView) itemView.findViewById(R.id.text_status);
            idText = (TextView) itemView.findViewById(R.id.text_id);
            dateTimeText = (TextView) itemView.findViewById(R.id.text_datetime);
            receivableText = (TextView) itemView.findViewById(R.id.text_receivable_amount);
            actualText = (TextView) itemView.findViewById(R.id.text_actual_amount);
            discountText = (TextView) itemView.findViewById(R.id.text_discount_amount);
            prepaidText = (TextView) itemView.findViewById(R.id.text_prepaid_amount);
            arrearsText = (TextView) itemView.findViewById(R.id.text_arrears_amount);
            paymentMethodText = (TextView) itemView.findViewById(R.id.text_payment_method);
            warehouseNameText = (TextView) itemView.findViewById(R.id.text_warehouse_name);
            settlerText = (TextView) itemView.findViewById(R.id.text_handler);
            profitText = (TextView) itemView.findViewById(R.id.text_entry_by);
            invoiceText = (TextView) itemView.findViewById(R.id.text_invoice_number);
            remarkText = (TextView) itemView.findViewById(R.id.text_remark);

            // Taps report getAdapterPosition(), which can be RecyclerView.NO_POSITION (-1) while
            // an update is pending. The receiver should check for that before using it as an
            // index.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Without this null check, a holder created before any listener was set would
                    // throw on tap.
                    if (listener != null) listener.onItemClick(view, getAdapterPosition());
                }
            });
        }
    }

    private OnItemClickListener onItemClickListener;

    /**
     * Stores the listener only for holders created after this call. Existing holders keep the one
     * they were built with.
     */
    public void setOnXthdItemListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    /**
     * Receives the tapped card and its adapter position, which indexes the list given to the
     * constructor.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
