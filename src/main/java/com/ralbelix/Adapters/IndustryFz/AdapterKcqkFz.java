/*
 * Shows stock records in a RecyclerView, each row with labelled product fields and a details panel
 * that expands and collapses. When a record's color/size flag is set, the row also shows a color
 * line and a horizontal nested list of size cells. onCreateViewHolder hands the current click
 * listener to DdxxViewHolder, which wires the expand toggle and the row click once.
 * onBindViewHolder fills the text, then either attaches a new AdapterCmxx over the record's size
 * beans or hides the color views and the size list.
 */
package com.ralbelix.Adapters.IndustryFz;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.RecyclerView.ViewHolder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.ralbelix.R;
import com.ralbelix.Interfaces.AnimationEndListener;
import com.ralbelix.Models.IndustryFz.CxKcqkBeanFz;
import com.ralbelix.Models.IndustryFz.CxKcqkCmBean;

import java.util.ArrayList;

public class AdapterKcqkFz extends RecyclerView.Adapter {
    private Context mContext;
    /**
     * Read only in onCreateViewHolder; while it is null, row clicks do nothing.
     */
    private OnItemClickListener mListener;
    private LayoutInflater mInflater;
    private ArrayList<CxKcqkBeanFz> items;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Inner adapter for the size cells of one stock record; the outer adapter makes a new instance
     * on every bind of a row that shows sizes.
     */
    public class AdapterCmxx extends RecyclerView.Adapter<AdapterCmxx.CmViewHolder> {
        private ArrayList<CxKcqkCmBean> cmBeans;
        private LayoutInflater mInflater;

        /**
         * mInflater is not set here because no Context is passed in; onCreateViewHolder creates it
         * on first use from the parent's context.
         */
        public AdapterCmxx(ArrayList<CxKcqkCmBean> cmBeans) {
            this.cmBeans = cmBeans;
        }

        public void onBindViewHolder(CmViewHolder holder, int position) {
            // Every second size cell gets a shaded background
            if ((position + 1) % 2 == 0) {
                holder.itemView.setBackgroundResource(R.color.kcqk_fz_cm_alt_bg);
            }
            CxKcqkCmBean tempBean = this.cmBeans.get(position);
            holder.sizeText.setText(tempBean.getCmSize());
            // A zero count or non-numeric text leaves infoText empty.
            holder.infoText.setText("");
            try {
                // Values such as "0.00" or "-0" parse to a float equal to 0.0f and stay hidden.
                // The text shown is getCmInfo() itself, not the parsed number, so "3.50" is
                // displayed as "3.50".
                if (Float.parseFloat(tempBean.getCmInfo()) != 0.0f) {
                    holder.infoText.setText(tempBean.getCmInfo());
                }
            } catch (NumberFormatException e) {
                // not a number: leave the cell empty
            }
        }

        public int getItemCount() {
            return this.cmBeans.size();
        }

        public CmViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (this.mInflater == null) {
                this.mInflater = LayoutInflater.from(parent.getContext());
            }
            // Passing null as root with attachToRoot false means the inflater does not apply the
            // cell root's layout attributes.
            return new CmViewHolder(this.mInflater.inflate(R.layout.adapter_kcqk_cm_item_fz, null, false));
        }

        public class CmViewHolder extends ViewHolder {
            private TextView infoText;
            private TextView sizeText;

            public CmViewHolder(View itemView) {
                super(itemView);
                this.sizeText = (TextView) itemView.findViewById(R.id.rvZxtmCmItem_sizeText);
                this.infoText = (TextView) itemView.findViewById(R.id.rvZxtmCmItem_infoText);
            }
        }
    }

    /**
     * collapsed lives in the holder, so expanded state follows the view, not the data item, when
     * rows are recycled.
     */
    public class DdxxViewHolder extends ViewHolder {
        private RecyclerView cmList;
        private TextView colorText;
        private View colorView;
        private TextView costText;
        private View detailsContainer;
        private TextView modelText;
        private TextView productNameText;
        private TextView productNumText;
        private TextView productNumText2;
        private TextView productTmText;
        private TextView productXxhText;
        private View showDetails;
        private View show_more;
        private TextView specText;
        private boolean collapsed;
        private TextView totalCostText;
        private TextView totalSaleText;
        private TextView typeText;
        private TextView xsText;

        public DdxxViewHolder(View itemView, OnItemClickListener listener) {
            super(itemView);
            // Holders start collapsed, which matches detailsContainer being set to GONE below. The
            // flag and the visibility must start in agreement, or the first click would play the
            // wrong animation.
            this.collapsed = true;
            this.productNameText = (TextView) itemView.findViewById(R.id.rvKcqk_productName);
            this.productNumText = (TextView) itemView.findViewById(R.id.rvKcqk_productNumText);
            this.productNumText2 = (TextView) itemView.findViewById(R.id.rvKcqk_productNumText2);
            this.productXxhText = (TextView) itemView.findViewById(R.id.rvKcqk_productXxh);
            this.typeText = (TextView) itemView.findViewById(R.id.rvKcqk_type);
            this.specText = (TextView) itemView.findViewById(R.id.rvKcqk_spec);
            this.modelText = (TextView) itemView.findViewById(R.id.rvKcqk_model);
            this.productTmText = (TextView) itemView.findViewById(R.id.rvKcqk_productTm);
            this.costText = (TextView) itemView.findViewById(R.id.rvKcqk_cost);
            this.totalCostText = (TextView) itemView.findViewById(R.id.rvKcqk_totalCost);
            this.xsText = (TextView) itemView.findViewById(R.id.rvKcqk_xs);
            this.totalSaleText = (TextView) itemView.findViewById(R.id.rvKcqk_totalSale);
            this.colorText = (TextView) itemView.findViewById(R.id.rvKcqk_colorText);
            this.colorView = itemView.findViewById(R.id.rvKcqk_colorView);
            this.cmList = (RecyclerView) itemView.findViewById(R.id.rvKcqk_cmList);
            // Orientation 0 is LinearLayoutManager.HORIZONTAL, so the size cells run in one line
            // that scrolls sideways.
            this.cmList.setLayoutManager(new LinearLayoutManager(itemView.getContext(), 0, false));
            this.show_more = itemView.findViewById(R.id.rvKcqk_show_more);
            this.showDetails = itemView.findViewById(R.id.rvKcqk_showDetails);
            this.detailsContainer = itemView.findViewById(R.id.rvKcqk_detailsContainer);
            this.detailsContainer.setVisibility(View.GONE);
            // When expanding, the panel is made visible before the expand animation starts so the
            // animation can be seen, and showDetails rotates from 0 to 180 degrees over 400 ms.
            // When collapsing, it rotates back from 180 to 0.
            this.show_more.setOnClickListener(new OnClickListener() {
                public void onClick(View v) {
                    Animation animation;
                    if (DdxxViewHolder.this.collapsed) {
                        ObjectAnimator.ofFloat(DdxxViewHolder.this.showDetails, "rotation", new float[]{0.0f, 180.0f}).setDuration(400).start();
                        animation = AnimationUtils.loadAnimation(v.getContext(), R.anim.expand);
                        DdxxViewHolder.this.detailsContainer.setVisibility(View.VISIBLE);
                        DdxxViewHolder.this.detailsContainer.startAnimation(animation);
                    } else {
                        ObjectAnimator.ofFloat(DdxxViewHolder.this.showDetails, "rotation", new float[]{180.0f, 0.0f}).setDuration(400).start();
                        animation = AnimationUtils.loadAnimation(v.getContext(), R.anim.collapse);
                        // GONE is set only when the collapse animation ends, because hiding the
                        // container at once would cut the animation off.
                        animation.setAnimationListener(new AnimationEndListener(new AnimationEndListener.AnimationCallback() {
                            public void onAnimationFinished(Animation animation) {
                                DdxxViewHolder.this.detailsContainer.setVisibility(View.GONE);
                            }
                        }));
                        DdxxViewHolder.this.detailsContainer.startAnimation(animation);
                    }
                    // The flag flips as soon as the animation starts, not when it ends, so a
                    // second click during an animation starts the opposite one.
                    DdxxViewHolder.this.collapsed = !DdxxViewHolder.this.collapsed;
                }
            });
            itemView.setOnClickListener(new OnClickListener() {
                public void onClick(View v) {
                    if (listener != null) {
                        // The listener is the one captured when the holder was created.
                        // getAdapterPosition returns RecyclerView.NO_POSITION (-1) while data
                        // changes are still waiting for layout.
                        listener.onItemClick(v, DdxxViewHolder.this.getAdapterPosition());
                    }
                }
            });
        }
    }

    public AdapterKcqkFz(Context context, ArrayList<CxKcqkBeanFz> items) {
        this.mInflater = LayoutInflater.from(context);
        this.mContext = context;
        this.items = items;
    }

    public int getItemCount() {
        return this.items.size();
    }

    public void onBindViewHolder(ViewHolder holder, int position) {
        CxKcqkBeanFz temp = this.items.get(position);
        DdxxViewHolder kcqkHolder = (DdxxViewHolder) holder;
        // Both count views are given the accent color on every bind.
        int mGray = ContextCompat.getColor(this.mContext, R.color.accent_color);
        kcqkHolder.productNumText.setTextColor(mGray);
        kcqkHolder.productNumText2.setTextColor(mGray);
        kcqkHolder.productNameText.setText(temp.getKcqkcx_SPName());
        // Count and unit are joined with nothing between them, so "12" and "box" give "12box".
        kcqkHolder.productNumText2.setText(temp.getKcqkcx_Zsl() + temp.getKcqkcx_SPDW());
        kcqkHolder.productXxhText.setText(this.mContext.getString(R.string.kcqk_fz_label_code) + temp.getKcqkcx_SPID());
        kcqkHolder.typeText.setText(this.mContext.getString(R.string.kcqk_fz_label_category) + temp.getKcqkcx_LxName());
        kcqkHolder.specText.setText(this.mContext.getString(R.string.kcqk_fz_label_spec) + temp.getKcqkcx_GGName());
        kcqkHolder.modelText.setText(this.mContext.getString(R.string.kcqk_fz_label_model) + temp.getKcqkcx_XhName());
        kcqkHolder.productTmText.setText(this.mContext.getString(R.string.kcqk_fz_label_barcode) + temp.getKcqkcx_Tm());
        kcqkHolder.costText.setText(this.mContext.getString(R.string.kcqk_fz_label_cost_price) + temp.getKcqkcx_Cbje());
        kcqkHolder.totalCostText.setText(this.mContext.getString(R.string.kcqk_fz_label_total_cost) + temp.getKcqkcx_CbZje());
        kcqkHolder.xsText.setText(this.mContext.getString(R.string.kcqk_fz_label_retail_price) + temp.getKcqkcx_Xsje());
        kcqkHolder.totalSaleText.setText(this.mContext.getString(R.string.kcqk_fz_label_total_retail) + temp.getKcqkcx_XsZje());
        // Both branches set all three visibilities because a recycled holder may still show or
        // hide them from a previous record.
        if (temp.getKcqkcx_XsColorCm()) {
            kcqkHolder.colorText.setVisibility(View.VISIBLE);
            kcqkHolder.colorView.setVisibility(View.VISIBLE);
            kcqkHolder.cmList.setVisibility(View.VISIBLE);
            kcqkHolder.colorText.setText(this.mContext.getString(R.string.kcqk_fz_label_color) + temp.getKcqkcx_Color());
            // A new size adapter is built on every bind; the return skips the hiding steps below.
            kcqkHolder.cmList.setAdapter(new AdapterCmxx(temp.getKcqkcx_Cm()));
            return;
        }
        kcqkHolder.colorText.setVisibility(View.GONE);
        kcqkHolder.colorView.setVisibility(View.GONE);
        kcqkHolder.cmList.setVisibility(View.GONE);
    }

    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DdxxViewHolder(this.mInflater.inflate(R.layout.adapter_kcqk_item_fz, parent, false), this.mListener);
    }

    /**
     * This reaches only holders created after the call, because each DdxxViewHolder keeps the
     * listener passed to its constructor.
     */
    public void setOnDdxxItemListener(OnItemClickListener listener) {
        this.mListener = listener;
    }
}
