/*
 * Shows a list of CxWxdcxBeanQcwx records in a RecyclerView, one card per record inflated from
 * item_wxdcx_qcwx. Each field on the card is a localized label string followed by the bean's
 * value. The adapter keeps the list it was given and reads it by position in getItemCount and
 * onBindViewHolder. onCreateViewHolder passes the current click listener to WxdcxViewHolder, which
 * looks up every TextView once and reports taps with the holder's adapter position. The invoice
 * and remark rows are hidden when their values are empty.
 */
package com.ralbelix.Adapters.IndustryQcwx;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralbelix.Models.IndustryQcwx.CxWxdcxBeanQcwx;
import com.ralbelix.R;

import java.util.ArrayList;

public class AdapterWxdcxQcwx extends RecyclerView.Adapter {
    /**
     * Held by reference, not copied. Its size is the row count, and the view only sees entries
     * added or removed after a matching notify call on this adapter.
     */
    private ArrayList<CxWxdcxBeanQcwx> items;

    /**
     * Created once from the constructor's context and reused for every card inflated in
     * onCreateViewHolder.
     */
    private LayoutInflater inflater;

    public AdapterWxdcxQcwx(final Context context, final ArrayList<CxWxdcxBeanQcwx> items) {
        this.inflater = LayoutInflater.from(context);
        context.getResources();
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // The size is read directly, so the adapter must not be built with a null list.
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CxWxdcxBeanQcwx qcwx = items.get(position);
        WxdcxViewHolder viewHolder = (WxdcxViewHolder) holder;
        // Labels are resolved through the card's own context, so they follow the resources of the
        // view that shows them.
        final Context context = viewHolder.itemView.getContext();
        // Each row is a label plus a value joined by string concatenation. A null value appears as
        // the label followed by "null", because only the invoice and remark rows below are checked
        // for emptiness.
        viewHolder.idText.setText(context.getString(R.string.wxdcx_label_id) + qcwx.getWxdcx_Id());
        viewHolder.dateTimeText.setText(context.getString(R.string.wxdcx_label_rq) + qcwx.getWxdcx_DateTime());
        viewHolder.customerNameText.setText(context.getString(R.string.wxdcx_label_khmc) + qcwx.getWxdcx_Khmc());
        viewHolder.customerPhoneText.setText(context.getString(R.string.wxdcx_label_khdh) + qcwx.getWxdcx_Khdh());
        viewHolder.salesmanText.setText(context.getString(R.string.wxdcx_label_ywy) + qcwx.getWxdcx_Ywy());
        viewHolder.brandModelText.setText(context.getString(R.string.wxdcx_label_ppcx) + qcwx.getWxdcx_Ppcx());
        viewHolder.plateNumberText.setText(context.getString(R.string.wxdcx_label_cphm) + qcwx.getWxdcx_Cphm());
        viewHolder.mileageText.setText(context.getString(R.string.wxdcx_label_lcs) + qcwx.getWxdcx_Lcs());
        viewHolder.partsAmountText.setText(context.getString(R.string.wxdcx_label_pjje) + qcwx.getWxdcx_Pjje());
        viewHolder.maintenanceAmountText.setText(context.getString(R.string.wxdcx_label_wxje) + qcwx.getWxdcx_Wxje());
        viewHolder.otherAmountText.setText(context.getString(R.string.wxdcx_label_qtje) + qcwx.getWxdcx_Qtje());
        viewHolder.receivableAmountText.setText(context.getString(R.string.wxdcx_label_ysje) + qcwx.getWxdcx_Ysje());
        viewHolder.actualAmountText.setText(context.getString(R.string.wxdcx_label_ssje) + qcwx.getWxdcx_Ssje());
        viewHolder.discountAmountText.setText(context.getString(R.string.wxdcx_label_yhje) + qcwx.getWxdcx_Yhje());
        viewHolder.prepaidAmountText.setText(context.getString(R.string.wxdcx_label_yfkje) + qcwx.getWxdcx_Yfkje());
        viewHolder.arrearsAmountText.setText(context.getString(R.string.wxdcx_label_qkje) + qcwx.getWxdcx_Qkje());
        viewHolder.paymentMethodText.setText(context.getString(R.string.wxdcx_label_fkfs) + qcwx.getWxdcx_Fkfs());
        viewHolder.warehouseNameText.setText(context.getString(R.string.wxdcx_label_ckmc) + qcwx.getWxdcx_Ckmc());
        viewHolder.handlerText.setText(context.getString(R.string.wxdcx_label_jbr) + qcwx.getWxdcx_Jbr());
        viewHolder.profitText.setText(context.getString(R.string.wxdcx_label_bdlr) + qcwx.getWxdcx_Bdlr());
        viewHolder.invoiceNumberText.setText(context.getString(R.string.wxdcx_label_fphm) + qcwx.getWxdcx_Fphm());

        viewHolder.remarkText.setText(context.getString(R.string.wxdcx_label_bz) + qcwx.getWxdcx_Bz());
        // Visibility is set in both directions on every bind because holders are recycled. A card
        // that hid an empty invoice must show it again when it is reused for a record that has
        // one. TextUtils.isEmpty treats null and "" alike, so a null invoice number hides the row.
        viewHolder.invoiceNumberText.setVisibility(TextUtils.isEmpty(qcwx.getWxdcx_Fphm()) ? View.GONE : View.VISIBLE);
        viewHolder.remarkText.setVisibility(TextUtils.isEmpty(qcwx.getWxdcx_Bz()) ? View.GONE : View.VISIBLE);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The listener is captured now, when the holder is created. setOnItemClickListener must
        // therefore be called before the list first lays out. Holders made earlier keep the
        // listener they were given, which may be null.
        return new WxdcxViewHolder(inflater.inflate(R.layout.item_wxdcx_qcwx, parent, false), onItemClickListener);
    }

    /**
     * Caches the card's TextViews once per holder, so each later bind only sets text.
     */
    private class WxdcxViewHolder extends RecyclerView.ViewHolder {
        private TextView idText;
        private TextView dateTimeText;
        private TextView customerNameText;
        private TextView customerPhoneText;
        private TextView salesmanText;
        private TextView brandModelText;
        private TextView plateNumberText;
        private TextView mileageText;
        private TextView partsAmountText;
        private TextView maintenanceAmountText;
        private TextView otherAmountText;
        private TextView receivableAmountText;
        private TextView actualAmountText;
        private TextView discountAmountText;
        private TextView prepaidAmountText;
        private TextView arrearsAmountText;
        private TextView paymentMethodText;
        private TextView warehouseNameText;
        private TextView handlerText;
        private TextView profitText;
        private TextView invoiceNumberText;
        private TextView remarkText;

        public WxdcxViewHolder(View itemView, final OnItemClickListener listener) {
            super(itemView);
            idText = (TextView) itemView.findViewById(R.id.text_order_id);
            dateTimeText = (TextView) itemView.findViewById(R.id.text_datetime);
            customerNameText = (TextView) itemView.findViewById(R.id.text_customer_name);
            customerPhoneText = (TextView) itemView.findViewById(R.id.text_customer_code);
            salesmanText = (TextView) itemView.findViewById(R.id.text_salesman);
            brandModelText = (TextView) itemView.findViewById(R.id.text_brand_model);
            plateNumberText = (TextView) itemView.findViewById(R.id.text_plate_number);
            mileageText = (TextView) itemView.findViewById(R.id.text_mileage);
            partsAmountText = (TextView) itemView.findViewById(R.id.text_average_amount);
            maintenanceAmountText = (TextView) itemView.findViewById(R.id.text_maintenance_amount);
            otherAmountText = (TextView) itemView.findViewById(R.id.text_other_amount);
            receivableAmountText = (TextView) itemView.findViewById(R.id.text_receivable_amount);
            actualAmountText = (TextView) itemView.findViewById(R.id.text_actual_amount);
            discountAmountText = (TextView) itemView.findViewById(R.id.text_discount_amount);
            prepaidAmountText = (TextView) itemView.findViewById(R.id.text_prepaid_amount);
            arrearsAmountText = (TextView) itemView.findViewById(R.id.text_arrears_amount);
            paymentMethodText = (TextView) itemView.findViewById(R.id.text_payment_method);
            warehouseNameText = (TextView) itemView.findViewById(R.id.text_warehouse_name);
            handlerText = (TextView) itemView.findViewById(R.id.text_handler);
            profitText = (TextView) itemView.findViewById(R.id.text_entry_by);
            invoiceNumberText = (TextView) itemView.findViewById(R.id.text_invoice_number);
            remarkText = (TextView) itemView.findViewById(R.id.text_remark);

            // A tap reports getAdapterPosition(), which is the row's current position and not the
            // one it was bound at. It can be RecyclerView.NO_POSITION (-1) while an update is
            // pending, so the receiver should check for that before indexing the list.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The null check lets holders that were created with no listener ignore taps
                    // instead of throwing.
                    if (listener != null) listener.onItemClick(view, getAdapterPosition());
                }
            });
        }
    }

    //点击事件
    private OnItemClickListener onItemClickListener;

    /**
     * Only affects holders created after this call, since each holder keeps the reference passed
     * to its constructor.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    /**
     * Callback for a tapped card. The position is the adapter position, which indexes the list
     * passed to the constructor.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
