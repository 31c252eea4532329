/*
 * Shows a swipeable list of CxXzydSpxxBean rows on top of HeadFootRecyclerAdapter, which passes
 * each row's item to onBindItemViewHolder. The adapter takes its Context and LayoutInflater from
 * the first parent it inflates into, and gives its two click listeners to every YdspHolder it
 * creates. Binding stores the item in the holder so the detail and delete buttons report the bean
 * now shown. It then fills name, unit price, quantity and total, and builds a remark line from the
 * optional attributes that are non-empty. A long press closes the row's SwipeMenuLayout.
 */
package com.ralbelix.Adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.ralbelix.BaseClass.HeadFootRecyclerAdapter;
import com.ralbelix.Models.CxXzydSpxxBean;
import com.ralbelix.R;

public class AdapterXzydSpxx extends HeadFootRecyclerAdapter<CxXzydSpxxBean> {

    private Context context;
    private LayoutInflater inflater;

    private OnDetailClickListener detailListener;
    private OnDeleteClickListener deleteListener;

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        if (context == null) {
            context = parent.getContext();
        }
        if (inflater == null) {
            inflater = LayoutInflater.from(context);
        }
        return new YdspHolder(inflater.inflate(R.layout.xzyd_spxx_item, parent, false), detailListener, deleteListener);
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position, CxXzydSpxxBean item) {
        final YdspHolder ydspHolder = (YdspHolder) holder;
        ydspHolder.setBean(item);
        ydspHolder.nameText.setText(item.getXzydSpxx_Name());
        ydspHolder.priceText.setText(item.getXzydSpxx_Dj()+"/"+item.getXzydSpxx_Dw());
        ydspHolder.quantityText.setText(item.getXzydSpxx_Sl());
        ydspHolder.totalText.setText(item.getXzydSpxx_Zje());

        // Only the non-empty attributes are listed, each followed by the separator
        final StringBuffer remarkSb = new StringBuffer();
        // The separator comes from a string resource and follows every attribute that is present,
        // including the last. With all four attributes empty the remark becomes an empty string,
        // which also clears text left by a recycled holder.
        final String line = context.getString(R.string.aliemeiyouhang);
        if (!TextUtils.isEmpty(item.getXzydSpxx_Gg())) {
            remarkSb.append(context.getString(R.string.guige)).append(item.getXzydSpxx_Gg()).append(line);
        }
        if (!TextUtils.isEmpty(item.getXzydSpxx_Tm())) {
            remarkSb.append(context.getString(R.string.tmo)).append(item.getXzydSpxx_Tm()).append(line);
        }
        if (!TextUtils.isEmpty(item.getXzydSpxx_Xh())) {
            remarkSb.append(context.getString(R.string.xh)).append(item.getXzydSpxx_Xh()).append(line);
        }
        if (!TextUtils.isEmpty(item.getXzydSpxx_Bz())) {
            remarkSb.append(context.getString(R.string.spsm)).append(item.getXzydSpxx_Bz()).append(line);
        }
        ydspHolder.remarkText.setText(remarkSb.toString());
    }

    /**
     * Only holders created after this call receive the listener, so call it before the list is
     * first laid out.
     */
    public void setOnDetailClickListener(OnDetailClickListener detailListener) {
        this.detailListener = detailListener;
    }

    public void setOnDeleteClickListener(OnDeleteClickListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    /**
     * Keeps the row's views, the bean from the latest bind and the listeners fixed at creation.
     */
    public class YdspHolder extends RecyclerView.ViewHolder {
        private SwipeMenuLayout swipeMenu;
        private TextView nameText;
        private TextView priceText;
        private TextView quantityText;
        private TextView totalText;
        private TextView remarkText;
        private Button detailButton;
        private Button deleteButton;

        /**
         * Replaced by setBean on each bind. The button handlers read it at click time, so they
         * report the row currently shown, not the one bound when the holder was built.
         */
        private CxXzydSpxxBean bean;
        private OnDetailClickListener detailListener;
        private OnDeleteClickListener deleteListener;

        public YdspHolder(View itemView, OnDetailClickListener detailListener, OnDeleteClickListener deleteListener) {
            super(itemView);
            this.detailListener = detailListener;
            this.deleteListener = deleteListener;

            swipeMenu = (SwipeMenuLayout) itemView.findViewById(R.id.swipe_menu_layout);
            nameText = (TextView) itemView.findViewById(R.id.xzydspxx_name_text);
            priceText = (TextView) itemView.findViewById(R.id.line_id_text);
            quantityText = (TextView) itemView.findViewById(R.id.xzydspxx_quantity_text);
            totalText = (TextView) itemView.findViewById(R.id.xzydspxx_total_text);
            remarkText = (TextView) itemView.findViewById(R.id.xzydspxx_remark_text);
            detailButton = (Button) itemView.findViewById(R.id.xzydspxx_detail_button);
            deleteButton = (Button) itemView.findViewById(R.id.xzydspxx_delete_button);


            // A long press calls smoothClose() on the swipe menu; returning false leaves the long click
            // unconsumed.
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    swipeMenu.smoothClose();
                    return false;
                }
            });

            detailButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no listener the button does nothing.
                    if (detailListener != null) {
                        detailListener.onDetailClick(v, bean);
                    }
                }
            });

            deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (deleteListener != null) {
                        deleteListener.onDeleteClick(v, bean);
                    }
                }
            });
        }

        public void setBean(CxXzydSpxxBean bean) {
            this.bean = bean;
        }
    }

    public interface OnDetailClickListener {
        void onDetailClick(View v, CxXzydSpxxBean bean);
    }

    public interface OnDeleteClickListener {
        void onDeleteClick(View v, CxXzydSpxxBean bean);
    }

}
