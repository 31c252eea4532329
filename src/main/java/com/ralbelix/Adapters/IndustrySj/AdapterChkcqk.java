/*
 * Binds CxChkcqkBeanSJ records to RecyclerView rows inflated from list_item_chkcqk_sj and lets the
 * host react to row taps. onCreateViewHolder passes the adapter's current itemListener into each
 * new DdxxViewHolder, which wires a click handler on its row. onBindViewHolder fills the fourteen
 * TextViews, mostly with a shared label_sj_* string plus a bean field. A listener registered with
 * setOnDdxxItemListener therefore reaches only the holders created after that call.
 */
package com.ralbelix.Adapters.IndustrySj;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralbelix.Models.IndustrySj.CxChkcqkBeanSJ;
import com.ralbelix.R;

import java.util.ArrayList;

public class AdapterChkcqk extends RecyclerView.Adapter {
    private LayoutInflater inflater;
    private ArrayList<CxChkcqkBeanSJ> beans;
    /**
     * Null until setOnDdxxItemListener is called. It is read when a holder is created, not when a
     * row is clicked.
     */
    private OnDdxxItemListener itemListener;
    private Context context;

    public AdapterChkcqk(Context context, ArrayList<CxChkcqkBeanSJ> beans) {
        this.inflater = LayoutInflater.from(context);
        this.context=context;
        this.beans = beans;
    }

    @Override
    public int getItemCount() {
        return beans.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CxChkcqkBeanSJ bean=beans.get(position);
        DdxxViewHolder ddxxViewHolder=(DdxxViewHolder)holder;
        // djlx is the one field shown without a label prefix.
        ddxxViewHolder.djlxView.setText(bean.getChspkc_djlx());
        ddxxViewHolder.djhView.setText(context.getString(R.string.label_sj_djh)+bean.getChspkc_djh());
        // Some fields reuse a label whose resource name differs from the getter: rksj takes
        // label_sj_rq, spbm takes label_sj_spbh, and dz takes label_sj_dzl.
        ddxxViewHolder.rksjView.setText(context.getString(R.string.label_sj_rq)+bean.getChspkc_rksj());
        ddxxViewHolder.spmcView.setText(context.getString(R.string.label_sj_spmc)+bean.getChspkc_spmc());
        ddxxViewHolder.spbmView.setText(context.getString(R.string.label_sj_spbh)+bean.getChspkc_spbm());
        ddxxViewHolder.ysView.setText(context.getString(R.string.label_sj_ys)+bean.getChspkc_ys());
        ddxxViewHolder.pzView.setText(context.getString(R.string.label_sj_pz)+bean.getChspkc_pz());
        ddxxViewHolder.chView.setText(context.getString(R.string.label_sj_ch)+bean.getChspkc_ch());
        ddxxViewHolder.djView.setText(context.getString(R.string.label_sj_dj)+bean.getChspkc_dj());
        // sl and dw are concatenated with no separator between them.
        ddxxViewHolder.slView.setText(context.getString(R.string.label_sj_sl)+bean.getChspkc_sl()+bean.getChspkc_dw());
        ddxxViewHolder.dzView.setText(context.getString(R.string.label_sj_dzl)+bean.getChspkc_dz());
        ddxxViewHolder.zjeView.setText(context.getString(R.string.label_sj_zje)+bean.getChspkc_zje());
        ddxxViewHolder.jbrView.setText(context.getString(R.string.label_sj_jbr)+bean.getChspkc_jbr());
        ddxxViewHolder.czyView.setText(context.getString(R.string.label_sj_czy)+bean.getChspkc_czy());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layoutID=R.layout.list_item_chkcqk_sj;
        View view = inflater.inflate(layoutID, parent, false);
        // The listener is captured at this moment. If it is still null here, this row's clicks do
        // nothing even after a listener is set later.
        AdapterChkcqk.DdxxViewHolder ddxxViewHolder = new AdapterChkcqk.DdxxViewHolder(view,itemListener);
        return ddxxViewHolder;
    }

    public class DdxxViewHolder extends RecyclerView.ViewHolder {
        private TextView djlxView;
        private TextView djhView;
        private TextView rksjView;
        private TextView spmcView;
        private TextView spbmView;
        private TextView ysView;
        private TextView pzView;
        private TextView chView;
        private TextView djView;
        private TextView slView;
        private TextView dzView;
        private TextView zjeView;
        private TextView jbrView;
        private TextView czyView;
        /**
         * itemListener is final so that the anonymous click handler can capture it.
         */
        public DdxxViewHolder(View itemView, final OnDdxxItemListener itemListener) {
            super(itemView);
            djhView=itemView.findViewById(R.id.rowChkcqkDjh);
            djlxView=itemView.findViewById(R.id.rowChkcqkdjlx);
            rksjView=itemView.findViewById(R.id.rowChkcqkRksj);
            spbmView=itemView.findViewById(R.id.rowChkcqkSpbm);
            spmcView=itemView.findViewById(R.id.rowChkcqkSpmc);
            ysView=itemView.findViewById(R.id.rowChkcqkYs);
            pzView=itemView.findViewById(R.id.rowChkcqkPz);
            chView=itemView.findViewById(R.id.rowChkcqkCh);
            djView=itemView.findViewById(R.id.rowChkcqkDj);
            slView=itemView.findViewById(R.id.rowChkcqkSl);
            dzView=itemView.findViewById(R.id.rowChkcqkDz);
            zjeView=itemView.findViewById(R.id.rowChkcqkZje);
            jbrView=itemView.findViewById(R.id.rowChkcqkJbr);
            czyView=itemView.findViewById(R.id.rowChkcqkCzy);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Skips the callback when no listener was present at creation time.
                    if (itemListener!=null){
                        // getAdapterPosition is read at click time, so it reflects moves made
                        // since binding. RecyclerView returns NO_POSITION (-1) when the row no
                        // longer maps to an item, and that value is passed through unchecked.
                        itemListener.onItemClick(view,getAdapterPosition());
                    }
                }
            });
        }
    }
    /**
     * Callback for a row tap, receiving the clicked row view and its adapter position.
     */
    public interface OnDdxxItemListener{
         void onItemClick(View view, int position);
    }
    /**
     * Call this before the RecyclerView creates its rows, because existing holders keep the
     * listener they were built with.
     */
    public void setOnDdxxItemListener(OnDdxxItemListener itemListener){
        this.itemListener=itemListener;
    }
}
