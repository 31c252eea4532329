/*
 * Shows a list of CxCgddxxBean records in a RecyclerView, one listitem_cgdd row per bean, and
 * reports row taps back by position. The constructor caches the inflater and Resources from the
 * given Context. onCreateViewHolder hands the current itemListener to each new DdxxViewHolder,
 * which looks up its TextViews once. onBindViewHolder then fills them with label strings joined to
 * bean fields. Call setOnCgddItemListener before rows are created, because a holder keeps the
 * listener it was built with.
 */
package com.ralbelix.Adapters;

import android.content.Context;
import android.content.res.Resources;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralbelix.Models.CxCgddxxBean;
import com.ralbelix.R;

import java.util.ArrayList;

public class AdapterCgdd extends RecyclerView.Adapter {
    private LayoutInflater inflater;
    private Context context;
    private Resources resources;
    /**
     * The list is stored by reference and not copied. getItemCount and binding read it directly,
     * so a caller that changes it has to notify the adapter.
     */
    private ArrayList<CxCgddxxBean> beans;
    private OnCgddItemListener itemListener;


    public AdapterCgdd(Context context, ArrayList<CxCgddxxBean> beans) {
        inflater = LayoutInflater.from(context);
        resources = context.getResources();
        this.context = context;
        this.beans = beans;
    }

    @Override
    public int getItemCount() {
        return beans.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CxCgddxxBean bean = beans.get(position);
        DdxxViewHolder viewHolder = (DdxxViewHolder) holder;
        viewHolder.ghsNameView.setText(resources.getString(R.string.supplier) + bean.getCgdd_GhsName());

        // Save state "0" shows the not-saved text in red, and any other value shows saved in
        // green. Both lines call equals on the field, so a null save state throws.
        viewHolder.saveStateView.setText(bean.getCgdd_SaveZt().equals("0") ? R.string.not_saved : R.string.saved);
        viewHolder.saveStateView.setTextColor(ContextCompat.getColor(context, bean.getCgdd_SaveZt().equals("0") ? R.color.bg_red : R.color.green_dark));

        viewHolder.zslView.setText(resources.getString(R.string.total_quantity) + bean.getCgdd_Zsl());
        viewHolder.zjeView.setText(resources.getString(R.string.total_amount) + bean.getCgdd_Zje());
        viewHolder.yfjeView.setText(resources.getString(R.string.amt_payable) + bean.getCgdd_Yfje());
        viewHolder.mrckNameView.setText(resources.getString(R.string.purchase_warehouse) + bean.getCgdd_MrckName());
        viewHolder.idView.setText(resources.getString(R.string.document_id) + bean.getCgdd_ID());
        viewHolder.jbrNameView.setText(bean.getCgdd_JbrName());
        viewHolder.dateTimeView.setText(resources.getString(R.string.date) + bean.getCgdd_DateTime());
        viewHolder.djBzView.setText(resources.getString(R.string.note) + bean.getCgdd_DjBz());

        // The note line is hidden when the note is null or empty. Visibility is set on every bind,
        // so a recycled row that was hidden for one bean shows again for a bean that has a note.
        viewHolder.djBzView.setVisibility(TextUtils.isEmpty(bean.getCgdd_DjBz()) ? View.GONE : View.VISIBLE);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DdxxViewHolder(inflater.inflate(R.layout.listitem_cgdd, parent, false), itemListener);
    }

    public void setOnCgddItemListener(OnCgddItemListener itemListener) {
        this.itemListener = itemListener;
    }

    public static class DdxxViewHolder extends RecyclerView.ViewHolder {

        private TextView ghsNameView;
        private TextView saveStateView;

        private TextView zslView;
        private TextView zjeView;
        private TextView yfjeView;
        private TextView mrckNameView;
        private TextView jbrNameView;
        private TextView idView;
        private TextView dateTimeView;
        private TextView djBzView;

        /**
         * Each TextView is found once per inflated row, so binding does no view lookups.
         */
        public DdxxViewHolder(View itemView, final OnCgddItemListener listener) {
            super(itemView);

            ghsNameView = itemView.findViewById(R.id.lv_dwmc);
            saveStateView = itemView.findViewById(R.id.lv_cgdd_bczt);

            zslView = itemView.findViewById(R.id.lv_zsl);
            zjeView = itemView.findViewById(R.id.lv_cgdd_zje);
            yfjeView = itemView.findViewById(R.id.lv_yfje);
            mrckNameView = itemView.findViewById(R.id.lv_cgdd_mrck);

            idView = itemView.findViewById(R.id.lv_dj);
            jbrNameView = itemView.findViewById(R.id.lv_ygmc);
            dateTimeView = itemView.findViewById(R.id.lv_date);
            djBzView = itemView.findViewById(R.id.lv_bz);

            // The listener is captured at construction, but the position is read at click time.
            // The reported index therefore follows inserts and removals made after binding, and it
            // can be RecyclerView.NO_POSITION (-1) while a layout update is pending.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(v, DdxxViewHolder.this.getAdapterPosition());
                    }
                }
            });
        }
    }

    /**
     * Callback for row taps; the position indexes the list passed to the constructor.
     */
    public interface OnCgddItemListener {
        void onItemClick(View v, int position);
    }
}
