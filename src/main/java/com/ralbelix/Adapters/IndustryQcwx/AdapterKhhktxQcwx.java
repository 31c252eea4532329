/*
 * Adapter that lists CxTxKhhkBeanQcwx rows from item_qxwx_khhktx. Each new row gets a
 * DdxxViewHolder that caches ten TextViews. onBindViewHolder fills those views from the bean at
 * the bound position, prefixing seven of them with labels read from Resources captured in the
 * constructor and showing three raw. The last view is hidden when its value is empty. The list is
 * kept by reference, so the caller must notify the adapter after changing it.
 */
package com.ralbelix.Adapters.IndustryQcwx;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralbelix.Models.IndustryQcwx.CxTxKhhkBeanQcwx;
import com.ralbelix.R;

import java.util.ArrayList;

/**
 * 客户还款提醒适配器（汽车维修行业）
 */
public class AdapterKhhktxQcwx extends RecyclerView.Adapter {
    /**
     * Backing list: its size is the row count, and it is indexed directly by position.
     */
    private ArrayList<CxTxKhhkBeanQcwx> items;
    private LayoutInflater inflater;
    private Resources resources;

    /**
     * Caches the row's ten TextViews so that binding avoids repeated findViewById calls.
     */
    public static class DdxxViewHolder extends RecyclerView.ViewHolder {
        private TextView txt_dh, txt_DateTime, txt_khmc, txt_count_carNo, txt_qkzje, txt_hkrq, txt_lxr, txt_lxrdh, txt_jbr, txt_bz;

        public DdxxViewHolder(View itemView) {
            super(itemView);
            txt_dh = (TextView) itemView.findViewById(R.id.txt_dh);
            txt_DateTime = (TextView) itemView.findViewById(R.id.txt_DateTime);
            txt_khmc = (TextView) itemView.findViewById(R.id.txt_khmc);
            // txt_count_carNo is looked up by the id txt_carNo.
            txt_count_carNo = (TextView) itemView.findViewById(R.id.txt_carNo);
            txt_qkzje = (TextView) itemView.findViewById(R.id.txt_qkzje);
            txt_hkrq = (TextView) itemView.findViewById(R.id.txt_hkrq);
            txt_lxr = (TextView) itemView.findViewById(R.id.txt_lxr);
            txt_lxrdh = (TextView) itemView.findViewById(R.id.txt_lxrdh);
            txt_jbr = (TextView) itemView.findViewById(R.id.txt_jbr);
            txt_bz = (TextView) itemView.findViewById(R.id.txt_bz);
        }
    }

    public AdapterKhhktxQcwx(Context context, ArrayList<CxTxKhhkBeanQcwx> items) {
        this.inflater = LayoutInflater.from(context);
        // Resources is captured once so that binding can read label strings without holding the
        // Context.
        this.resources = context.getResources();
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        final CxTxKhhkBeanQcwx bean = items.get(position);
        DdxxViewHolder holder = (DdxxViewHolder) viewHolder;
        // The label resource and the bean value are concatenated, so a null value shows as "null"
        // after the label.
        holder.txt_dh.setText(resources.getString(R.string.string_dh_txzt_yztxqd_qcwx) + bean.getKhhk_id());
        holder.txt_DateTime.setText(resources.getString(R.string.string_djrq_qcwx) + bean.getKhhk_DateTime());
        // These three fields are shown raw, with no label prefix.
        holder.txt_khmc.setText(bean.getKhhk_KhName());
        holder.txt_count_carNo.setText(bean.getKhhk_Cph());
        holder.txt_qkzje.setText(bean.getKhhk_Qkje());
        holder.txt_hkrq.setText(resources.getString(R.string.string_hkrq_qcwx) + bean.getKhhk_Hkrq());
        holder.txt_lxr.setText(resources.getString(R.string.string_lxr_qcwx) + bean.getKhhk_Lxr());
        holder.txt_lxrdh.setText(resources.getString(R.string.string_lxrdh_qcwx) + bean.getKhhk_Lxrdh());
        holder.txt_jbr.setText(resources.getString(R.string.string_jbr2_qcwx) + bean.getKhhk_Jbr());
        holder.txt_bz.setText(resources.getString(R.string.string_bz_qcwxkk) + bean.getKhhk_Bz());
        // TextUtils.isEmpty hides the row for both null and "", even though the label was set just
        // above. Visibility is set on every bind because recycled holders keep the previous row's
        // state.
        holder.txt_bz.setVisibility(TextUtils.isEmpty(bean.getKhhk_Bz()) ? View.GONE : View.VISIBLE);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false: the parent only supplies layout params, and RecyclerView attaches
        // the row.
        return new DdxxViewHolder(inflater.inflate(R.layout.item_qxwx_khhktx, parent, false));
    }
}
