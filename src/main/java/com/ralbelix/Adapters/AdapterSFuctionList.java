/*
 * Shows FeatureQueryBean entries as icon-and-name cells and, when a search keyword is set, marks
 * its matches in the name through TextHighlighter using the accent colour. Taps pass the clicked
 * view and the item at the row's layout position to the OnFItemListener the holder got at
 * creation. setKeyword only stores the text; cells change once the caller notifies the adapter and
 * they are rebound.
 */
package com.ralbelix.Adapters;

import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralbelix.Models.FeatureQueryBean;
import com.ralbelix.R;
import com.ralbelix.util.TextHighlighter;

import java.util.ArrayList;

public class AdapterSFuctionList extends RecyclerView.Adapter {
    private LayoutInflater inflater;
    private ArrayList<FeatureQueryBean> items;
    private String keyword;

    public AdapterSFuctionList(ArrayList<FeatureQueryBean> items) {
        this.items = items;
    }

    public interface OnFItemListener {
        void onItemClick(View view, FeatureQueryBean featureQueryBean);
    }

    private OnFItemListener listener;

    public void setOnFItemListener(OnFItemListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder creates only FunctionHolder.
        FunctionHolder   functionHolder = (FunctionHolder) holder;
        FeatureQueryBean featureQueryBean = items.get(position);
         functionHolder.iconView.setImageResource(featureQueryBean.getIcon());
         // The plain name is set first, so an empty or null keyword leaves unmarked text and a
         // recycled cell loses marks from an earlier keyword.
         functionHolder.nameView.setText(featureQueryBean.getName());
        // Highlighting runs only for a non-null, non-empty keyword.
        if (keyword!=null&&!keyword.equals("")){
             // The colour is read through the cell's own context, so the adapter keeps no context.
             functionHolder.nameView.setText(TextHighlighter.highlight(ContextCompat.getColor( functionHolder.nameView.getContext(),R.color.accent_color),featureQueryBean.getName(),keyword));
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }
        return new FunctionHolder(inflater.inflate(R.layout.item_func_gv, parent, false), listener);
    }



    /**
     * An inner, non-static class, so its click handler can read the adapter's items list.
     */
    private class FunctionHolder extends RecyclerView.ViewHolder {
        private ImageView iconView;
        private TextView nameView;

        public FunctionHolder(View itemView, OnFItemListener listener) {
            super(itemView);
            iconView = (ImageView) itemView.findViewById(R.id.item_func_gv_iv_icon);
            nameView = (TextView) itemView.findViewById(R.id.item_func_gv_tv_name);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onItemClick(view, items.get(getLayoutPosition()));
                    }
                }
            });
        }
    }
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }




}
