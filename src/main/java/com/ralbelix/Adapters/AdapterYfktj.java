/*
 * Renders a caller-owned ArrayList of CxYfktjBean as rows of yfktj_item_layout, without the
 * header/footer base class. The Context, Resources and inflater come from the constructor. The
 * click listener goes into each YfktjHolder when the holder is created, so setOnTjbbItemListener
 * must run before the first layout to reach those holders. Each bind writes the labelled name, id
 * and balance plus six raw amount strings, and tints the balance by the sign of its parsed value.
 */
package com.ralbelix.Adapters;

import android.content.Context;
import android.content.res.Resources;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralbelix.Models.CxYfktjBean;
import com.ralbelix.R;

import java.util.ArrayList;

public class AdapterYfktj extends RecyclerView.Adapter {

    private Context context;
    private Resources resources;
    private LayoutInflater inflater;
    private YfktjItemClickListener listener;

    private ArrayList<CxYfktjBean> items;

    /**
     * Keeps the caller's list itself, not a copy. getItemCount and binding read it directly, so
     * changes to it show on the next bind.
     */
    public AdapterYfktj(Context context, ArrayList<CxYfktjBean> items) {
        this.context = context;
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
        CxYfktjBean bean = items.get(position);
        YfktjHolder yfktjHolder = (YfktjHolder) holder;
        // Balance colour depends on whether something is still owed
        yfktjHolder.balanceText.setTextColor(ContextCompat.getColor(context, Float.parseFloat(bean.getYfktj_Qkye()) > 0 ? R.color.simplegreen : R.color.simplerede));
        yfktjHolder.nameText.setText(bean.getYfktj_Name());
        // Labels are prepended from string resources, and the balance also gets the yuan suffix:
        // label + "15.00" + suffix.
        yfktjHolder.idText.setText(resources.getString(R.string.gyshbh) + bean.getYfktj_ID());
        yfktjHolder.balanceText.setText(resources.getString(R.string.qkye) + bean.getYfktj_Qkye() + resources.getString(R.string.yuan));
        yfktjHolder.yfjeText.setText(bean.getYfktj_Yfje());
        yfktjHolder.sfjeText.setText(bean.getYfktj_Sfje());
        yfktjHolder.yhjeText.setText(bean.getYfktj_Yhje());
        yfktjHolder.yfkjeText.setText(bean.getYfktj_Yfkje());
        yfktjHolder.qkjeText.setText(bean.getYfktj_Qkje());
        yfktjHolder.wfyfText.setText(bean.getYfktj_Wfyf());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new YfktjHolder(inflater.inflate(R.layout.yfktj_item_layout, parent, false), listener);
    }

    public void setOnTjbbItemListener(YfktjItemClickListener listener){
        this.listener = listener;
    }

    private class YfktjHolder extends RecyclerView.ViewHolder {
        private TextView nameText;
        private TextView idText;
        private TextView balanceText;
        private TextView yfjeText;
        private TextView sfjeText;
        private TextView yhjeText;
        private TextView yfkjeText;
        private TextView qkjeText;
        private TextView wfyfText;

        /**
         * The listener parameter is final so the anonymous click handler can capture it, and it
         * stays fixed for the holder's whole life.
         */
        public YfktjHolder(View itemView, final YfktjItemClickListener listener) {
            super(itemView);
            nameText = (TextView) itemView.findViewById(R.id.yfktj_item_name_text);
            idText = (TextView) itemView.findViewById(R.id.yfktj_item_id_text);
            balanceText = (TextView) itemView.findViewById(R.id.line_qkye);
            yfjeText = (TextView) itemView.findViewById(R.id.line_yfje);
            sfjeText = (TextView) itemView.findViewById(R.id.line_sfje);
            yhjeText = (TextView) itemView.findViewById(R.id.line_yhje);
            yfkjeText = (TextView) itemView.findViewById(R.id.line_yfkje);
            qkjeText = (TextView) itemView.findViewById(R.id.line_qkje);
            wfyfText = (TextView) itemView.findViewById(R.id.line_wfyf);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // The position is read at click time, so it follows inserts and moves. It
                        // can be RecyclerView.NO_POSITION (-1) while the row is being removed, and
                        // that value is passed on unchanged.
                        listener.onItemClick(v, getAdapterPosition());
                    }
                }
            });
        }
    }

    public interface YfktjItemClickListener {
        void onItemClick(View v, int position);
    }

}
