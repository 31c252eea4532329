/*
 * Shows each XzSpdwBean in a list_item_spdw row, writing its Dwdx, Dwmc and Dwbl values into three
 * TextViews. Recycled rows get their XzSpdwViewHolder back through the view tag, so only newly
 * inflated rows run findViewById. The inflater is made once from the first parent's context. The
 * list is held by reference, and positions double as item ids.
 */
package com.ralbelix.Adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralbelix.R;
import com.ralbelix.Models.XzSpdwBean;

import java.util.ArrayList;

public class XzSpdwListAdapter extends BaseAdapter {
    private ArrayList<XzSpdwBean> mXzSpdws;
    private LayoutInflater inflater;

    public XzSpdwListAdapter(ArrayList<XzSpdwBean> mXzSpdws) {
        // The list is held by reference and not copied, so changes made by the caller appear after
        // notifyDataSetChanged.
        this.mXzSpdws = mXzSpdws;
    }

    @Override
    public int getCount() {
        return mXzSpdws.size();
    }

    @Override
    public Object getItem(int position) {
        return mXzSpdws.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }
        XzSpdwViewHolder holder;
        if (convertView == null) {
            holder = new XzSpdwViewHolder();
            convertView = inflater.inflate(R.layout.list_item_spdw, parent, false);
            holder.dwdxText = (TextView) convertView.findViewById(R.id.spdw_tv_dwdx);
            holder.dwmcText = (TextView) convertView.findViewById(R.id.spdw_tv_dwmc);
            holder.dwblText = (TextView) convertView.findViewById(R.id.spdw_tv_bl);
            // Storing the holder in the tag lets the else branch skip all three lookups on reuse.
            convertView.setTag(holder);
        } else {
            holder = (XzSpdwViewHolder) convertView.getTag();
        }


        // All three fields are rewritten on every bind, which clears values left from the row's
        // previous item.
        XzSpdwBean spdw = mXzSpdws.get(position);
        holder.dwdxText.setText(spdw.getDwdx());
        holder.dwmcText.setText(spdw.getDwmc());
        holder.dwblText.setText(spdw.getDwbl());

        return convertView;
    }

    private class XzSpdwViewHolder {

        private TextView dwdxText;
        private TextView dwmcText;
        private TextView dwblText;
    }

}
