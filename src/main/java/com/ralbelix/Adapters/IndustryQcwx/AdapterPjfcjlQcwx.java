/*
 * Adapter that lists CxPjfcjlBeanQcwx rows from item_pjfcj_qcwx. onBindViewHolder colours the
 * txt_wxzt status view by comparing the bean's status with one string resource: dark red on an
 * exact match and light blue otherwise. It then fills the other views, prefixing most of them with
 * labels from resources. It takes the Context from each holder's item view instead of storing one.
 * A DjxxItemListener can be set and is passed to each holder when it is created.
 */
package com.ralbelix.Adapters.IndustryQcwx;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralbelix.Models.IndustryQcwx.CxPjfcjlBeanQcwx;
import com.ralbelix.R;

import java.util.ArrayList;

/**
 * 配件发出记录适配器（汽车维修行业）
 */
public class AdapterPjfcjlQcwx extends RecyclerView.Adapter {
    /**
     * Backing list: its size is the row count, and it is indexed directly by position.
     */
    private ArrayList<CxPjfcjlBeanQcwx> items;
    private LayoutInflater inflater;

    /**
     * The Context is used only to build the inflater and is not kept.
     */
    public AdapterPjfcjlQcwx(Context context, ArrayList<CxPjfcjlBeanQcwx> items) {
        this.inflater = LayoutInflater.from(context);
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The listener current at creation time is passed into the holder, so holders created
        // earlier keep the listener they were given.
        return new PjfcjlViewHolder(inflater.inflate(R.layout.item_pjfcj_qcwx, parent, false), djxxListener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        CxPjfcjlBeanQcwx bean = items.get(position);
        PjfcjlViewHolder holder = (PjfcjlViewHolder) viewHolder;

        // Taken from the item view, so the adapter needs no Context field.
        Context context = holder.itemView.getContext();
        // equals is called on the bean's status, so a null status throws NullPointerException. The
        // match is exact and case-sensitive against the resolved resource text, so changing that
        // resource changes which rows turn red.
        holder.txt_wxzt.setTextColor(ContextCompat.getColor(context, bean.getPjfcjl_Wxzt().equals(context.getString(R.string.string_wxzt_wwbcjh_qcwx)) ?
                R.color.colorDarkRed : R.color.colorLightBlue));
        // The status and the next field are shown raw, with no label prefix.
        holder.txt_wxzt.setText(bean.getPjfcjl_Wxzt());
        holder.txt_spmc.setText(bean.getPjfcjl_Spmc());

        // Each labelled line is a string resource followed directly by the bean value; a null
        // value shows as "null".
        holder.txt_khmc.setText(context.getString(R.string.string_khmc_pjfcjl_qcwx) + bean.getPjfcjl_khmc());
        holder.txt_djrq.setText(context.getString(R.string.string_djrq_pjfcjl_qcwx) + bean.getPjfcjl_Rq());
        holder.txt_lxr.setText(context.getString(R.string.string_lxr_pjfcjl_qcwx) + bean.getPjfcjl_Lxr());
        holder.txt_lxrdh.setText(context.getString(R.string.string_lxrdh_pjfcjl_qcwx) + bean.getPjfcjl_Lxrdh());
        holder.txt_wxsj.setText(context.getString(R.string.string_wxsj_pjfcjl_qcwx) + bean.getPjfcjl_Wxsj());
        holder.txt_wxsm.setText(context.getString(R.string.string_wxsm_pjfcjl_qcwx) + bean.getPjfcjl_Wxsm());

        holder.txt_spgg.setText(context.getString(R.string.string_spgg_pjfcjl_qcwx) + bean.getPjfcjl_Spgg());
        holder.txt_sppp.setText(context.getString(R.string.string_sppp_pjfcjl_qcwx) + bean.getPjfcjl_Sppp());
        holder.txt_scdz.setText(context.getString(R.string.string_scdz_pjfcjl_qcwx) + bean.getPjfcjl_Scdz());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public interface DjxxItemListener {
    }

    /**
     * May be null; it is stored and handed to each holder created afterwards.
     */
    private DjxxItemListener djxxListener;

    public void setOnDjxxItemListener(DjxxItemListener djxxListener) {
        this.djxxListener = djxxListener;
    }

    /**
     * Holds the eleven TextViews of item_pjfcj_qcwx.
     */
    private class PjfcjlViewHolder extends RecyclerView.ViewHolder {
        //维修状态
        private TextView txt_wxzt;
        //商品名称
        private TextView txt_spmc;
        //商品规格
        private TextView txt_spgg;
        //商品品牌
        private TextView txt_sppp;
        //生产地址
        private TextView txt_scdz;
        //维修时间
        private TextView txt_wxsj;
        //维修说明
        private TextView txt_wxsm;
        //客户名称
        private TextView txt_khmc;
        //登记日期
        private TextView txt_djrq;
        //联系人
        private TextView txt_lxr;
        //联系电话
        private TextView txt_lxrdh;

        public PjfcjlViewHolder(View itemView, final DjxxItemListener itemListener) {
            super(itemView);
            // findViewById's generic return type infers TextView here, so no cast is needed.
            this.txt_wxzt = itemView.findViewById(R.id.txt_wxzt);
            this.txt_spmc = itemView.findViewById(R.id.txt_spmc);
            this.txt_spgg = itemView.findViewById(R.id.txt_spgg);
            this.txt_sppp = itemView.findViewById(R.id.txt_sppp);
            this.txt_scdz = itemView.findViewById(R.id.txt_scdz);
            this.txt_wxsj = itemView.findViewById(R.id.txt_wxsj);
            this.txt_wxsm = itemView.findViewById(R.id.txt_wxsm);
            this.txt_khmc = itemView.findViewById(R.id.txt_khmc);
            // txt_djrq is looked up by the id txt_DateTime.
            this.txt_djrq = itemView.findViewById(R.id.txt_DateTime);
            this.txt_lxr = itemView.findViewById(R.id.txt_lxr);
            this.txt_lxrdh = itemView.findViewById(R.id.txt_lxrdh);
        }
    }
}
