/*
 * Renders a sectioned menu from FeatureQueryBean entries. Group beans become title rows, and item
 * beans become icon-and-name rows that report taps by position. getItemViewType maps the bean's
 * Type to a code, and both onCreateViewHolder and onBindViewHolder switch on those same codes, so
 * the three methods must stay in step. Only codes 1 and 2 get holders.
 */
package com.ralbelix.Adapters;

import android.content.Context;
import android.content.res.Resources;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralbelix.Models.FeatureQueryBean;
import com.ralbelix.R;

import java.util.ArrayList;

public class AdapterFeatureList extends RecyclerView.Adapter {

    private OnFeatureClickListener itemListener;
    private ArrayList<FeatureQueryBean> beans;
    private Context context;
    private Resources resources;
    private LayoutInflater inflater;

    public AdapterFeatureList(Context context, ArrayList<FeatureQueryBean> beans) {
        this.beans = beans;
        this.context = context;
        resources = this.context.getResources();
        inflater = LayoutInflater.from(this.context);
    }

    public void setOnItemClickListener(OnFeatureClickListener listener) {
        this.itemListener = listener;
    }

    @Override
    public int getItemCount() {
        return beans.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Codes are 1 for a group, 2 for an item and 0 for anything else. For example, a list
        // [group, item, item] gives view types 1, 2, 2.
        if (beans.get(position).getType() == FeatureQueryBean.Type.TypeGroup) {
            return 1;
        } else if (beans.get(position).getType() == FeatureQueryBean.Type.TypeItem) {
            return 2;
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case 1:
                // getTitle returns a string resource ID, since both this lookup and setText(int)
                // treat it as one.
                Log.i(AdapterFeatureList.class.getName(), resources.getString(beans.get(position).getTitle()));
                GroupViewHolder groupViewHolder = (GroupViewHolder) holder;
                groupViewHolder.titleView.setText(beans.get(position).getTitle());
                break;
            case 2:
                ViewHolderItem viewHolderItem = (ViewHolderItem) holder;
                viewHolderItem.nameView.setText(beans.get(position).getName());
                // getIcon is a drawable resource ID, resolved against the stored Context.
                viewHolderItem.iconView.setImageDrawable(ContextCompat.getDrawable(context, beans.get(position).getIcon()));
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 1:
                return new GroupViewHolder(inflater.inflate(R.layout.listitem_featurelist_title, parent, false));
            case 2:
                return new ViewHolderItem(inflater.inflate(R.layout.listitem_featurelist_item, parent, false), itemListener);
        }
        return null;
    }

    public static class ViewHolderItem extends RecyclerView.ViewHolder {
        private ImageView iconView;
        private TextView nameView;

        public ViewHolderItem(View itemView, final OnFeatureClickListener listener) {
            super(itemView);
            iconView = itemView.findViewById(R.id.icon_item);
            nameView = itemView.findViewById(R.id.lv_name);
            // With no listener the row gets no click handler at all. The listener is fixed when
            // the holder is created, so setOnItemClickListener must come before the list is laid
            // out.
            if (listener != null) {
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            // getLayoutPosition gives the position as last laid out, which matches
                            // what was tapped. It counts title rows too, so the caller indexes the
                            // full bean list.
                            listener.onItemClick(v, getLayoutPosition());
                        }
                    }
                });
            }
        }
    }

    private class GroupViewHolder extends RecyclerView.ViewHolder {
        private TextView titleView;

        public GroupViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.lv_featureList_title);
        }
    }

    public interface OnFeatureClickListener {
        void onItemClick(View v, int position);
    }

}
