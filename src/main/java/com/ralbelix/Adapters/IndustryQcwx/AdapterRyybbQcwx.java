/*
 * Adapter that lists CxYyrbbBeanQcwx rows from item_qxwx_ryybb, one per bean. onCreateViewHolder
 * wraps each inflated row in DdxxViewHolder, which caches nine TextViews. onBindViewHolder writes
 * the bean at the bound position into them. Two values are wrapped in a label and the string_rmb
 * suffix from the Resources captured in the constructor, and the other seven are shown raw.
 */
package com.ralbelix.Adapters.IndustryQcwx;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralbelix.Models.IndustryQcwx.CxYyrbbBeanQcwx;
import com.ralbelix.R;

import java.util.ArrayList;

/**
 * 日营业额报表适配器（汽车维修行业）
 */
public class AdapterRyybbQcwx extends RecyclerView.Adapter {
    /**
     * Backing list, stored by reference; its size is the row count.
     */
    private ArrayList<CxYyrbbBeanQcwx> items;
    private LayoutInflater inflater;
    private Resources resources;

    /**
     * Static holder caching the nine TextViews so that binding skips repeated lookups.
     */
    public static class DdxxViewHolder extends RecyclerView.ViewHolder {
        private TextView txt_datetime, txt_lrje, txt_yyje,
                txt_rkje, txt_ckje, txt_xscb, txt_qkje, txt_ghsyfk, txt_khyfk;

        public DdxxViewHolder(View itemView) {
            super(itemView);
            txt_datetime = (TextView) itemView.findViewById(R.id.txt_datetime);
            txt_lrje = (TextView) itemView.findViewById(R.id.txt_lrje);
            txt_yyje = (TextView) itemView.findViewById(R.id.txt_yyje);
            txt_rkje = (TextView) itemView.findViewById(R.id.txt_rkje);
            txt_ckje = (TextView) itemView.findViewById(R.id.txt_ckje);
            txt_xscb = (TextView) itemView.findViewById(R.id.txt_xscb);
            txt_qkje = (TextView) itemView.findViewById(R.id.txt_qkje);
            txt_ghsyfk = (TextView) itemView.findViewById(R.id.txt_ghsyfk);
            txt_khyfk = (TextView) itemView.findViewById(R.id.txt_khyfk);

        }
    }

    public AdapterRyybbQcwx(Context context, ArrayList<CxYyrbbBeanQcwx> items) {
        this.inflater = LayoutInflater.from(context);
        // Resources is captured once for the label and suffix strings used on every bind.
        this.resources = context.getResources();
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        final CxYyrbbBeanQcwx bean = items.get(position);
        DdxxViewHolder holder = (DdxxViewHolder) viewHolder;
        // The date value is shown raw, with no label.
        holder.txt_datetime.setText(bean.getRyybb_Datatime());
        // Label + value + the string_rmb suffix; for example, a value of 350.00 shows as the
        // label, then 350.00, then the suffix text. A null value shows as "null" between them.
        holder.txt_lrje.setText(resources.getString(R.string.string_lrje_lrje) + bean.getRyybb_Lrje() + resources.getString(R.string.string_rmb));
        holder.txt_yyje.setText(resources.getString(R.string.string_yyje_qcwxrybb) + bean.getRyybb_Yyje() + resources.getString(R.string.string_rmb));
        // The remaining six amounts are shown raw, with no label or suffix.
        holder.txt_rkje.setText(bean.getRyybb_Rkje());
        holder.txt_ckje.setText(bean.getRyybb_Ckje());
        holder.txt_xscb.setText(bean.getRyybb_Xscb());
        holder.txt_qkje.setText(bean.getRyybb_Qkje());
        holder.txt_ghsyfk.setText(bean.getRyybb_Ghsyfk());
        holder.txt_khyfk.setText(bean.getRyybb_Khyfk());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false: RecyclerView attaches the row itself, and the parent only
        // supplies layout params.
        return new DdxxViewHolder(inflater.inflate(R.layout.item_qxwx_ryybb, parent, false));
    }
}
