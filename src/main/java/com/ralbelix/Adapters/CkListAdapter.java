/*
 * Fills ListView rows from a list of Ck objects, showing each one's W_Name in the single TextView
 * of list_item_ck. Rows are recycled through a CkViewHolder kept in the view tag. The inflater is
 * created lazily from the parent's context on the first getView call.
 */
package com.ralbelix.Adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralbelix.R;
import com.ralbelix.Models.Ck;

import java.util.ArrayList;

public class CkListAdapter extends BaseAdapter {
    private ArrayList<Ck> mCks;
    private LayoutInflater inflater;

    public CkListAdapter(ArrayList<Ck> mCks) {
        // The list is held by reference, not copied, so edits to it need notifyDataSetChanged.
        this.mCks = mCks;
    }

    @Override
    public int getCount() {
        return mCks.size();
    }

    @Override
    public Object getItem(int position) {
        return mCks.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids change whenever items are inserted or removed
        // ahead of a row.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if(inflater == null){
            inflater = LayoutInflater.from(parent.getContext());
        }
        CkViewHolder holder;
        if(convertView == null){
            holder = new CkViewHolder();
            convertView = inflater.inflate(R.layout.list_item_ck,parent,false);
            holder.nameText = (TextView) convertView.findViewById(R.id.list_item_ck_tv_name);
            convertView.setTag(holder);
        }else{
            // A recycled convertView always carries the holder set above, because this method
            // creates every row.
            holder = (CkViewHolder) convertView.getTag();
        }
        Ck ck = mCks.get(position);
        holder.nameText.setText(ck.getW_Name());
        return convertView;
    }

    private class CkViewHolder{
        private TextView nameText;
    }
}
