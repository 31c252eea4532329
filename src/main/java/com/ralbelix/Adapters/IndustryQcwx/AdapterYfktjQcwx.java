/*
 * Shows CxYfktjBeanQcwx summary rows as cards inflated from item_yfktj_qcwx. Only the ID carries a
 * label from the cached Resources; the name and the five amounts are set as bare values. The
 * adapter reads its list by position. Each holder gets the OnTjbbItemClickListener that is current
 * when it is created and reports taps with its adapter position.
 */
package com.ralbelix.Adapters.IndustryQcwx;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralbelix.Models.IndustryQcwx.CxYfktjBeanQcwx;
import com.ralbelix.R;

import java.util.ArrayList;

public class AdapterYfktjQcwx extends RecyclerView.Adapter {
    /**
     * Assigned from the constructor's list parameter without a copy, so later edits appear only
     * after a notify call.
     */
    private ArrayList<CxYfktjBeanQcwx> items;

    private LayoutInflater inflater;
    private Resources resources;

    public AdapterYfktjQcwx(final Context context, final ArrayList<CxYfktjBeanQcwx> list) {
        this.inflater = LayoutInflater.from(context);
        this.resources = context.getResources();
        this.items = list;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CxYfktjBeanQcwx qcwx = items.get(position);
        YfktjViewHolder viewHolder = (YfktjViewHolder) holder;
        // The name and the amounts go straight to setText with no label prefix, so the getter's
        // value is the whole row text.
        viewHolder.nameText.setText(qcwx.getYfktj_Name());
        // Only the ID gets a resource label. A null ID shows as the label followed by "null".
        viewHolder.idText.setText(resources.getString(R.string.qcwx_yfktj_id) + qcwx.getYfktj_ID());
        viewHolder.payableText.setText(qcwx.getYfktj_Yfje());
        viewHolder.paidText.setText(qcwx.getYfktj_Sfje());
        viewHolder.discountText.setText(qcwx.getYfktj_Yhje());
        viewHolder.prepaidText.setText(qcwx.getYfktj_Yfkje());
        viewHolder.arrearsText.setText(qcwx.getYfktj_Qkje());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The listener is read at creation, so setOnTjbbItemListener should be called before the
        // first layout pass.
        return new YfktjViewHolder(inflater.inflate(R.layout.item_yfktj_qcwx, parent, false), onTjbbItemClickListener);
    }

    private class YfktjViewHolder extends RecyclerView.ViewHolder {
        private TextView nameText;
        private TextView idText;
        private TextView payableText;
        private TextView paidText;
        private TextView discountText;
        private TextView prepaidText;
        private TextView arrearsText;

        public YfktjViewHolder(View itemView, final OnTjbbItemClickListener listener) {
            super(itemView);
            nameText = (TextView) itemView.findViewById(R.id.text_account_name);
            idText = (TextView) itemView.findViewById(R.id.text_account_id);
            payableText = (TextView) itemView.findViewById(R.id.text_payable_amount);
            paidText = (TextView) itemView.findViewById(R.id.text_paid_amount);
            discountText = (TextView) itemView.findViewById(R.id.text_discount_amount);
            prepaidText = (TextView) itemView.findViewById(R.id.text_prepaid_total);
            arrearsText = (TextView) itemView.findViewById(R.id.text_arrears_amount);

            // getAdapterPosition() can be RecyclerView.NO_POSITION (-1) while an update is
            // pending, so the receiver must check it before indexing.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) listener.onItemClick(view, getAdapterPosition());
                }
            });
        }
    }

    //点击事件
    private OnTjbbItemClickListener onTjbbItemClickListener;

    /**
     * Stores the listener for holders created from now on. Existing holders keep their own.
     */
    public void setOnTjbbItemListener(OnTjbbItemClickListener listener) {
        this.onTjbbItemClickListener = listener;
    }

    public interface OnTjbbItemClickListener {
        void onItemClick(View view, int position);
    }
}
