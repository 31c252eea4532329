/*
 * Shows an array of strings, one per row, each in a single text view laid out by the POS detail
 * item layout. The context and the inflater are taken from the first parent in onCreateViewHolder
 * and then cached. The array length is the item count, and each position indexes the array
 * directly.
 */
package com.ralbelix.Adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralbelix.R;

public class AdapterModulePosDetail extends RecyclerView.Adapter<AdapterModulePosDetail.MyHolder> {

    private Context context;
    private LayoutInflater inflater;
    private String[] items;

    /**
     * The array is kept by reference, and no copy is made.
     */
    public AdapterModulePosDetail(String[] items) {
        this.items = items;
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        holder.text.setText(items[position]);
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The constructor has no context, so it is captured here from the first parent and reused.
        if (context == null) {
            context = parent.getContext();
        }
        if (inflater == null) {
            inflater = LayoutInflater.from(context);
        }
        return new MyHolder(inflater.inflate(R.layout.layout_module_pos_detail_item, parent, false));
    }

    @Override
    public int getItemCount() {
        // An empty array shows no rows.
        return items.length;
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        private TextView text;

        public MyHolder(View itemView) {
            super(itemView);
            text = (TextView) itemView.findViewById(R.id.row_name_text);
        }
    }
}
