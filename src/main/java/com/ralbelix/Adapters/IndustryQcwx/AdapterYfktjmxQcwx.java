/*
 * Renders CxYfktjmxBeanQcwx detail rows through HeadFootRecyclerAdapter. The constructor hands the
 * list to the base's setData, and this class overrides the item hooks, receiving each row's bean
 * directly in the bind hook. Each row is a card from list_item_yfktjmx_qcwx showing nine labelled
 * values, with the remark hidden when empty. No Context is taken at construction; the inflater and
 * the label strings both come from the views themselves.
 */
package com.ralbelix.Adapters.IndustryQcwx;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralbelix.BaseClass.HeadFootRecyclerAdapter;
import com.ralbelix.Models.IndustryQcwx.CxYfktjmxBeanQcwx;
import com.ralbelix.R;

import java.util.ArrayList;

public class AdapterYfktjmxQcwx extends HeadFootRecyclerAdapter<CxYfktjmxBeanQcwx> {
    /**
     * Null until the first item holder is created, then reused. It is built from the parent's
     * context because the constructor receives no Context.
     */
    private LayoutInflater inflater;

    public AdapterYfktjmxQcwx(final ArrayList<CxYfktjmxBeanQcwx> items) {
        // The list is handed to the base class, and this class keeps no reference of its own.
        setData(items);
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // Because the inflater is created lazily, it is tied to the context of the first parent
        // that asks for a holder.
        if (inflater == null) inflater = LayoutInflater.from(parent.getContext());
        return new YfktjmxViewHolder(inflater.inflate(R.layout.list_item_yfktjmx_qcwx, parent, false));
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position, CxYfktjmxBeanQcwx qcwx) {
        YfktjmxViewHolder viewHolder = (YfktjmxViewHolder) holder;
        // The context comes from a bound TextView, so labels resolve without the adapter holding a
        // Context.
        Context context = viewHolder.idText.getContext();
        // Each row is a label plus a value. A null value shows as the label followed by "null",
        // and only the remark row is checked for emptiness.
        viewHolder.idText.setText(context.getString(R.string.label_yfktjmx_qcwx_id) + qcwx.getYfktjmx_ID());
        viewHolder.summaryText.setText(context.getString(R.string.label_yfktjmx_qcwx_summary) + qcwx.getYfktjmx_SM());
        viewHolder.payableText.setText(context.getString(R.string.label_yfktjmx_qcwx_payable) + qcwx.getYfktjmx_Yfje());
        viewHolder.paidText.setText(context.getString(R.string.label_yfktjmx_qcwx_paid) + qcwx.getYfktjmx_Sfje());
        viewHolder.discountText.setText(context.getString(R.string.label_yfktjmx_qcwx_discount) + qcwx.getYfktjmx_Yhje());
        viewHolder.arrearsText.setText(context.getString(R.string.label_yfktjmx_qcwx_arrears) + qcwx.getYfktjmx_Qk());
        viewHolder.handlerText.setText(context.getString(R.string.label_yfktjmx_qcwx_handler) + qcwx.getYfktjmx_Jbr());
        viewHolder.remarkText.setText(context.getString(R.string.label_yfktjmx_qcwx_remark) + qcwx.getYfktjmx_Bz());
        viewHolder.dateTimeText.setText(context.getString(R.string.label_yfktjmx_qcwx_date) + qcwx.getYfktjmx_DataTime());
        // Set in both directions on every bind, since a recycled card may have hidden the remark
        // for an earlier row. Null and "" both count as empty.
        viewHolder.remarkText.setVisibility(TextUtils.isEmpty(qcwx.getYfktjmx_Bz()) ? View.GONE : View.VISIBLE);
    }

    /**
     * Caches the nine TextViews of one card. No click listener is attached here.
     */
    private class YfktjmxViewHolder extends RecyclerView.ViewHolder {
        private TextView idText;
        private TextView summaryText;
        private TextView payableText;
        private TextView paidText;
        private TextView discountText;
        private TextView arrearsText;
        private TextView handlerText;
        private TextView remarkText;
        private TextView dateTimeText;

        public YfktjmxViewHolder(View itemView) {
            super(itemView);
            idText = (TextView) itemView.findViewById(R.id.text_id);
            summaryText = (TextView) itemView.findViewById(R.id.text_summary);
            payableText = (TextView) itemView.findViewById(R.id.text_payable_amount);
            paidText = (TextView) itemView.findViewById(R.id.text_paid_amount);
            discountText = (TextView) itemView.findViewById(R.id.text_discount_amount);
            arrearsText = (TextView) itemView.findViewById(R.id.text_arrears_amount);
            handlerText = (TextView) itemView.findViewById(R.id.text_handler);
            remarkText = (TextView) itemView.findViewById(R.id.text_remark);
            dateTimeText = (TextView) itemView.findViewById(R.id.text_datetime);
        }
    }
}
