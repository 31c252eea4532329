/*
 * Shows a list of strings as rows with one index marked as selected: that row shows its image,
 * uses the theme colour background and green text, while the others hide the image and use the
 * bg_et background with black text. A tap on a row other than the selected one only reports its
 * position to the OnItemSelectedListener; the adapter does not change selectedIndex itself. For
 * the mark to move, the caller must call setSelectedIndex and then notify the adapter. The
 * listener is handed to each holder at creation.
 */
package com.ralbelix.Adapters;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralbelix.R;

import java.util.List;

public class AdapterPosXsdgn extends RecyclerView.Adapter<AdapterPosXsdgn.MyHolder> {
    public class MyHolder extends RecyclerView.ViewHolder {
        private TextView textView;
        private ImageView imageView;
        private OnItemSelectedListener listener;

        public MyHolder(View itemView, OnItemSelectedListener listener) {
            super(itemView);
            this.listener = listener;
            textView = (TextView) itemView.findViewById(R.id.item_cxfa_xsdgn_txt);
            imageView = (ImageView) itemView.findViewById(R.id.item_cxfa_xsdgn_img);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // Taps on the row that is already selected are ignored, so the listener
                        // hears only changes.
                        if (selectedIndex != getLayoutPosition()) {
                            listener.onItemSelected(getLayoutPosition());
                        }
                    }
                }
            });
        }
    }

    private List<String> items;
    private LayoutInflater inflater;
    private Context context;
    /**
     * Starts at 0, so the first row appears selected before any call to setSelectedIndex.
     */
    private int selectedIndex = 0;

    public AdapterPosXsdgn(List<String> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        String item = items.get(position);
        holder.textView.setText(item);
        if (selectedIndex == position) {
            holder.imageView.setVisibility(View.VISIBLE);
            holder.textView.setBackgroundResource(R.color.pos_theme_color);
            // ContextCompat uses the context saved in onCreateViewHolder, which runs before any
            // holder is bound.
            holder.textView.setTextColor(ContextCompat.getColor(context,R.color.green_1));
        } else {
            // GONE removes the image from the layout of unselected rows.
            holder.imageView.setVisibility(View.GONE);
            holder.textView.setBackgroundResource(R.drawable.bg_et);
            holder.textView.setTextColor(ContextCompat.getColor(context,R.color.black_1));
        }
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (context == null) {
            context = parent.getContext();
        }
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }
        return new MyHolder(inflater.inflate(R.layout.item_pos_xsdgn, parent, false), listener);
    }

    public interface OnItemSelectedListener {
        void onItemSelected(int index);
    }

    private OnItemSelectedListener listener;

    /**
     * Stores the index without notifying; the rows are redrawn only after the caller notifies the
     * adapter.
     */
    public void setSelectedIndex(int index) {
        this.selectedIndex = index;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }
}
