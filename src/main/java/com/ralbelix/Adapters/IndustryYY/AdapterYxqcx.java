/*
 * Shows a list of records in a RecyclerView, one row per CxYxqcxBeanYY, each row displaying seven
 * labelled fields. onCreateViewHolder inflates item_yxqcx_yy and caches its TextViews in a
 * DdxxViewHolder, and onBindViewHolder then fills those cached views from the bean at the given
 * position.
 */
package com.ralbelix.Adapters.IndustryYY;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralbelix.Models.IndustryYy.CxYxqcxBeanYY;
import com.ralbelix.R;

import java.util.ArrayList;

public class AdapterYxqcx extends RecyclerView.Adapter {

    /**
     * Held by reference, not copied, so later changes the caller makes to this list show up once
     * the adapter is notified; its size is the row count.
     */
    private ArrayList<CxYxqcxBeanYY> beans;
    private LayoutInflater inflater;
    /**
     * Kept so that every bind can look up the label strings without going through a Context again.
     */
    private Resources resources;

    public AdapterYxqcx(Context context, ArrayList<CxYxqcxBeanYY> beans) {
        inflater = LayoutInflater.from(context);
        resources = context.getResources();
        this.beans = beans;
    }

    @Override
    public int getItemCount() {
        return beans.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CxYxqcxBeanYY bean = beans.get(position);
        // The cast holds because onCreateViewHolder builds nothing but DdxxViewHolder.
        DdxxViewHolder viewHolder = (DdxxViewHolder) holder;
        // Each line is a label resource followed directly by the value, with no separator added; a
        // null value prints as the text "null" through string concatenation.
        viewHolder.djhText.setText(resources.getString(R.string.djh) + bean.getYxqcx_djh());
        viewHolder.rqText.setText(resources.getString(R.string.rq) + bean.getYxqcx_rq());
        viewHolder.ckmcText.setText(resources.getString(R.string.ckmc) + bean.getYxqcx_ckmc());
        viewHolder.spmcText.setText(resources.getString(R.string.spmc) + bean.getYxqcx_spmc());
        viewHolder.spbhText.setText(resources.getString(R.string.spbh) + bean.getYxqcx_spbh());
        viewHolder.spslText.setText(resources.getString(R.string.sl) + bean.getYxqcx_spsl());
        viewHolder.bxqText.setText(resources.getString(R.string.bxq)+bean.getYxqcx_bxq());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DdxxViewHolder(inflater.inflate(R.layout.item_yxqcx_yy, parent, false));
    }

    /**
     * Finds the seven TextViews once per inflated row, so binding a recycled row does not search
     * the view tree again.
     */
    public static class DdxxViewHolder extends RecyclerView.ViewHolder {
        private TextView djhText;
        private TextView rqText;
        private TextView spbhText;
        private TextView spmcText;
        private TextView spslText;
        private TextView bxqText;
        private TextView ckmcText;
        public DdxxViewHolder(View itemView) {
            super(itemView);
            djhText = (TextView) itemView.findViewById(R.id.djh_text_yy);
            rqText = (TextView) itemView.findViewById(R.id.rq_text_yy);
            spbhText = (TextView) itemView.findViewById(R.id.spbh_text_yy);
            spmcText = (TextView) itemView.findViewById(R.id.spmc_text_yy);
            spslText = (TextView) itemView.findViewById(R.id.spsl_text_yy);
            bxqText = (TextView) itemView.findViewById(R.id.bxq_text_yy);
            ckmcText = (TextView) itemView.findViewById(R.id.ckmc_text_yy);
        }
    }
}
