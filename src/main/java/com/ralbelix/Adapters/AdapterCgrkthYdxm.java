/*
 * Shows YdxmBean rows, each with edit and delete buttons that pass the row's bean to separate
 * callbacks. The Context and inflater are taken from the parent in onCreateViewHolder, which runs
 * before any bind of a holder it created. Each holder captures the two listeners when created and
 * gets its bean on every bind through setBean. Button taps therefore report the bean currently
 * shown, not a position. Both setters must be called before rows are created for the listeners to
 * reach them.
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

import com.ralbelix.Models.YdxmBean;
import com.ralbelix.R;

import java.util.ArrayList;

public class AdapterCgrkthYdxm extends RecyclerView.Adapter<AdapterCgrkthYdxm.MyCgrkYdxmHolder> {
    private Context context;
    private LayoutInflater inflater;
    private OnYdxmClickListener clickListener;
    private OnYdxmSecondaryListener secondaryListener;
    /**
     * Stored by reference and read directly by getItemCount and binding.
     */
    private ArrayList<YdxmBean> beans;

    public AdapterCgrkthYdxm(ArrayList<YdxmBean> beans) {
        this.beans = beans;
    }

    @Override
    public void onBindViewHolder(@NonNull MyCgrkYdxmHolder holder, int position) {
        YdxmBean bean = beans.get(position);
        // The holder needs the bean before any tap, since the button handlers read it instead of a
        // position.
        holder.setBean(bean);
        holder.nameView.setText(bean.getYdsp_Name());
        holder.priceUnitView.setText(bean.getYdsp_Dj() + "/" + bean.getYdsp_Dw());
        holder.qtyView.setText(bean.getYdsp_Sl());
        holder.dzlView.setText(bean.getYdsp_Dzl());
        holder.zeView.setText(bean.getYdsp_Ze());
        // Builds the remark from spec, barcode and note. Each part that is null or empty is
        // skipped, and the colon string resource is appended after every part that is present.
        // With all three empty, the remark is blank.
        StringBuffer remarkView = new StringBuffer();
        String s = context.getString(R.string.colon);
        if (!TextUtils.isEmpty(bean.getYdsp_Gg())) {
            remarkView.append(context.getString(R.string.spec) + bean.getYdsp_Gg() + s);
        }
        if (!TextUtils.isEmpty(bean.getYdsp_Tm())) {
            remarkView.append(context.getString(R.string.barcode) + bean.getYdsp_Tm() + s);
        }
        if (!TextUtils.isEmpty(bean.getYdsp_Bz())) {
            remarkView.append(context.getString(R.string.ydxm_note) + bean.getYdsp_Bz() + s);
        }
        holder.remarkView.setText(remarkView.toString());
    }

    @Override
    public int getItemCount() {
        return beans.size();
    }

    @NonNull
    @Override
    public MyCgrkYdxmHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The Context only becomes known once a parent exists, because the constructor takes none.
        if (context == null) {
            context = parent.getContext();
        }
        if (inflater == null) {
            inflater = LayoutInflater.from(context);
        }
        return new MyCgrkYdxmHolder(inflater.inflate(R.layout.listitem_add_ydxm, parent, false), clickListener, secondaryListener);
    }

    public class MyCgrkYdxmHolder extends RecyclerView.ViewHolder {
        private YdxmBean bean;
        private OnYdxmSecondaryListener secondaryListener;
        private OnYdxmClickListener clickListener;

        private TextView nameView;
        private TextView priceUnitView;
        private TextView qtyView;
        private TextView dzlView;
        private TextView zeView;
        private TextView remarkView;

        private TextView editButton;
        private TextView deleteButton;

        /**
         * The listeners are passed in rather than read from the adapter at click time, so
         * replacing them later affects only holders created afterwards.
         */
        public MyCgrkYdxmHolder(View itemView, OnYdxmClickListener clickListener, OnYdxmSecondaryListener secondaryListener) {
            super(itemView);
            this.secondaryListener = secondaryListener;
            this.clickListener = clickListener;

            nameView = itemView.findViewById(R.id.lv_spname);
            priceUnitView = itemView.findViewById(R.id.lv_dj);
            qtyView = itemView.findViewById(R.id.lv_sl);
            dzlView = itemView.findViewById(R.id.lv_dzl);
            zeView = itemView.findViewById(R.id.lv_ze);
            remarkView = itemView.findViewById(R.id.lv_addxm_bz);

            editButton = itemView.findViewById(R.id.btn_addxm_edit);
            deleteButton = itemView.findViewById(R.id.btn_addxm_delete);

            // Edit goes to the click listener and delete goes to the secondary listener; each is
            // skipped when it is null.
            editButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (MyCgrkYdxmHolder.this.clickListener != null) {
                        MyCgrkYdxmHolder.this.clickListener.onEditClick(v, MyCgrkYdxmHolder.this.bean);
                    }
                }
            });
            deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (MyCgrkYdxmHolder.this.secondaryListener != null) {
                        MyCgrkYdxmHolder.this.secondaryListener.onDeleteClick(v, MyCgrkYdxmHolder.this.bean);
                    }
                }
            });
        }

        public void setBean(YdxmBean bean) {
            this.bean = bean;
        }

    }

    public void setOnYdxmSecondaryListener(OnYdxmSecondaryListener listener) {
        this.secondaryListener = listener;
    }

    public void setOnYdxmClickListener(OnYdxmClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface OnYdxmClickListener {
        void onEditClick(View v, YdxmBean bean);
    }

    public interface OnYdxmSecondaryListener {
        void onDeleteClick(View v, YdxmBean bean);
    }
}
