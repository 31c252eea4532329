/*
 * Renders CxYfktjmxBean detail rows through HeadFootRecyclerAdapter, whose onCreateItemViewHolder
 * and onBindItemViewHolder hooks it implements for item rows. No Context is stored. The inflater
 * comes from the first parent, and string resources are read from the bound view's own Context.
 * Each bind prefixes every field with a label resource and hides the remark row when its value is
 * empty.
 */
package com.ralbelix.Adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralbelix.BaseClass.HeadFootRecyclerAdapter;
import com.ralbelix.Models.CxYfktjmxBean;
import com.ralbelix.R;

import java.util.ArrayList;

public class AdapterYfktjmx extends HeadFootRecyclerAdapter<CxYfktjmxBean> {


    private LayoutInflater inflater;

    /**
     * Hands the list to the base class through setData; this adapter keeps no list field of its
     * own.
     */
    public AdapterYfktjmx(ArrayList<CxYfktjmxBean> items) {
        setData(items);
    }


    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }
        return new YfktjmxHolder(inflater.inflate(R.layout.yfktjmx_item_layout, parent, false));
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position, CxYfktjmxBean item) {
        final YfktjmxHolder yfktjmxHolder = (YfktjmxHolder) holder;
        // The Context comes from a view inside the holder, so binding works without the adapter
        // holding one.
        final Context context = yfktjmxHolder.idText.getContext();
        yfktjmxHolder.idText.setText(context.getString(R.string.ddhm)+item.getYfktjmx_ID());
        yfktjmxHolder.smText.setText(context.getString(R.string.xxnr)+item.getYfktjmx_SM());
        yfktjmxHolder.yfjeText.setText(context.getString(R.string.yf)+item.getYfktjmx_Yfje());
        yfktjmxHolder.sfjeText.setText(context.getString(R.string.sf)+item.getYfktjmx_Sfje());
        yfktjmxHolder.yhjeText.setText(context.getString(R.string.yh)+item.getYfktjmx_Yhje());
        yfktjmxHolder.yfkkcText.setText(context.getString(R.string.yfkkc)+item.getYfktjmx_Yfkkc());
        yfktjmxHolder.qkText.setText(context.getString(R.string.qk)+item.getYfktjmx_Qk());
        yfktjmxHolder.yfkText.setText(context.getString(R.string.yfk)+item.getYfktjmx_Yfk());
        yfktjmxHolder.jbrText.setText(context.getString(R.string.jbr)+item.getYfktjmx_Jbr());
        yfktjmxHolder.bzText.setText(context.getString(R.string.bzo)+item.getYfktjmx_Bz());
        yfktjmxHolder.dataTimeText.setText(context.getString(R.string.rq)+item.getYfktjmx_DataTime());
        // Visibility is set on every bind, not only when hiding, because holders are recycled: a
        // row hidden for an empty remark would otherwise stay hidden for the next item. The remark
        // text is still set with its label before it is hidden.
        yfktjmxHolder.bzText.setVisibility(TextUtils.isEmpty(item.getYfktjmx_Bz()) ? View.GONE : View.VISIBLE);
    }


    /**
     * Looks up all eleven TextViews once when the row is inflated, so binding does no findViewById
     * calls.
     */
    private class YfktjmxHolder extends RecyclerView.ViewHolder {
        private TextView idText;
        private TextView smText;
        private TextView yfjeText;
        private TextView sfjeText;
        private TextView yhjeText;
        private TextView yfkkcText;
        private TextView qkText;
        private TextView yfkText;
        private TextView jbrText;
        private TextView bzText;
        private TextView dataTimeText;

        public YfktjmxHolder(View itemView) {
            super(itemView);
            idText = (TextView) itemView.findViewById(R.id.line_id_text);
            smText = (TextView) itemView.findViewById(R.id.line_sm);
            yfjeText = (TextView) itemView.findViewById(R.id.line_yfje);
            sfjeText = (TextView) itemView.findViewById(R.id.line_sfje);
            yhjeText = (TextView) itemView.findViewById(R.id.line_yhje);
            yfkkcText = (TextView) itemView.findViewById(R.id.line_yfkkc);
            qkText = (TextView) itemView.findViewById(R.id.line_qkje);
            yfkText = (TextView) itemView.findViewById(R.id.line_wfyf);
            jbrText = (TextView) itemView.findViewById(R.id.line_jbr);
            bzText = (TextView) itemView.findViewById(R.id.line_bz);
            dataTimeText = (TextView) itemView.findViewById(R.id.line_datatime);
        }
    }

}
