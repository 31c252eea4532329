/*
 * Renders a caller-owned ArrayList of CxYyybbBean as rows of yyybb_item_layout, with no click
 * handling. The constructor takes the inflater and Resources from the given Context. Each bind
 * shows the date, two labelled amounts with the yuan suffix, and six raw amount strings.
 */
package com.ralbelix.Adapters;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralbelix.Models.CxYyybbBean;
import com.ralbelix.R;

import java.util.ArrayList;

public class AdapterYyybb extends RecyclerView.Adapter {

    private Resources resources;
    private LayoutInflater inflater;

    private ArrayList<CxYyybbBean> items;

    /**
     * The Context itself is not kept; only the inflater and Resources derived from it are.
     */
    public AdapterYyybb(Context context, ArrayList<CxYyybbBean> items) {
        inflater = LayoutInflater.from(context);
        resources = context.getResources();
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CxYyybbBean bean = items.get(position);
        DdxxViewHolder ddxxHolder = (DdxxViewHolder) holder;
        ddxxHolder.datatimeText.setText(bean.getYyybb_Datatime());
        // Only these two amounts get a label and the yuan suffix: label + "320.00" + suffix. The
        // remaining six are set as plain strings.
        ddxxHolder.lrjeText.setText(resources.getString(R.string.lrje) + bean.getYyybb_Lrje() + resources.getString(R.string.yuan));
        ddxxHolder.dryyeText.setText(resources.getString(R.string.dryye) + bean.getYyybb_Dryye() + resources.getString(R.string.yuan));
        ddxxHolder.rkjeText.setText(bean.getYyybb_Rkje());
        ddxxHolder.ckjeText.setText(bean.getYyybb_Ckje());
        ddxxHolder.xsjeText.setText(bean.getYyybb_Xsje());
        ddxxHolder.xscbText.setText(bean.getYyybb_Xscb());
        ddxxHolder.qkjeText.setText(bean.getYyybb_Qkje());
        ddxxHolder.jfjeText.setText(bean.getYyybb_Jfje());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DdxxViewHolder(inflater.inflate(R.layout.yyybb_item_layout, parent, false));
    }

    /**
     * Static, so it holds no reference to the adapter. It only caches the nine TextViews looked up
     * once per inflated row.
     */
    public static class DdxxViewHolder extends RecyclerView.ViewHolder {
        private TextView datatimeText;
        private TextView lrjeText;
        private TextView dryyeText;
        private TextView rkjeText;
        private TextView ckjeText;
        private TextView xsjeText;
        private TextView xscbText;
        private TextView qkjeText;
        private TextView jfjeText;

        public DdxxViewHolder(View itemView) {
            super(itemView);
            datatimeText = (TextView) itemView.findViewById(R.id.yyybb_item_datatime_text);
            rkjeText = (TextView) itemView.findViewById(R.id.line_yyybb_item_rkje);
            ckjeText = (TextView) itemView.findViewById(R.id.line_yyybb_item_ckje);
            xsjeText = (TextView) itemView.findViewById(R.id.line_yyybb_item_xsje);
            xscbText = (TextView) itemView.findViewById(R.id.line_yyybb_item_qxscb);
            qkjeText = (TextView) itemView.findViewById(R.id.line_yyybb_item_qkje);
            jfjeText = (TextView) itemView.findViewById(R.id.line_yyybb_item_jfje);
            lrjeText = (TextView) itemView.findViewById(R.id.yyybb_item_lrje_text);
            dryyeText = (TextView) itemView.findViewById(R.id.yyybb_item_dryye_text);
        }
    }

}
