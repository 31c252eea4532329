/*
 * Displays detail rows through HeadFootRecyclerAdapter. The list goes to the base class through
 * setData, and this class only creates and fills item rows from item_mytb_ysktjmx_qcwx. Because
 * the constructor has no Context, the inflater is built from the parent on the first
 * onCreateItemViewHolder call. Each bind reads the label strings from the row view's own context
 * and puts them in front of the bean values. It hides the remark and pay-date views when their
 * values are empty.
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
import com.ralbelix.Models.IndustryQcwx.CxYsktjmxBeanQcwx;
import com.ralbelix.R;

import java.util.ArrayList;

/**
 * Desc 应收款统计明细适配器
 */
public class AdapterYsktjmxQcwx extends HeadFootRecyclerAdapter<CxYsktjmxBeanQcwx> {

    /**
     * Stays null until the first onCreateItemViewHolder call, then is reused for every later row.
     */
    private LayoutInflater inflater;

    public AdapterYsktjmxQcwx(ArrayList<CxYsktjmxBeanQcwx> items) {
        // No Context is available here. Inflation and string lookups therefore wait until the rows
        // exist.
        setData(items);
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // Built from the first parent's context. Later parents are assumed to share the same
        // inflation context.
        if (inflater == null)
            inflater = LayoutInflater.from(parent.getContext());
        return new YsktjmxViewHolder(inflater.inflate(R.layout.item_mytb_ysktjmx_qcwx, parent, false));
    }


    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position, CxYsktjmxBeanQcwx ysktjmx) {
        // The cast holds because onCreateItemViewHolder only returns YsktjmxViewHolder.
        YsktjmxViewHolder ysktjmxViewHolder = (YsktjmxViewHolder) holder;
        // Taking the context from the row view lets this adapter resolve strings without storing a
        // Context field.
        Context context = ysktjmxViewHolder.idView.getContext();
        ysktjmxViewHolder.idView.setText(context.getString(R.string.label_ysktjmx_id) + ysktjmx.getYsktjmx_ID());
        ysktjmxViewHolder.smView.setText(ysktjmx.getYsktjmx_SM());
        ysktjmxViewHolder.ysjeView.setText(context.getString(R.string.label_ysje) + ysktjmx.getYsktjmx_Ysje());
        ysktjmxViewHolder.ssjeView.setText(context.getString(R.string.label_ysskje_colon) + ysktjmx.getYsktjmx_Ssje());
        ysktjmxViewHolder.yhjeView.setText(context.getString(R.string.label_ssyhje_colon) + ysktjmx.getYsktjmx_Yhje());
        ysktjmxViewHolder.yfkjeView.setText(context.getString(R.string.label_deposit_amount) + ysktjmx.getYsktjmx_Yfkje());
        ysktjmxViewHolder.qkView.setText(context.getString(R.string.label_ysktj_qk) + ysktjmx.getYsktjmx_Qk());
        ysktjmxViewHolder.jbrView.setText(context.getString(R.string.label_handler_colon) + ysktjmx.getYsktjmx_Jbr());
        ysktjmxViewHolder.bzView.setText(context.getString(R.string.label_remark) + ysktjmx.getYsktjmx_Bz());
        ysktjmxViewHolder.dataTimeView.setText(context.getString(R.string.label_ysktjmx_date) + ysktjmx.getYsktjmx_DataTime());
        ysktjmxViewHolder.hkrqView.setText(context.getString(R.string.label_pay_date_colon) + ysktjmx.getYsktjmx_Hkrq());
        // Both views have their text set first and their visibility decided afterwards. This is
        // redone on every bind because a recycled row may have hidden them for an earlier bean.
        ysktjmxViewHolder.bzView.setVisibility(TextUtils.isEmpty(ysktjmx.getYsktjmx_Bz()) ? View.GONE : View.VISIBLE);
        // For example, a bean with an empty pay-date value hides this line, while the next bean
        // that has a value shows it again with its label.
        ysktjmxViewHolder.hkrqView.setVisibility(TextUtils.isEmpty(ysktjmx.getYsktjmx_Hkrq()) ? View.GONE : View.VISIBLE);

    }


    /**
     * 交易明细条目类
     */
    private class YsktjmxViewHolder extends RecyclerView.ViewHolder {
        private TextView dataTimeView;
        private TextView idView;
        private TextView jbrView;
        private TextView smView;
        private TextView ysjeView;
        private TextView ssjeView;
        private TextView yhjeView;
        private TextView yfkjeView;
        private TextView qkView;
        private TextView bzView;
        private TextView hkrqView;

        /**
         * The IDs mix the ys_tj, sy_kcqkmx and sy_ysktjmx suffixes. Every one must exist in
         * item_mytb_ysktjmx_qcwx, or the matching field stays null and binding throws a
         * NullPointerException.
         */
        public YsktjmxViewHolder(View itemView) {
            super(itemView);
            dataTimeView = (TextView) itemView.findViewById(R.id.tv_table_item_sy_ysktjmx);
            smView = (TextView) itemView.findViewById(R.id.tv_sm_item_sy_kcqkmx);
            ysjeView = (TextView) itemView.findViewById(R.id.tv_ysje_item_ys_tj);
            ssjeView = (TextView) itemView.findViewById(R.id.tv_ssje_item_ys_tj);
            yhjeView = (TextView) itemView.findViewById(R.id.tv_yhje_item_ys_tj);
            yfkjeView = (TextView) itemView.findViewById(R.id.tv_yfkje_item_sy_ysktjmx);
            qkView = (TextView) itemView.findViewById(R.id.tv_qkje_item_ys_tj);
            idView = (TextView) itemView.findViewById(R.id.tv_id_item_sy_kcqkmx);
            jbrView = (TextView) itemView.findViewById(R.id.tv_jbr_item_sy_ysktjmx);
            bzView = (TextView) itemView.findViewById(R.id.tv_bz_item_sy_kcqkmx);
            hkrqView = (TextView) itemView.findViewById(R.id.tv_hkrq_item_sy_ysktjmx);
        }
    }


}
