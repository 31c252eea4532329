/*
 * Lists CxCgddmxBean detail lines on top of HeadFootRecyclerAdapter. The constructor passes the
 * list to the base class's setData. The overridden item hooks create listitem_cgdd_mx rows and
 * copy each bean's ID, name, price per unit, quantity and amount into them.
 */
package com.ralbelix.Adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralbelix.BaseClass.HeadFootRecyclerAdapter;
import com.ralbelix.Models.CxCgddmxBean;
import com.ralbelix.R;

import java.util.ArrayList;

public class AdapterCgddmx extends HeadFootRecyclerAdapter<CxCgddmxBean> {
    private LayoutInflater inflater;

    public AdapterCgddmx(ArrayList<CxCgddmxBean> beans) {
        setData(beans);
    }

    @Override
    public DdmxViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // The inflater is created from the first parent's Context because the constructor gets no
        // Context; later calls reuse it.
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }
        return new DdmxViewHolder(inflater.inflate(R.layout.listitem_cgdd_mx, parent, false));
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position, CxCgddmxBean bean) {
        DdmxViewHolder viewHolder = (DdmxViewHolder) holder;
        viewHolder.spIdView.setText(bean.getSP_ID());
        viewHolder.spNameView.setText(bean.getSP_Name());
        // Price and unit are joined with a slash; for example, price 12.5 and unit box give
        // "12.5/box".
        viewHolder.spPriceUnitView.setText(bean.getSP_Dj() + "/" + bean.getSP_Unit());
        viewHolder.spQtyView.setText(bean.getSP_Sl());
        viewHolder.spAmountView.setText(bean.getSP_Zje());
    }

    /**
     * Caches the five TextViews of a detail row. As a non-static inner class, each holder keeps a
     * reference to its adapter.
     */
    public class DdmxViewHolder extends RecyclerView.ViewHolder {
        private TextView spIdView;
        private TextView spNameView;
        private TextView spPriceUnitView;
        private TextView spQtyView;
        private TextView spAmountView;

        public DdmxViewHolder(View itemView) {
            super(itemView);
            spIdView = itemView.findViewById(R.id.lv_ddmx_spid);
            spNameView = itemView.findViewById(R.id.lv_name);
            spPriceUnitView = itemView.findViewById(R.id.lv_dj);
            spQtyView = itemView.findViewById(R.id.lv_zsl);
            spAmountView = itemView.findViewById(R.id.lv_ze);
        }
    }
}
