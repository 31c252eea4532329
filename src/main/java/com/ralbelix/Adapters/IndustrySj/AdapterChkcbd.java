/*
 * Adapts a list of CxChspkcbdBeanSJ records to a RecyclerView. Rows use list_item_chkcbd_sj, and
 * ChkcbdViewHolder looks up its fourteen TextViews once. onBindViewHolder writes the bean's values
 * into those views, prefixing all but the first with a label string from the held Context. The
 * inflater is created on the first onCreateViewHolder call rather than in the constructor. The
 * Context and the bean list are the only state the two callbacks share.
 */
package com.ralbelix.Adapters.IndustrySj;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralbelix.Models.IndustrySj.CxChspkcbdBeanSJ;
import com.ralbelix.R;

import java.util.ArrayList;

public class AdapterChkcbd extends RecyclerView.Adapter {
    private Context context;
    /**
     * Kept by reference and read on every count and bind, so a null list fails in getItemCount.
     */
    private ArrayList<CxChspkcbdBeanSJ> beans;
    /**
     * Stays null until the first onCreateViewHolder call creates it from context.
     */
    private LayoutInflater inflater;
    public AdapterChkcbd(Context context, ArrayList<CxChspkcbdBeanSJ> beans) {
        this.context = context;
        this.beans = beans;
    }

    @Override
    public int getItemCount() {
        return beans.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CxChspkcbdBeanSJ bean=beans.get(position);
        // The cast relies on onCreateViewHolder returning only ChkcbdViewHolder instances.
        ChkcbdViewHolder viewHolder=(ChkcbdViewHolder)holder;
        // ztsm is shown bare, with no label prefix, unlike every other field below.
        viewHolder.ztsmView.setText(bean.getChspkcbd_ztsm());
        // Label strings are fetched from context on each bind, and the getter's value is
        // concatenated after the label, so a null value reads as "null".
        viewHolder.djhView.setText(context.getString(R.string.label_sj_djh)+bean.getChspkcbd_djh());
        viewHolder.rqView.setText(context.getString(R.string.label_sj_rq)+bean.getChspkcbd_rq());
        viewHolder.spmcView.setText(context.getString(R.string.label_sj_spmc)+bean.getChspkcbd_spmc());
        viewHolder.spbhView.setText(context.getString(R.string.label_sj_spbh)+bean.getChspkcbd_spbh());
        viewHolder.ysView.setText(context.getString(R.string.label_sj_ys)+bean.getChspkcbd_ys());
        viewHolder.pzView.setText(context.getString(R.string.label_sj_pz)+bean.getChspkcbd_pz());
        viewHolder.chView.setText(context.getString(R.string.label_sj_ch)+bean.getChspkcbd_ch());
        viewHolder.djView.setText(context.getString(R.string.label_sj_dj)+bean.getChspkcbd_dj());
        // The sl and dw values are appended back to back with no separator between them.
        viewHolder.slView.setText(context.getString(R.string.label_sj_sl)+bean.getChspkcbd_sl()+bean.getChspkcbd_dw());
        viewHolder.dzlView.setText(context.getString(R.string.label_sj_dzl)+bean.getChspkcbd_dzl());
        viewHolder.zjeView.setText(context.getString(R.string.label_sj_zje)+bean.getChspkcbd_zje());
        viewHolder.lwdwView.setText(context.getString(R.string.label_sj_lwdw)+bean.getChspkcbd_lwdw());
        viewHolder.ckmcView.setText(context.getString(R.string.label_sj_ckmc)+bean.getChspkcbd_ckmc());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Created lazily on the first call; later calls reuse the same inflater.
        if (inflater==null){
            inflater=LayoutInflater.from(context);
        }
        int layoutID=R.layout.list_item_chkcbd_sj;
        View view=inflater.inflate(layoutID,parent,false);
        ChkcbdViewHolder viewHolder=new ChkcbdViewHolder(view);
        return viewHolder;
    }
    /**
     * An inner (non-static) class, so each holder keeps an implicit reference to its adapter. It
     * is private, so only this adapter can create it.
     */
    private class ChkcbdViewHolder extends RecyclerView.ViewHolder {
        private TextView ztsmView;
        private TextView djhView;
        private TextView rqView;
        private TextView spmcView;
        private TextView spbhView;
        private TextView ysView;
        private TextView pzView;
        private TextView chView;
        private TextView djView;
        private TextView slView;
        private TextView dzlView;
        private TextView zjeView;
        private TextView lwdwView;
        private TextView ckmcView;
        public ChkcbdViewHolder(View itemView) {
            super(itemView);
            djhView=itemView.findViewById(R.id.rowItemChkcbdDjh);
            ztsmView=itemView.findViewById(R.id.rowItemChkcbdZtsm);
            rqView=itemView.findViewById(R.id.rowItemChkcbdRq);
            spmcView=itemView.findViewById(R.id.rowItemChkcbdSpmc);
            spbhView=itemView.findViewById(R.id.rowItemChkcbdSpbh);
            ysView=itemView.findViewById(R.id.rowItemChkcbdYs);
            pzView=itemView.findViewById(R.id.rowItemChkcbdPz);
            chView=itemView.findViewById(R.id.rowItemChkcbdCh);
            djView=itemView.findViewById(R.id.rowItemChkcbdDj);
            slView=itemView.findViewById(R.id.rowItemChkcbdSl);
            dzlView=itemView.findViewById(R.id.rowItemChkcbdDzl);
            zjeView=itemView.findViewById(R.id.rowItemChkcbdZje);
            lwdwView=itemView.findViewById(R.id.rowItemChkcbdLwdw);
            ckmcView=itemView.findViewById(R.id.rowItemChkcbdCkmc);
        }
    }
}
