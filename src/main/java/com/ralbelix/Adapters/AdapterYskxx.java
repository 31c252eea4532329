/*
 * Shows a checkable list of YsdxxBean rows, each with amounts, settlement text, an optional remark
 * and a SmoothCheckBox. Binding restores the check box from the bean's isChoose flag and records
 * the bean in the holder. A tap on the row or the box flips the box and reports it, with that
 * bean, to the OnItemCheckListener given when the holder was created. getItems exposes the backing
 * list so callers can read the beans.
 */
package com.ralbelix.Adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralbelix.AView.SmoothCheckBox;
import com.ralbelix.Models.YsdxxBean;
import com.ralbelix.R;

import java.util.ArrayList;

public class AdapterYskxx extends RecyclerView.Adapter<AdapterYskxx.MyItemHolder> {

    private Context context;
    private LayoutInflater inflater;

    private ArrayList<YsdxxBean> items;
    private OnItemCheckListener onItemCheckListener;

    /**
     * Context and inflater are not set here; onCreateViewHolder takes them from the parent.
     */
    public AdapterYskxx(ArrayList<YsdxxBean> items) {
        this.items = items;
    }

    @Override
    public void onBindViewHolder(@NonNull MyItemHolder holder, int position) {
        YsdxxBean item = items.get(position);
        holder.setBean(item);
        holder.idText.setText(item.getId());
        holder.dateTimeText.setText(item.getDate_Time());
        holder.ysjeText.setText(item.getYS_je());
        holder.ssjeText.setText(item.getSS_je());
        holder.yfkjeText.setText(item.getYfk_je());
        holder.qkText.setText(item.getQk());
        holder.settlementText.setText(item.getSettlement());
        holder.bzText.setText(item.getBz());

        holder.checkBox.setChecked(item.isChoose());
        // bzLayout is the remark's container, separate from bzText. It is shown or hidden on every
        // bind so a recycled row does not keep the previous item's visibility.
        holder.bzLayout.setVisibility(TextUtils.isEmpty(item.getBz()) ? View.GONE : View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public MyItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (context == null) {
            context = parent.getContext();
        }
        if (inflater == null) {
            inflater = LayoutInflater.from(context);
        }
        return new MyItemHolder(inflater.inflate(R.layout.yskxx_item, parent, false), onItemCheckListener);
    }

    /**
     * Returns the adapter's own list, not a copy, so edits to it change the rows bound afterwards.
     */
    public ArrayList<YsdxxBean> getItems() {
        return items;
    }

    public void setOnItemCheckListener(OnItemCheckListener onItemCheckListener) {
        this.onItemCheckListener = onItemCheckListener;
    }

    public class MyItemHolder extends RecyclerView.ViewHolder {

        private TextView idText;
        private TextView dateTimeText;
        private TextView ysjeText;
        private TextView ssjeText;
        private TextView yfkjeText;
        private TextView qkText;
        private TextView settlementText;
        private TextView bzText;

        private View bzLayout;

        private SmoothCheckBox checkBox;

        private YsdxxBean bean;

        /**
         * The listener is captured here. A later setOnItemCheckListener call does not reach
         * holders already built.
         */
        public MyItemHolder(View itemView, final OnItemCheckListener onItemCheckListener) {
            super(itemView);
            idText = itemView.findViewById(R.id.line_yskxx_id_text);
            dateTimeText = itemView.findViewById(R.id.line_yskxx_datatime);
            ysjeText = itemView.findViewById(R.id.line_ysje);
            ssjeText = itemView.findViewById(R.id.line_ssje);
            yfkjeText = itemView.findViewById(R.id.line_yskxx_yfkje);
            qkText = itemView.findViewById(R.id.line_yskxx_qk);
            settlementText = itemView.findViewById(R.id.line_yskxx_settlement);
            bzText = itemView.findViewById(R.id.line_bz);

            bzLayout = itemView.findViewById(R.id.line_yskxx_bzsm);

            checkBox = itemView.findViewById(R.id.yskxx_item_checkbox);

            // Clicking the row behaves like clicking the check box
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    checkBox.callOnClick();
                }
            });

            checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The box is flipped before the listener runs, so the listener sees the new
                    // state through checkBox.isChecked(). With no listener the box still toggles,
                    // but nothing else changes.
                    checkBox.setChecked(!checkBox.isChecked());
                    if (onItemCheckListener != null) {
                        onItemCheckListener.onItemCheck(checkBox, bean);
                    }
                }
            });
        }

        public void setBean(YsdxxBean bean) {
            this.bean = bean;
        }
    }

    public interface OnItemCheckListener {
        void onItemCheck(SmoothCheckBox checkBox, YsdxxBean bean);
    }
}
