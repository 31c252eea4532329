/*
 * Lists PosGzd records as selectable rows that show the id, date, warehouse, staff name, formatted
 * total and supplier, with radio-style single selection. selectedPosition drives the checked or
 * unchecked icons and the background in onBindViewHolder. Tapping a different row stores its
 * position, refreshes every row and then reports the record and its position to the listener.
 * Holders copy the listener when they are created, so a tap does nothing unless the listener was
 * set before the rows were built.
 */
package com.ralbelix.Adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralbelix.Models.PosGzd;
import com.ralbelix.R;
import com.ralbelix.util.MoneyFormat;

import java.util.ArrayList;

public class AdapterPosGzd extends RecyclerView.Adapter<AdapterPosGzd.GzdHolder> {

    private ArrayList<PosGzd> items;
    private LayoutInflater inflater;
    private Context context;
    /**
     * This starts at 0, so the first row shows as checked before any tap, and getSelectedPosition
     * returns 0 even for an empty list.
     */
    private int selectedPosition = 0;

    //监听
    private OnGzdItemSelectListener listener;
    //设置选中项

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        // No rows are redrawn here; the caller must notify the adapter for the checked icon to
        // move.
        this.selectedPosition = selectedPosition;
    }

    public AdapterPosGzd(ArrayList<PosGzd> items) {
        this.items = items;
    }

    public void setOnItemClickListener(OnGzdItemSelectListener listener) {
        // Only holders created after this call get the listener, and without it their taps cannot
        // change the selection.
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(GzdHolder holder, int position) {
        PosGzd gzd = items.get(position);
        holder.warehouseText.setText(gzd.getW_Name());
        holder.idText.setText(gzd.getId());
        holder.dateText.setText(gzd.getDate_Time());
        holder.personnelText.setText(gzd.getPersonnel_Name());
        // The total is shown through MoneyFormat, the same as the amounts in the other POS
        // adapters.
        holder.amountText.setText(MoneyFormat.format(gzd.getZje()));

        String supplierNameAndId;
        // With a provide id, the text is its name followed by the id in brackets, e.g.
        // "name(P01)". An empty or null id shows the no-data string instead.
        if (!TextUtils.isEmpty(gzd.getProvide_id())) {
            supplierNameAndId = gzd.getProvide_Name() + "(" + gzd.getProvide_id() + ")";
        } else {
            supplierNameAndId = holder.providerText.getContext().getString(R.string.text_no_data);
        }
        holder.providerText.setText(supplierNameAndId);
        // Both branches set both icons and the background, because holders are recycled and would
        // otherwise keep a previous row's state.
        if (selectedPosition == position) {
            holder.uncheckedIcon.setVisibility(View.GONE);
            holder.checkedIcon.setVisibility(View.VISIBLE);
            holder.rootView.setBackgroundResource(R.drawable.shape_rect_white_chosen);
        } else {
            holder.uncheckedIcon.setVisibility(View.VISIBLE);
            holder.checkedIcon.setVisibility(View.GONE);
            holder.rootView.setBackgroundResource(R.drawable.shape_rect_white);
        }

    }

    @Override
    public GzdHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The context and the inflater come from the first parent, since the constructor takes
        // only the list.
        if (context == null) {
            context = parent.getContext();
        }
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }
        View itemView = inflater.inflate(R.layout.layout_pos_gzd_recyview_item, parent, false);
        return new GzdHolder(itemView, listener);
    }

    public class GzdHolder extends RecyclerView.ViewHolder {
        private TextView idText;
        private TextView dateText;
        private TextView warehouseText;
        private TextView providerText;
        private TextView amountText;
        private TextView personnelText;
        private OnGzdItemSelectListener listener;
        private View rootView;
        //单选按钮视图
        private ImageView uncheckedIcon;
        private ImageView checkedIcon;

        public GzdHolder(View rootView, OnGzdItemSelectListener listener) {
            super(rootView);
            this.rootView = rootView;
            this.listener = listener;
            idText = (TextView) rootView.findViewById(R.id.tv_id_pos_gzd_recview_item);
            dateText = (TextView) rootView.findViewById(R.id.tv_time_pos_gzd_recview_item);
            warehouseText = (TextView) rootView.findViewById(R.id.tv_ck_pos_gzd_recview_item);
            providerText = (TextView) rootView.findViewById(R.id.tv_gys_pos_gzd_recview_item);
            amountText = (TextView) rootView.findViewById(R.id.row_amount_text);
            personnelText = (TextView) rootView.findViewById(R.id.tv_jsy_pos_gzd_recview_item);
            uncheckedIcon = (ImageView) rootView.findViewById(R.id.iv_unchecked_radiobtn);
            checkedIcon = (ImageView) rootView.findViewById(R.id.iv_checked_radiobtn);
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap is ignored when there is no listener or when the row is already
                    // selected, so re-tapping the checked row never reports again.
                    if (GzdHolder.this.listener != null && selectedPosition != getLayoutPosition()) {
                        setSelectedPosition(getLayoutPosition());
                        // Every row is rebound so the previously checked row loses its icon and
                        // its highlighted background.
                        notifyDataSetChanged();
                        // The listener runs after the refresh, with the record at the tapped row's
                        // layout position.
                        GzdHolder.this.listener.onItemSelected(items.get(getLayoutPosition()), getLayoutPosition());

                    }
                }
            });
        }
    }

    public interface OnGzdItemSelectListener {
        public void onItemSelected(PosGzd gzd, int position);
    }
}
