/*
 * Shows shortcut buttons from a list of beans, each as an icon and a label bound from the bean's
 * resource ids. A tap passes the label text currently shown to the click listener. Each holder
 * copies the listener when onCreateViewHolder builds it, so the listener must be set before the
 * rows are created.
 */
package com.ralbelix.Adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralbelix.Models.MainPageShortcutFuctionBean;
import com.ralbelix.R;

import java.util.ArrayList;

/*
* 主界面中的快速操作按钮
* */

public class AdapterMainPageShortcutFuction extends RecyclerView.Adapter<AdapterMainPageShortcutFuction.ShortHoder> {

    private LayoutInflater inflater;
    /**
     * The list is kept by reference, and its size is the item count.
     */
    private ArrayList<MainPageShortcutFuctionBean> items;
    private OnShortcutItemClickListener listener;

    public AdapterMainPageShortcutFuction(Context context, ArrayList<MainPageShortcutFuctionBean> items) {
        inflater = LayoutInflater.from(context);
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(ShortHoder holder, int position) {
        MainPageShortcutFuctionBean item = items.get(position);
        holder.icon.setImageResource(item.getResIconId());
        holder.label.setText(item.getResTextId());
    }

    @Override
    public ShortHoder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.layout_mainpage_shortcut_item, parent, false);
        // The listener is handed over now, so setting it after the rows are built has no effect on
        // them.
        return new ShortHoder(itemView, listener);
    }

    public class ShortHoder extends RecyclerView.ViewHolder {
        private ImageView icon;
        private TextView label;
        private OnShortcutItemClickListener listener;

        public ShortHoder(final View itemView, OnShortcutItemClickListener listener) {
            super(itemView);
            // This holder keeps its own copy, which the click handler reads through
            // ShortHoder.this.
            this.listener = listener;
            icon = (ImageView) itemView.findViewById(R.id.row_icon);
            label = (TextView) itemView.findViewById(R.id.row_name_text);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ShortHoder.this.listener != null) {
                        // The label is read back from the view, so the listener gets the text as
                        // shown rather than the bean itself.
                        ShortHoder.this.listener.onShortcutClick(v, label.getText().toString());
                    }
                }
            });
        }
    }

    public void setOnShorcutItemClickListener(OnShortcutItemClickListener listener) {
        // Only holders created after this call receive the listener.
        this.listener = listener;
    }

    public interface OnShortcutItemClickListener {
        void onShortcutClick(View v, String ItemLabel);
    }
}
