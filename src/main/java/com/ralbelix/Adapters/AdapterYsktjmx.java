/*
 * Renders CxYsktjmxBean detail rows through HeadFootRecyclerAdapter, implementing its item-row
 * create and bind hooks. The list is handed to the base class in the constructor, the inflater is
 * built from the first parent, and label strings come from the bound view's Context. Each bind
 * writes labelled fields and hides the remark and hkrq rows when their values are empty.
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
import com.ralbelix.Models.CxYsktjmxBean;
import com.ralbelix.R;

import java.util.ArrayList;

public class AdapterYsktjmx extends HeadFootRecyclerAdapter<CxYsktjmxBean> {


    private LayoutInflater inflater;

    /**
     * Passes the list to the base class via setData; no list field is kept here.
     */
    public AdapterYsktjmx(ArrayList<CxYsktjmxBean> items) {
        setData(items);
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }
        return new YsktjmxHolder(inflater.inflate(R.layout.ysktjmx_item_layout, parent, false));
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position, CxYsktjmxBean item) {
        YsktjmxHolder ysktjmxHolder = (YsktjmxHolder) holder;
        // The Context is read from a holder view, so the adapter needs no stored Context.
        final Context context = ysktjmxHolder.idText.getContext();
        ysktjmxHolder.idText.setText(context.getString(R.string.yszk_ddhm)+item.getYsktjmx_ID());
        // Unlike the other fields, this text gets no label prefix.
        ysktjmxHolder.smText.setText(item.getYsktjmx_SM());

        ysktjmxHolder.ysjeText.setText(context.getString(R.string.yszk_sfhj)+item.getYsktjmx_Ysje());
        ysktjmxHolder.ssjeText.setText(context.getString(R.string.yszk_ssje)+item.getYsktjmx_Ssje());
        ysktjmxHolder.yhjeText.setText(context.getString(R.string.yszk_yhje)+item.getYsktjmx_Yhje());
        ysktjmxHolder.yfkjeText.setText(context.getString(R.string.yszk_dqyf)+item.getYsktjmx_Yfkje());
        ysktjmxHolder.qkText.setText(context.getString(R.string.yszk_dqqk)+item.getYsktjmx_Qk());
        ysktjmxHolder.yfkText.setText(context.getString(R.string.yszk_yfk)+item.getYsktjmx_Yfk());
        ysktjmxHolder.jbrText.setText(context.getString(R.string.yszk_jbr)+item.getYsktjmx_Jbr());
        ysktjmxHolder.bzText.setText(context.getString(R.string.yszk_bz)+item.getYsktjmx_Bz());
        ysktjmxHolder.dataTimeText.setText(context.getString(R.string.yszk_ddrq)+item.getYsktjmx_DataTime());
        ysktjmxHolder.hkrqText.setText(context.getString(R.string.hkrq)+item.getYsktjmx_Hkrq());
        // Both visibility calls run on every bind because holders are recycled. Without them, a
        // row hidden for one item's empty value would stay hidden, or stay shown, for the next
        // item. The labelled text is set first, even for rows that end up hidden.
        ysktjmxHolder.bzText.setVisibility(TextUtils.isEmpty(item.getYsktjmx_Bz()) ? View.GONE : View.VISIBLE);
        ysktjmxHolder.hkrqText.setVisibility(TextUtils.isEmpty(item.getYsktjmx_Hkrq()) ? View.GONE : View.VISIBLE);
    }

    /**
     * Caches twelve TextViews, looked up once per inflated row.
     */
    private class YsktjmxHolder extends RecyclerView.ViewHolder {
        private TextView idText;
        private TextView smText;
        private TextView ysjeText;
        private TextView ssjeText;
        private TextView yhjeText;
        private TextView yfkjeText;
        private TextView qkText;
        private TextView yfkText;
        private TextView jbrText;
        private TextView bzText;
        private TextView dataTimeText;
        private TextView hkrqText;

        public YsktjmxHolder(View itemView) {
            super(itemView);
            dataTimeText = (TextView) itemView.findViewById(R.id.line_datatime);
            smText = (TextView) itemView.findViewById(R.id.line_sm);
            ysjeText = (TextView) itemView.findViewById(R.id.line_ysje);
            ssjeText = (TextView) itemView.findViewById(R.id.line_ssje);
            yhjeText = (TextView) itemView.findViewById(R.id.line_yhje);
            yfkjeText = (TextView) itemView.findViewById(R.id.line_yfkkc);
            qkText = (TextView) itemView.findViewById(R.id.line_qkje);
            yfkText = (TextView) itemView.findViewById(R.id.line_khyf);
            idText = (TextView) itemView.findViewById(R.id.line_id_text);
            jbrText = (TextView) itemView.findViewById(R.id.line_jbr);
            bzText = (TextView) itemView.findViewById(R.id.line_bz);
            hkrqText = (TextView) itemView.findViewById(R.id.line_ysktjmx_hkrq);
        }
    }

}
