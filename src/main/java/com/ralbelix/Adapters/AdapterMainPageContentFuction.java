/*
 * Shows a flat list of beans in a RecyclerView, drawing each one as a full-width group title or as
 * a one-cell item with an icon, a name and a description, with optional header and footer views
 * around them. When a header is set, every adapter position is one past its list index;
 * toDataPosition undoes that shift, and getItemViewType, onBindViewHolder and the grid span lookup
 * all go through it. The span lookup is installed in onAttachedToRecyclerView, and only when the
 * layout manager is a GridLayoutManager. Item clicks report the displayed name to the listener.
 * Each holder copies that listener when it is created, so the listener must be set before the rows
 * are built.
 */
package com.ralbelix.Adapters;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralbelix.Models.MainPageContentFuctionBean;
import com.ralbelix.R;

import java.util.ArrayList;

/*
* 主页面的功能列表的适配器
* 包括组和子项两种类型
* */
public class AdapterMainPageContentFuction extends RecyclerView.Adapter {

    /**
     * The four values only need to differ from one another, because they are the keys that
     * onCreateViewHolder switches on.
     */
    private static final int TYPE_GROUP = 11;//标识为组
    private static final int TYPE_ITEM = 12;//标识为子项
    private static final int TYPE_HEADER = 21;//标识为头部
    private static final int TYPE_FOOTER = 22;//标识为尾部

    /**
     * The list is kept by reference, so changes made to it outside the adapter appear after a
     * notify call.
     */
    private ArrayList<MainPageContentFuctionBean> items;
    private LayoutInflater inflater;
    private View headerView;
    private View footerView;
    /**
     * Each item holder copies this value when it is built, so changing it later does not reach
     * holders that already exist.
     */
    private OnFuctionItemListener listener;

    public AdapterMainPageContentFuction(Context context, ArrayList<MainPageContentFuctionBean> items) {
        inflater = LayoutInflater.from(context);
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // The count is the beans plus one for each extra view; for example, 5 beans with a header
        // and no footer give 6.
        int count = items.size();
        if (hasHeader()) {
            count++;
        }
        if (hasFooter()) {
            count++;
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0 && hasHeader()) {
            return TYPE_HEADER;
        }
        // The footer, when there is one, always takes the last position, after every bean.
        if (position == getItemCount() - 1 && hasFooter()) {
            return TYPE_FOOTER;
        }
        // A bean whose type is neither TypeGroup nor TypeItem is drawn as an item.
        if (items.get(toDataPosition(position)).getType() == MainPageContentFuctionBean.Type.TypeGroup) {
            return TYPE_GROUP;
        }
        if (items.get(toDataPosition(position)).getType() == MainPageContentFuctionBean.Type.TypeItem) {
            return TYPE_ITEM;
        }
        return TYPE_ITEM;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        //因为设置了Header和Footer后，RecyclerView的item布局显示就会出问题，故要单独处理这种布局的显示
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // The span sizes depend on the header and on each bean's type, so they are set once the
        // layout manager is known.
        applySpanSizeLookup(manager);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        //判断类型
        int type = getItemViewType(position);
        // Header and footer holders fall through both branches, because their views come
        // ready-made and have nothing to bind.
        if (type == TYPE_GROUP) {
            MainPageContentFuctionBean group = items.get(toDataPosition(position));
            FuctionGroupViewHodler fuctionGroupViewHodler = (FuctionGroupViewHodler) holder;
            fuctionGroupViewHodler.titleText.setText(group.getName());
        } else if (type == TYPE_ITEM) {
            MainPageContentFuctionBean item = items.get(toDataPosition(position));
            FuctionItemViewHolder fuctionItemViewHolder = (FuctionItemViewHolder) holder;
            fuctionItemViewHolder.icon.setImageResource(item.getIcon());
            fuctionItemViewHolder.nameText.setText(item.getName());
            fuctionItemViewHolder.describeText.setText(item.getDescribe());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // An unknown view type leaves this null, and null is returned.
        RecyclerView.ViewHolder viewHolder = null;
        View itemView = null;
        switch (viewType) {
            case TYPE_ITEM:
                itemView = inflater.inflate(R.layout.layout_mainpage_recview_item_fuction_item, parent, false);
                viewHolder = new FuctionItemViewHolder(itemView, listener);
                return viewHolder;
            case TYPE_GROUP:
                itemView = inflater.inflate(R.layout.layout_mainpage_recview_item_fuction_group, parent, false);
                viewHolder = new FuctionGroupViewHodler(itemView);
                return viewHolder;
            case TYPE_HEADER:
                viewHolder = new AdapterMainPageContentFuction.StyleViewHolder(headerView);
                return viewHolder;
            case TYPE_FOOTER:
                viewHolder = new AdapterMainPageContentFuction.StyleViewHolder(footerView);
                return viewHolder;
        }
        return viewHolder;
    }

    /*设置Header*/
    public void setHeaderView(View headerView) {
        // The count and the position mapping both change here, but no notify call is made, so the
        // caller must refresh the adapter.
        this.headerView = headerView;
    }

    public boolean hasHeader() {
        return headerView != null;
    }

    public boolean hasFooter() {
        return footerView != null;
    }

    /**
     * Only the header shifts positions, because the footer comes after the data; with a header,
     * adapter position 3 maps to list index 2.
     */
    private int toDataPosition(int position) {
        int dataPosition = position;
        if (hasHeader()) {
            dataPosition--;
        }
        return dataPosition;
    }

    /**
     * The header, the footer and group rows span the full width, and items take one cell; with a
     * span count of 3, a group title fills its row and the items below it sit three per row.
     */
    private void applySpanSizeLookup(RecyclerView.LayoutManager manager) {
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) manager;
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    boolean isHeader = position == 0 && hasHeader();
                    boolean isFooter = position == getItemCount() - 1 && hasFooter();
                    if (isHeader || isFooter) {
                        return gridLayoutManager.getSpanCount(); //如果是头部或者尾部直接跨列
                    } else if (items.get(toDataPosition(position)).getType() == MainPageContentFuctionBean.Type.TypeGroup) {
                        return gridLayoutManager.getSpanCount();
                    } else if (items.get(toDataPosition(position)).getType() == MainPageContentFuctionBean.Type.TypeItem) {
                        return 1;
                    } else {
                        return 1;
                    }

                }
            });
        }
    }

    /*ItemHolder*/
    public class FuctionItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView icon;
        private TextView nameText;
        private TextView describeText;
        private OnFuctionItemListener listener;

        public FuctionItemViewHolder(View itemView, OnFuctionItemListener listener) {
            super(itemView);
            // The listener is copied here, so later calls to setOnFuctionItemListener do not reach
            // this holder.
            this.listener = listener;
            icon = (ImageView) itemView.findViewById(R.id.row_icon);
            nameText = (TextView) itemView.findViewById(R.id.row_name_text);
            describeText = (TextView) itemView.findViewById(R.id.tv_describe_func_item);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                // The callback gets the displayed name text, not the bean or its position, so two
                // items with the same name cannot be told apart.
                listener.onItemClick(v, nameText.getText().toString());
            }
        }
    }

    /*Group holder*/
    public class FuctionGroupViewHodler extends RecyclerView.ViewHolder {
        private TextView titleText;

        public FuctionGroupViewHodler(View itemView) {
            super(itemView);
            titleText = (TextView) itemView.findViewById(R.id.tv_title_func_group);
        }
    }

    /**
     * Wraps the header or footer view as it is, with no child lookups and no binding.
     */
    public class StyleViewHolder extends RecyclerView.ViewHolder {

        public StyleViewHolder(View itemView) {
            super(itemView);
        }
    }

    public void setOnFuctionItemListener(OnFuctionItemListener listener) {
        // Only holders created after this call receive the new listener.
        this.listener = listener;
    }

    public interface OnFuctionItemListener {
        void onItemClick(View view, String fuctionName);
    }
}
