/*
 * Shows each element of a caller-supplied list as one row inflated from item_mytb_ytbyyybb_qcwx,
 * with no click handling. The constructor captures the inflater and Resources and keeps the list
 * by reference. The two amount lines shown as lrje and yyje are wrapped between a label string and
 * the dollar string, for example label, value, then unit. The other four values and the date are
 * shown exactly as the bean returns them.
 */
package com.ralbelix.Adapters.IndustryQcwx;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralbelix.Models.IndustryQcwx.CxYyybbBeanQcwx;
import com.ralbelix.R;

import java.util.ArrayList;

public class AdapterYyybbQcwx extends RecyclerView.Adapter {

    private LayoutInflater inflater;
    /**
     * Held by reference, so the caller must notify the adapter after changing it. A null list
     * fails in getItemCount.
     */
    private ArrayList<CxYyybbBeanQcwx> items;

    /**
     * Used only to build the label-value-unit text on the two amount lines.
     */
    private Resources resources;

    public AdapterYyybbQcwx(Context context, ArrayList<CxYyybbBeanQcwx> items) {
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
        CxYyybbBeanQcwx yyybb = items.get(position);
        // The cast holds because onCreateViewHolder always returns DdxxViewHolder.
        DdxxViewHolder ddxxViewHolder = (DdxxViewHolder) holder;
        ddxxViewHolder.dateView.setText(yyybb.getRyybb_Datatime());
        // The text is built as profit_amount string, then the value, then the dollar string. A
        // null value would appear as the text "null" between them.
        ddxxViewHolder.lrjeView.setText(resources.getString(R.string.profit_amount) + yyybb.getRyybb_Lrje() + resources.getString(R.string.dollar));
        ddxxViewHolder.yyjeView.setText(resources.getString(R.string.operating_amount) + yyybb.getRyybb_Yyje() + resources.getString(R.string.dollar));
        // These four values are set directly with no prefix or unit.
        ddxxViewHolder.rkjeView.setText(yyybb.getRyybb_Rkje());
        ddxxViewHolder.ckjeView.setText(yyybb.getRyybb_Ckje());
        ddxxViewHolder.xscbView.setText(yyybb.getRyybb_Xscb());
        ddxxViewHolder.qkjeView.setText(yyybb.getRyybb_Qkje());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored because every row uses one layout.
        return new DdxxViewHolder(inflater.inflate(R.layout.item_mytb_ytbyyybb_qcwx, parent, false));
    }

    /**
     * Static, so it holds no reference to the adapter. It only caches the seven TextViews found
     * once per inflated row.
     */
    public static class DdxxViewHolder extends RecyclerView.ViewHolder {
        /**
         * 日期
         */
        private TextView dateView;
        private TextView lrjeView;
        private TextView yyjeView;
        private TextView rkjeView;
        private TextView ckjeView;
        private TextView xscbView;
        private TextView qkjeView;

        public DdxxViewHolder(View itemView) {
            super(itemView);
            dateView = (TextView) itemView.findViewById(R.id.tv_datatime_ytbyyybb);
            lrjeView = (TextView) itemView.findViewById(R.id.tv_lrje_ytbyyybb);
            yyjeView = (TextView) itemView.findViewById(R.id.tv_yyje_ytbyyybb);
            rkjeView = (TextView) itemView.findViewById(R.id.tv_rkje_ytbyyybb);
            ckjeView = (TextView) itemView.findViewById(R.id.tv_ckje_ytbyyybb);
            xscbView = (TextView) itemView.findViewById(R.id.tv_xscb_ytbyyybb);
            qkjeView = (TextView) itemView.findViewById(R.id.tv_qkje_ytbyyybb);
        }
    }

}
