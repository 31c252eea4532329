/*
 * Shows each PosYdxmXgdj as a list_item_ydxm_xgdj row, with its Name and Dj values in two
 * TextViews. Rows are recycled through a holder kept in the view tag. The inflater is created on
 * first use from the parent's context. The list is held by reference, and positions double as item
 * ids.
 */
package com.ralbelix.Adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralbelix.R;
import com.ralbelix.Models.PosYdxmXgdj;

import java.util.ArrayList;

public class PosYdxmXgdjListAdapter extends BaseAdapter {
    private ArrayList<PosYdxmXgdj> xgdjs;
    private LayoutInflater inflater;

    public PosYdxmXgdjListAdapter(ArrayList<PosYdxmXgdj> xgdjs) {
        this.xgdjs = xgdjs;
    }

    @Override
    public int getCount() {
        return xgdjs.size();
    }

    @Override
    public Object getItem(int position) {
        return xgdjs.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if(inflater == null){
            inflater = LayoutInflater.from(parent.getContext());
        }
        PosYdxmXgdjViewHolder holder;
        if(convertView == null){
            holder = new PosYdxmXgdjViewHolder();
            convertView = inflater.inflate(R.layout.list_item_ydxm_xgdj,parent,false);
            holder.nameText = (TextView) convertView.findViewById(R.id.ydxm_xgdj_tv_title);
            // The Dj text is found by kcqkmx_item_list_tv_id, an id also used in list_item_kcqkmx.
            // The lookup is limited to this row, so it finds only this layout's view.
            holder.djText = (TextView) convertView.findViewById(R.id.kcqkmx_item_list_tv_id);
            convertView.setTag(holder);
        }else{
            holder = (PosYdxmXgdjViewHolder) convertView.getTag();
        }
        // Both fields are set on every bind, so a reused row shows nothing left over from its
        // previous item.
        PosYdxmXgdj xgdj = xgdjs.get(position);
        holder.nameText.setText(xgdj.getName());
        holder.djText.setText(xgdj.getDj());
        return convertView;
    }

    private class PosYdxmXgdjViewHolder{
        private TextView nameText;
        private TextView djText;
    }
}
