/*
 * Shows MainPageShortcutFuctionBean entries as shortcut cells whose text and icon come from the
 * bean's resource ids. Each holder remembers the bean it was last bound to, and its click handler
 * reports that bean with the clicked view to the OnItemClickListener instead of finding the item
 * by position. getItems returns the list the adapter draws from, so a caller can edit it and then
 * notify the adapter.
 */
package com.ralbelix.Adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralbelix.Models.MainPageShortcutFuctionBean;
import com.ralbelix.R;

import java.util.ArrayList;

public class AdapterShortcutKjgn extends RecyclerView.Adapter {
    public class SygnHolder extends RecyclerView.ViewHolder {

        private OnItemClickListener listener; // 接口
        private TextView textView;
        private ImageView imageView;
        /**
         * Replaced on every bind, so after recycling a click reports the bean now shown; null
         * until the first bind.
         */
        private MainPageShortcutFuctionBean bean;

        public SygnHolder(View itemView, OnItemClickListener listener) {
            super(itemView);

            this.listener = listener;

            textView = (TextView) itemView.findViewById(R.id.item_sygn_txt);
            imageView = (ImageView) itemView.findViewById(R.id.item_sygn_img);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // Sends the bound bean, so the result does not depend on the row's
                        // position at click time.
                        listener.onQuickItemClick(v, bean);
                    }
                }
            });
        }

        public void bind(MainPageShortcutFuctionBean bean) {
            this.bean = bean;
        }
    }

    private ArrayList<MainPageShortcutFuctionBean> items;
    private LayoutInflater inflater;

    public AdapterShortcutKjgn(ArrayList<MainPageShortcutFuctionBean> items) {
        this.items = items;
    }

    public ArrayList<MainPageShortcutFuctionBean> getItems() {
        return this.items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SygnHolder sygnHolder = (SygnHolder) holder;
        MainPageShortcutFuctionBean bean = items.get(position);
        sygnHolder.bind(bean);
        // Both values are resource ids, passed to the int forms of setText and setImageResource.
        sygnHolder.textView.setText(bean.getResTextId());
        sygnHolder.imageView.setImageResource(bean.getResIconId());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }
        // The listener current at creation is fixed in the holder; one set later reaches only
        // newer holders.
        return new SygnHolder(inflater.inflate(R.layout.item_sygn_gv, parent, false), listener);
    }

    public interface OnItemClickListener {
        void onQuickItemClick(View view, MainPageShortcutFuctionBean mp);
    }

    private AdapterShortcutKjgn.OnItemClickListener listener;

    public void setOnItemClickListener(AdapterShortcutKjgn.OnItemClickListener listener) {
        this.listener = listener;
    }
}
