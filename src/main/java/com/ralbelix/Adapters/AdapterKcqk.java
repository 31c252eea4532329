/*
 * Lists stock query beans, with an optional header view at adapter position 0. View type 0 marks
 * the header and 1 a data row. getDataPosition maps a holder's layout position back to a bean
 * index by subtracting one when a header is set, and both binding and clicks use it. Under a
 * GridLayoutManager the header spans a full row. Each data row has an expandable detail panel; its
 * open state lives in the holder and is toggled with an arrow rotation and a view animation.
 */
package com.ralbelix.Adapters;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.ralbelix.Interfaces.AnimationEndListener;
import com.ralbelix.Models.CxKcqkBean;
import com.ralbelix.R;

import java.util.ArrayList;

public class AdapterKcqk extends RecyclerView.Adapter {

    private ArrayList<CxKcqkBean> beans;
    private LayoutInflater inflater;
    private OnDdxxItemListener listener;//点击事件
    private View headerView;//头部视图
    private Context context;

    public AdapterKcqk(Context context, ArrayList<CxKcqkBean> beans) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.beans = beans;
    }

    /**
     * Example: with a header, a holder at layout position 3 maps to bean index 2; without a header
     * it maps to 3. The header holder itself would map to -1.
     */
    public int getDataPosition(RecyclerView.ViewHolder holder) {//返回扣除头部后的数据位置
        int position = holder.getLayoutPosition();//获取当前position
        if (headerView != null) {
            position -= 1;//因为header占用了position 0，所以必须position-1
        }
        return position;
    }

    @Override
    public int getItemCount() {
        if (beans.size() == 0) {//数据为空时返回0，不再多计算头部
            return 0;
        }
        return headerView == null ? beans.size() : beans.size() + 1;//position==0 为头部
    }

    /**
     * The type depends only on the position and whether a header is set; the beans are never read.
     */
    @Override
    public int getItemViewType(int position) {
        if (headerView == null) {
            return 1;//无头部返回1
        }
        if (position == 0) {
            return 0;//position=0 返回为头部类型
        }
        return 1;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        //gridLayoutManager
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // Only a GridLayoutManager gets a span lookup; other layout managers are left unchanged.
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = ((GridLayoutManager) manager);
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    //如果position位置是头部，返回GridLayoutManager一行的数量，以达到独占一行的目的
                    //如果不是头部就返回1
                    return getItemViewType(position) == 0 ? gridManager.getSpanCount() : 1;
                }
            });
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == 0) {//头部类型直接跳出方法
            return;
        }

        // getDataPosition reads the holder's layout position, which already includes the header
        // offset, so bean indexes stay correct when a header is present.
        CxKcqkBean bean = beans.get(getDataPosition(holder));//position无效，使用getDataPosition
        DdxxViewHolder viewHolder = (DdxxViewHolder) holder;

        // The blue color is applied on every bind to both the quantity and its label.
        int textColor = ContextCompat.getColor(context, R.color.color_blue_titlebar);
        viewHolder.colorLabel.setTextColor(textColor);
        viewHolder.stock.setTextColor(textColor);

        // spd stays empty unless the Fzdwgx value is non-empty. In that case it becomes a tab
        // followed by the value in parentheses, so "X" gives "\t(X)", which is appended after the
        // grouped quantity and its unit.
        String spd = "";
        if (!TextUtils.isEmpty(bean.getKcqkcx_Fzdwgx())) {
            spd = "\t(" + bean.getKcqkcx_Fzdwgx() + ")";
        }

        viewHolder.name.setText(bean.getKcqkcx_SPName());//商品名称
        viewHolder.stock.setText(bean.getKcqkcx_Zsl() + bean.getKcqkcx_SPDW());//总数量
        viewHolder.productId.setText(context.getString(R.string.PRODUCT_CODE) + bean.getKcqkcx_SPID());//商品编号
        viewHolder.contactName.setText(context.getString(R.string.CONTACT_UNIT) + bean.getKcqkcx_LxName());//往来单位
        viewHolder.spec.setText(context.getString(R.string.PRODUCT_SPEC) + bean.getKcqkcx_GGName());//规格
        viewHolder.barcode.setText(context.getString(R.string.BARCODE) + bean.getKcqkcx_Tm());//条码

        viewHolder.costAmount.setText(context.getString(R.string.COST_PRICE) + bean.getKcqkcx_Cbje());//成本价
        viewHolder.costTotal.setText(context.getString(R.string.COST_TOTAL) + bean.getKcqkcx_CbZje());//成本总价

        viewHolder.salesAmount.setText(context.getString(R.string.SALES_PRICE) + bean.getKcqkcx_Xsje());//销售价
        viewHolder.salesTotal.setText(context.getString(R.string.SALES_TOTAL) + bean.getKcqkcx_XsZje());//销售总价

        viewHolder.quantityWithUnit.setText(context.getString(R.string.QUANTITY) + bean.getKcqkcx_Fzsl() + bean.getKcqkcx_Fzdw() + spd);//分组数量（辅助单位）
        viewHolder.baseUnitStock.setText(context.getString(R.string.BASE_UNIT_STOCK) + bean.getKcqkcx_Jbdwkc());//基本单位库存
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only a type-0 request with a header set gets the header holder; every other request gets
        // a data row holder.
        if (headerView != null && viewType == 0) {//不要和position混淆
            return new HeadOrFootHolder(headerView);
        }
        // The listener is captured here, so a listener set later reaches only holders created
        // after that.
        return new DdxxViewHolder(inflater.inflate(R.layout.adapter_kcqk_item, parent, false), listener);
    }

    public void setOnDdxxItemListener(OnDdxxItemListener listener) {
        this.listener = listener;
    }

    /**
     * Item count, view types and data positions all depend on this field; setting it shifts every
     * data row down by one position.
     */
    public void setHeaderView(View headerView) {
        this.headerView = headerView;
    }

    public interface OnDdxxItemListener {
        void onItemClick(View itemView, int position);
    }

    /**
     * Wraps the header view as given; onBindViewHolder returns early for it, so it is never bound.
     */
    public class HeadOrFootHolder extends RecyclerView.ViewHolder {

        public HeadOrFootHolder(View itemView) {
            super(itemView);
        }
    }

    public class DdxxViewHolder extends RecyclerView.ViewHolder {

        private boolean expanded = true;//为true时下次点击展开详情
        private TextView name, colorLabel, stock, productId, contactName, spec;
        private TextView barcode, costAmount, costTotal, salesAmount, salesTotal;
        private TextView quantityWithUnit, baseUnitStock;//分组数量最小单位库存
        private View expandButton, expandArrow, detailPanel;//expandButton 展开、expandArrow 箭头、detailPanel 动画层

        /**
         * The expand state belongs to this holder, not to the bean, so a recycled holder keeps its
         * panel open or closed when it is rebound to another product.
         */
        public DdxxViewHolder(View itemView, final OnDdxxItemListener listener) {
            super(itemView);
            name = itemView.findViewById(R.id.productName);//商品名称
            colorLabel = itemView.findViewById(R.id.colorLabel);//总数量标签
            stock = itemView.findViewById(R.id.stock);//总数量
            productId = itemView.findViewById(R.id.productId);//商品编号
            contactName = itemView.findViewById(R.id.contactUnit);//往来单位
            spec = itemView.findViewById(R.id.spec);//规格
            barcode = itemView.findViewById(R.id.barcode);//条码
            costAmount = itemView.findViewById(R.id.costAmount);//成本单价
            costTotal = itemView.findViewById(R.id.costSum);//成本总价
            salesAmount = itemView.findViewById(R.id.salesAmount);//销售单价
            salesTotal = itemView.findViewById(R.id.salesSum);//销售总价
            quantityWithUnit = itemView.findViewById(R.id.quantityWithUnit);//分组数量（辅助单位）
            baseUnitStock = itemView.findViewById(R.id.baseUnitStock);//基本单位库存

            expandButton = itemView.findViewById(R.id.expandButton);//展开按钮
            expandArrow = itemView.findViewById(R.id.expandArrow);//展开箭头

            detailPanel = itemView.findViewById(R.id.expandedLayout);//展开面板
            detailPanel.setVisibility(View.GONE);//默认隐藏展开详情

            //展开按钮
            expandButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {//展开、折叠
                    if (expanded) {//展开详情
                        // The arrow turns from 0 to 180 degrees over 400 ms when opening and back
                        // from 180 to 0 when closing, matching the panel state.
                        ObjectAnimator.ofFloat(expandArrow, "rotation", 0, 180).setDuration(400).start();//箭头旋转
                        Animation animation = AnimationUtils.loadAnimation(v.getContext(), R.anim.expand);//展开动画
                        // The panel is made visible before the expand animation starts, so the
                        // animation has a laid-out view to run on.
                        detailPanel.setVisibility(View.VISIBLE);
                        detailPanel.startAnimation(animation);
                    } else {//折叠详情
                        ObjectAnimator.ofFloat(expandArrow, "rotation", 180, 0).setDuration(400).start();
                        Animation animation = AnimationUtils.loadAnimation(v.getContext(), R.anim.collapse);
                        // Hiding waits until the collapse animation ends, so the panel stays
                        // visible while the animation plays.
                        animation.setAnimationListener(new AnimationEndListener(new AnimationEndListener.AnimationCallback() {
                            @Override
                            public void onAnimationFinished(Animation animation) {
                                detailPanel.setVisibility(View.GONE);//折叠动画结束后隐藏layout
                            }
                        }));
                        detailPanel.startAnimation(animation);
                    }
                    // The flag is flipped after the animation starts, so the next click takes the
                    // other branch.
                    expanded = !expanded;//状态变更
                }
            });

            //主体点击事件
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The reported position is a bean index, not an adapter position, so the
                    // listener can index the bean list directly.
                    if (listener != null) {
                        //返回点击的View和点击的position
                        listener.onItemClick(v, getDataPosition(DdxxViewHolder.this));
                    }
                }
            });
        }
    }
}
