/*
 * Shows each element of a caller-supplied list as one row inflated from item_mytb_ysktj_qcwx, with
 * click forwarding to an optional listener. The constructor takes the inflater and Resources from
 * the given context and keeps the list by reference, so getItemCount and onBindViewHolder always
 * read the caller's current list. onCreateViewHolder hands the listener held at that moment to
 * each new holder, which keeps it. Call setOnTjbbItemListener before the RecyclerView creates its
 * rows; rows built earlier keep whatever listener, possibly null, they were given.
 */
package com.ralbelix.Adapters.IndustryQcwx;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralbelix.Models.IndustryQcwx.CxYsktjBeanQcwx;
import com.ralbelix.R;

import java.util.ArrayList;

/**
 * Desc 应收款统计适配器
 */
public class AdapterYsktjQcwx extends RecyclerView.Adapter {

    private LayoutInflater inflater;
    /**
     * 应收款统计数据集合
     */
    private ArrayList<CxYsktjBeanQcwx> items;
    /**
     * Read only inside onCreateViewHolder, so changing it later does not affect rows that already
     * exist.
     */
    private OnItemClickListener itemClickListener;
    /**
     * Used to look up the label strings that are put in front of the ID, ywy and khdh values.
     */
    private Resources resources;

    public AdapterYsktjQcwx(Context context, ArrayList<CxYsktjBeanQcwx> items) {
        this.inflater = LayoutInflater.from(context);
        this.resources = context.getResources();
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // The constructor does not check for null, so a null list first fails here with a
        // NullPointerException.
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CxYsktjBeanQcwx ysktj = items.get(position);
        // The cast holds because onCreateViewHolder returns a YsktjViewHolder for every viewType.
        YsktjViewHolder ysktjViewHolder = (YsktjViewHolder) holder;
        // Visibility is set on every bind because holders are recycled. A row hidden for one bean
        // must be shown again for the next. A null or empty value gives GONE.
        ysktjViewHolder.ywyView.setVisibility(TextUtils.isEmpty(ysktj.getYsktj_Ywy()) ? View.GONE : View.VISIBLE);
        ysktjViewHolder.khdhView.setVisibility(TextUtils.isEmpty(ysktj.getYsktj_Khdh()) ? View.GONE : View.VISIBLE);

        ysktjViewHolder.khNameView.setText(ysktj.getYsktj_KhName());
        ysktjViewHolder.idView.setText(resources.getString(R.string.shb_id) + ysktj.getYsktj_ID());
        ysktjViewHolder.ywyView.setText(resources.getString(R.string.salesman) + ysktj.getYsktj_Ywy());
        ysktjViewHolder.khdhView.setText(resources.getString(R.string.customer_phone) + ysktj.getYsktj_Khdh());
        // The five amounts are shown exactly as the bean returns them, with no label prefix.
        ysktjViewHolder.ysjeView.setText(ysktj.getYsktj_Ysje());
        ysktjViewHolder.ssjeView.setText(ysktj.getYsktj_Ssje());
        ysktjViewHolder.yhjeView.setText(ysktj.getYsktj_Yhje());
        ysktjViewHolder.yfkjeView.setText(ysktj.getYsktj_Yfkje());
        ysktjViewHolder.qkjeView.setText(ysktj.getYsktj_Qkje());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored because every row uses the same layout.
        return new YsktjViewHolder(inflater.inflate(R.layout.item_mytb_ysktj_qcwx, parent, false), itemClickListener);
    }

    /**
     * 应收款统计条目类
     */
    private class YsktjViewHolder extends RecyclerView.ViewHolder {
        private TextView khNameView;
        private TextView idView;
        private TextView ywyView;
        private TextView khdhView;
        private TextView ysjeView;
        private TextView ssjeView;
        private TextView yhjeView;
        private TextView yfkjeView;
        private TextView qkjeView;

        /**
         * Looks up each TextView once, so binding a recycled row does not need findViewById again.
         */
        public YsktjViewHolder(View itemView, final OnItemClickListener onItemClickListener) {
            super(itemView);
            khNameView = (TextView) itemView.findViewById(R.id.tv_khname_item_ys_tj);
            idView = (TextView) itemView.findViewById(R.id.tv_id_item_ys_tj);
            ywyView = (TextView) itemView.findViewById(R.id.tv_ywy_item_ys_tj);
            khdhView = (TextView) itemView.findViewById(R.id.tv_khdh_item_ys_tj);
            ysjeView = (TextView) itemView.findViewById(R.id.tv_ysje_item_ys_tj);
            ssjeView = (TextView) itemView.findViewById(R.id.tv_ssje_item_ys_tj);
            yhjeView = (TextView) itemView.findViewById(R.id.tv_yhje_item_ys_tj);
            yfkjeView = (TextView) itemView.findViewById(R.id.tv_yfkje_item_ys_tj);
            qkjeView = (TextView) itemView.findViewById(R.id.tv_qkje_item_ys_tj);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The null check lets the adapter work when no listener was ever set.
                    if (onItemClickListener != null) {
                        // getAdapterPosition can return RecyclerView.NO_POSITION (-1) while the
                        // item is being removed or an update is pending, and the listener receives
                        // that value unchanged.
                        onItemClickListener.onItemClick(view, getAdapterPosition());
                    }
                }
            });
        }

    }

    /**
     * Only replaces the field, so rows created before this call keep their old listener.
     */
    public void setOnTjbbItemListener(OnItemClickListener onItemClickListener) {
        this.itemClickListener = onItemClickListener;
    }

    /**
     * Receives the clicked row's item view and its adapter position.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

}
