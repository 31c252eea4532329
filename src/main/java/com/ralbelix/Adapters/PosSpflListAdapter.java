/*
 * Shows the NoteName of each PosSpfl in the shared simple-text row layout list_item_simple_text,
 * one row per list entry. Recycled rows keep their PosSpflViewHolder in the view tag, so only new
 * rows search for the TextView. The inflater comes from the first parent's context and is then
 * reused.
 */
package com.ralbelix.Adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralbelix.R;
import com.ralbelix.Models.PosSpfl;

import java.util.ArrayList;

public class PosSpflListAdapter extends BaseAdapter {
    private ArrayList<PosSpfl> posSpfls;
    private LayoutInflater inflater;

    public PosSpflListAdapter(ArrayList<PosSpfl> spfls) {
        // The list is held by reference, not copied.
        this.posSpfls = spfls;
    }

    @Override
    public int getCount() {
        return posSpfls.size();
    }

    @Override
    public Object getItem(int position) {
        // The item is returned as Object, so callers cast it back to PosSpfl.
        return posSpfls.get(position);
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
        PosSpflViewHolder holder;
        if(convertView == null){
            holder = new PosSpflViewHolder();
            convertView = inflater.inflate(R.layout.list_item_simple_text,parent,false);
            holder.noteNameText = (TextView) convertView.findViewById(R.id.simple_text_tv_string);
            convertView.setTag(holder);
        }else{
            holder = (PosSpflViewHolder) convertView.getTag();
        }
        PosSpfl spfl = posSpfls.get(position);
        // The text is rewritten on every bind, which replaces whatever a recycled row showed
        // before.
        holder.noteNameText.setText(spfl.getNoteName());
        return convertView;
    }

    public class PosSpflViewHolder{
        private TextView noteNameText;
    }
}
