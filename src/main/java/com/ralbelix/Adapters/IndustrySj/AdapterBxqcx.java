/*
 * Shows a list of CxBxqcxBeanSJ records in a RecyclerView, one row per bean in the list given to
 * the constructor. onCreateViewHolder inflates list_item_bxqcx_sj and caches its seven TextViews
 * in a DdxxViewHolder. onBindViewHolder then fills each of those views with a string-resource
 * label followed by one bean field.
 */
package com.ralbelix.Adapters.IndustrySj;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralbelix.Models.IndustrySj.CxBxqcxBeanSJ;
import com.ralbelix.R;

import java.util.ArrayList;

public class AdapterBxqcx extends RecyclerView.Adapter {
    private LayoutInflater inflater;
    /**
     * Held by reference, not copied. After changing it, the caller must notify the adapter so that
     * getItemCount and binding see the new contents.
     */
    private ArrayList<CxBxqcxBeanSJ> beans;
    private Resources resources;

    public AdapterBxqcx(Context context, ArrayList<CxBxqcxBeanSJ> beans) {
        this.inflater = LayoutInflater.from(context);
        // Resources are fetched once here, so each bind only has to look up the label strings.
        this.resources = context.getResources();
        this.beans = beans;
    }

    @Override
    public int getItemCount() {
        return beans.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CxBxqcxBeanSJ bessl=beans.get(position);
        // The cast relies on onCreateViewHolder returning only DdxxViewHolder instances.
        AdapterBxqcx.DdxxViewHolder ddxxViewHolder=(AdapterBxqcx.DdxxViewHolder) holder;
        // Each text is the label plus the value by string concatenation, so a null field shows as
        // the label followed by "null".
        ddxxViewHolder.djhView.setText(resources.getString(R.string.label_bxqcx_djh)+bessl.getBxqcx_djh());
        ddxxViewHolder.rqView.setText(resources.getString(R.string.label_bxqcx_rq)+bessl.getBxqcx_rq());
        ddxxViewHolder.ckmcView.setText(resources.getString(R.string.label_bxqcx_ckmc)+bessl.getBxqcx_ckmc());
        ddxxViewHolder.spmcView.setText(resources.getString(R.string.label_bxqcx_spmc)+bessl.getBxqcx_spmc());
        ddxxViewHolder.spbhView.setText(resources.getString(R.string.label_bxqcx_spbh)+bessl.getBxqcx_spbh());
        ddxxViewHolder.spslView.setText(resources.getString(R.string.label_bxqcx_spsl)+bessl.getBxqcx_spsl());
        ddxxViewHolder.bxqView.setText(resources.getString(R.string.label_bxqcx_bxq)+bessl.getBxqcx_bxq());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layoutID=R.layout.list_item_bxqcx_sj;
        View view = inflater.inflate(layoutID, parent, false);
        AdapterBxqcx.DdxxViewHolder ddxxViewHolder = new AdapterBxqcx.DdxxViewHolder(view);
        return ddxxViewHolder;
    }
    /**
     * Static, so it holds no reference to the adapter. The views are looked up once per inflated
     * row and reused across binds.
     */
    public static class DdxxViewHolder extends RecyclerView.ViewHolder {
        private TextView djhView;
        private TextView rqView;
        private TextView spbhView;
        private TextView spmcView;
        private TextView spslView;
        private TextView bxqView;
        private TextView ckmcView;
        public DdxxViewHolder(View itemView) {
            super(itemView);
            djhView=itemView.findViewById(R.id.rowBxqcxDjh);
            rqView=itemView.findViewById(R.id.rowBxqcxRq);
            spbhView=itemView.findViewById(R.id.rowBxqcxSpbh);
            spmcView=itemView.findViewById(R.id.rowBxqcxSpmc);
            spslView=itemView.findViewById(R.id.rowBxqcxSpsl);
            bxqView=itemView.findViewById(R.id.rowBxqcxBxq);
            ckmcView=itemView.findViewById(R.id.rowBxqcxCkmc);
        }
    }
}
