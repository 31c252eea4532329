/*
 * Adapter that lists CxKcslbjBeanQcwx rows from item_kcslbj_qcwx, showing the quantity and status
 * views in dark red on every row. For each row it parses the quantity and two limits as floats,
 * compares them, and writes a labelled alarm line that names the crossed limit. The label strings
 * come from the Context stored by the constructor.
 */
package com.ralbelix.Adapters.IndustryQcwx;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralbelix.Models.IndustryQcwx.CxKcslbjBeanQcwx;
import com.ralbelix.R;

import java.util.ArrayList;

/**
 * 库存数量报警 （汽车维修）
 */
public class AdapterKcslbjQcwx extends RecyclerView.Adapter {
    private LayoutInflater inflater;
    private ArrayList<CxKcslbjBeanQcwx> items;
    /**
     * Used for the colour lookup and for the label strings during binding.
     */
    private Context context;

    public AdapterKcslbjQcwx(Context context, ArrayList<CxKcslbjBeanQcwx> items) {
        this.inflater = LayoutInflater.from(context);
        context.getResources();
        this.context = context;
        this.items = items;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        CxKcslbjBeanQcwx bean = items.get(position);
        DdxxViewHolder holder = (DdxxViewHolder) viewHolder;
        holder.txt_spmc.setText(bean.getKcslbj_Spmc());
        holder.txt_zsl.setText(bean.getKcslbj_Kcsl() + bean.getKcslbj_Spdw());
        // Red is applied unconditionally, so every row looks the same whether or not a limit is
        // crossed.
        int red = ContextCompat.getColor(context, R.color.colorDarkRed);
        holder.txt_zsl.setTextColor(red);
        holder.txt_kcztss.setTextColor(red);
        holder.txt_dm.setText(context.getString(R.string.string_dm_kcslbj_qcwx) + bean.getKcslbj_Spbm());
        holder.txt_gg.setText(context.getString(R.string.string_gg_qcwx) + bean.getKcslbj_Spgg());
        // Cleared first, because a recycled holder would otherwise keep the alarm text of its
        // previous row.
        holder.txt_bjjl.setText("");
        // Upper-limit check; for example, Kcsx 100 and Kcsl 120 give 100 < 120, so the text is
        // label + Bjlx + 100. Kcsx, Kcsl and Kcxx must all parse as floats, or the bind throws.
        if (Float.parseFloat(bean.getKcslbj_Kcsx()) < Float.parseFloat(bean.getKcslbj_Kcsl())) {
            holder.txt_bjjl.setText(context.getString(R.string.string_bjjl_qcwx) + bean.getKcslbj_Bjlx() + bean.getKcslbj_Kcsx());
        }
        // When neither limit is crossed, txt_bjjl stays empty.
        if (Float.parseFloat(bean.getKcslbj_Kcxx()) > Float.parseFloat(bean.getKcslbj_Kcsl())) {
            // Checked second, so when both conditions hold (Kcxx > Kcsl > Kcsx) this text
            // overwrites the upper-limit text. For example, Kcxx 5 and Kcsl 3 give label + Bjlx +
            // 5.
            holder.txt_bjjl.setText(context.getString(R.string.string_bjjl_qcwx) + bean.getKcslbj_Bjlx() + bean.getKcslbj_Kcxx());
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DdxxViewHolder(inflater.inflate(R.layout.item_kcslbj_qcwx, parent, false));
    }

    /**
     * Static holder; it needs nothing from the adapter beyond the looked-up views.
     */
    public static class DdxxViewHolder extends RecyclerView.ViewHolder {
        //商品名称
        private TextView txt_spmc;
        //总数量
        private TextView txt_zsl;
        //库存状态提示
        private TextView txt_kcztss;
        //代码
        private TextView txt_dm;
        //规格
        private TextView txt_gg;
        //报警记录
        private TextView txt_bjjl;

        public DdxxViewHolder(View itemView) {
            super(itemView);
            this.txt_spmc = (TextView) itemView.findViewById(R.id.txt_spmc);
            this.txt_zsl = (TextView) itemView.findViewById(R.id.txt_zsl);
            this.txt_kcztss = (TextView) itemView.findViewById(R.id.txt_kcztss);
            this.txt_dm = (TextView) itemView.findViewById(R.id.txt_dm);
            this.txt_gg = (TextView) itemView.findViewById(R.id.txt_gg);
            this.txt_bjjl = (TextView) itemView.findViewById(R.id.txt_bjjl);
        }
    }
}
