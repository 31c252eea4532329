/*
 * Lists CxWxygyjBeanQcwx records as cards inflated from item_wxygyj_qcwx. The name is shown on its
 * own, and four more values each follow a label string from the Resources cached at construction.
 * The adapter reads the list it was given by position. onCreateViewHolder passes the current click
 * listener into WxygyjViewHolder, which forwards taps as the view and its adapter position.
 */
package com.ralbelix.Adapters.IndustryQcwx;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralbelix.Models.IndustryQcwx.CxWxygyjBeanQcwx;
import com.ralbelix.R;

import java.util.ArrayList;

public class AdapterWxygyjQcwx extends RecyclerView.Adapter {
    private ArrayList<CxWxygyjBeanQcwx> items;

    private LayoutInflater inflater;
    /**
     * Taken once from the constructor's context and used for every label in onBindViewHolder.
     */
    private Resources resources;

    public AdapterWxygyjQcwx(final Context context, final ArrayList<CxWxygyjBeanQcwx> items) {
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
        CxWxygyjBeanQcwx qcwx = items.get(position);
        WxygyjViewHolder viewHolder = (WxygyjViewHolder) holder;
        // The name has no label prefix, unlike the other rows, so this line shows the raw name
        // value.
        viewHolder.nameText.setText(qcwx.getWxygyj_Name());
        // Concatenation turns a null count or amount into the label followed by "null". No row in
        // this card is hidden.
        viewHolder.serviceCountText.setText(resources.getString(R.string.ygyj_label_wxcs) + qcwx.getWxygyj_Wxcs());
        viewHolder.standardHoursText.setText(resources.getString(R.string.ygyj_label_bzgs) + qcwx.getWxygyj_Bzgs());
        viewHolder.labourFeeText.setText(resources.getString(R.string.ygyj_label_gsf) + qcwx.getWxygyj_Gsf());
        viewHolder.commissionText.setText(resources.getString(R.string.ygyj_label_tcje) + qcwx.getWxygyj_Tcje());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The listener field is read at creation time, so a listener set later only reaches
        // holders created after it.
        return new WxygyjViewHolder(inflater.inflate(R.layout.item_wxygyj_qcwx, parent, false), onItemClickListener);
    }

    private class WxygyjViewHolder extends RecyclerView.ViewHolder {
        private TextView nameText;
        private TextView serviceCountText;
        private TextView standardHoursText;
        private TextView labourFeeText;
        private TextView commissionText;

        public WxygyjViewHolder(View itemView, final OnItemClickListener listener) {
            super(itemView);
            nameText = (TextView) itemView.findViewById(R.id.text_name);
            serviceCountText = (TextView) itemView.findViewById(R.id.text_service_count);
            standardHoursText = (TextView) itemView.findViewById(R.id.text_report_count);
            labourFeeText = (TextView) itemView.findViewById(R.id.text_company_fee);
            commissionText = (TextView) itemView.findViewById(R.id.text_commission_amount);

            // getAdapterPosition() may be RecyclerView.NO_POSITION (-1) during a pending update,
            // so the receiver has to check it before indexing the list.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) listener.onItemClick(view, getAdapterPosition());
                }
            });
        }
    }

    //点击事件
    private OnItemClickListener onItemClickListener;

    /**
     * Call this before the RecyclerView first lays out the adapter. Otherwise the first screen of
     * cards keeps a null listener and ignores taps.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
