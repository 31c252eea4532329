/*
 * Binds CxWxygtcmxBeanQcwx records to cards inflated from item_wxygtcmx_qcwx, one card per list
 * entry. Each field is shown as a label string from the app resources followed by the bean's
 * value. The constructor keeps the given list and the Resources of the given context, and
 * getItemCount and onBindViewHolder both read that list by position. WxygtcmxViewHolder looks up
 * the eleven TextViews once, and binding only sets their text. No click listener is attached to
 * these cards.
 */
package com.ralbelix.Adapters.IndustryQcwx;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralbelix.Models.IndustryQcwx.CxWxygtcmxBeanQcwx;
import com.ralbelix.R;

import java.util.ArrayList;

public class AdapterWxygtcmxQcwx extends RecyclerView.Adapter {
    /**
     * Held by reference, so changes to it reach the view only after a notify call on this adapter.
     */
    private ArrayList<CxWxygtcmxBeanQcwx> items;

    private LayoutInflater inflater;
    /**
     * Cached from the constructor's context, so each bind resolves label strings without asking
     * the view for a context.
     */
    private Resources resources;

    public AdapterWxygtcmxQcwx(final Context context, final ArrayList<CxWxygtcmxBeanQcwx> items) {
        this.inflater = LayoutInflater.from(context);
        this.resources = context.getResources();
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every row is concatenated without any check. A null value therefore reads as the label
        // followed by "null", and no row is ever hidden.
        CxWxygtcmxBeanQcwx qcwx = items.get(position);
        WxygtcmxViewHolder viewHolder = (WxygtcmxViewHolder) holder;
        viewHolder.idText.setText(resources.getString(R.string.ygtcmx_label_id) + qcwx.getWxygtcmx_ID());
        viewHolder.dateText.setText(resources.getString(R.string.ygtcmx_label_rq) + qcwx.getWxygtcmx_Rq());
        viewHolder.customerNameText.setText(resources.getString(R.string.ygtcmx_label_khmc) + qcwx.getWxygtcmx_Khmc());
        viewHolder.warehouseNameText.setText(resources.getString(R.string.ygtcmx_label_ckmc) + qcwx.getWxygtcmx_Ckmc());
        viewHolder.itemCodeText.setText(resources.getString(R.string.ygtcmx_label_xmdm) + qcwx.getWxygtcmx_Xmdm());
        viewHolder.itemNameText.setText(resources.getString(R.string.ygtcmx_label_xmmc) + qcwx.getWxygtcmx_Xmmc());
        viewHolder.labourPriceText.setText(resources.getString(R.string.ygtcmx_label_msgf) + qcwx.getWxygtcmx_Msgf());
        viewHolder.discountRateText.setText(resources.getString(R.string.ygtcmx_label_zkl) + qcwx.getWxygtcmx_Zkl());
        viewHolder.quantityText.setText(resources.getString(R.string.ygtcmx_label_gs) + qcwx.getWxygtcmx_Gs());
        viewHolder.maintenanceFeeText.setText(resources.getString(R.string.ygtcmx_label_wxfy) + qcwx.getWxygtcmx_Wxfy());
        viewHolder.commissionAmountText.setText(resources.getString(R.string.ygtcmx_label_tcje) + qcwx.getWxygtcmx_Tcje());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the card to the parent itself. Passing
        // the parent still lets the card's layout params be resolved against it.
        return new WxygtcmxViewHolder(inflater.inflate(R.layout.item_wxygtcmx_qcwx, parent, false));
    }

    /**
     * Holds the looked-up TextViews for one card, so a recycled holder is rebound with setText
     * alone.
     */
    private class WxygtcmxViewHolder extends RecyclerView.ViewHolder {
        private TextView idText;
        private TextView dateText;
        private TextView customerNameText;
        private TextView warehouseNameText;
        private TextView itemCodeText;
        private TextView itemNameText;
        private TextView labourPriceText;
        private TextView discountRateText;
        private TextView quantityText;
        private TextView maintenanceFeeText;
        private TextView commissionAmountText;

        public WxygtcmxViewHolder(View itemView) {
            super(itemView);
            idText = (TextView) itemView.findViewById(R.id.text_record_id);
            dateText = (TextView) itemView.findViewById(R.id.text_datetime);
            customerNameText = (TextView) itemView.findViewById(R.id.text_customer_name);
            warehouseNameText = (TextView) itemView.findViewById(R.id.text_warehouse_name);
            itemCodeText = (TextView) itemView.findViewById(R.id.text_item_code);
            itemNameText = (TextView) itemView.findViewById(R.id.text_item_name);
            labourPriceText = (TextView) itemView.findViewById(R.id.text_free_charge);
            discountRateText = (TextView) itemView.findViewById(R.id.text_discount_rate);
            quantityText = (TextView) itemView.findViewById(R.id.text_quantity);
            maintenanceFeeText = (TextView) itemView.findViewById(R.id.text_maintenance_amount);
            commissionAmountText = (TextView) itemView.findViewById(R.id.text_commission_amount);
        }
    }
}
