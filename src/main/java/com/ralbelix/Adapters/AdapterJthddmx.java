/*
 * Lists CxJthdmxBean detail lines on top of HeadFootRecyclerAdapter. The constructor passes the
 * list to setData, and onCreateItemViewHolder inflates listitem_jthd_mx rows. onBindItemViewHolder
 * copies the name, price per unit, dzl, quantity and total into them.
 */
package com.ralbelix.Adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralbelix.BaseClass.HeadFootRecyclerAdapter;
import com.ralbelix.Models.CxJthdmxBean;
import com.ralbelix.R;

import java.util.ArrayList;

public class AdapterJthddmx extends HeadFootRecyclerAdapter<CxJthdmxBean> {
    private LayoutInflater inflater;

    public AdapterJthddmx(ArrayList<CxJthdmxBean> beans) {
        setData(beans);
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // The inflater comes from the first parent's Context, since none is passed to the
        // constructor; later calls reuse it.
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }
        return new JthddmxViewHolder(inflater.inflate(R.layout.listitem_jthd_mx, parent, false));
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position, CxJthdmxBean bean) {
        JthddmxViewHolder viewHolder = (JthddmxViewHolder) holder;
        viewHolder.nameView.setText(bean.getJthmx_Name());
        // Price and unit are joined with a slash; for example, 8 and kg give "8/kg".
        viewHolder.priceUnitView.setText(bean.getJthmx_Dj() + "/" + bean.getJthmx_Dw());
        viewHolder.dzlView.setText(bean.getJthmx_Dzl());
        viewHolder.qtyView.setText(bean.getJthmx_Sl());
        viewHolder.zjeView.setText(bean.getJthmx_Zje());
    }

    /**
     * Private holder that caches the five TextViews of a row; only this adapter creates it and
     * casts to it.
     */
    private class JthddmxViewHolder extends RecyclerView.ViewHolder {
        private TextView nameView;
        private TextView priceUnitView;
        private TextView dzlView;
        private TextView qtyView;
        private TextView zjeView;


        public JthddmxViewHolder(View itemView) {
            super(itemView);

            nameView = itemView.findViewById(R.id.lv_jthdmx_spname);
            priceUnitView = itemView.findViewById(R.id.lv_dj);
            dzlView = itemView.findViewById(R.id.lv_dzl);
            qtyView = itemView.findViewById(R.id.lv_sl);
            zjeView = itemView.findViewById(R.id.lv_jthdmx_spzje);
        }
    }
}
