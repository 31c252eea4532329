/*
 * Shows CxJthdxxBean records as listitem_jthd rows with one labelled field per line, and reports
 * row taps by adapter position. The constructor caches the inflater and Resources.
 * onCreateViewHolder passes the current itemListener into each JthddViewHolder, which finds its
 * TextViews once. onBindViewHolder prefixes each value with its label string and hides the invoice
 * and note lines when they are empty. Call setOnJthddItemListener before rows are created, since
 * each holder keeps the listener it was given.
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

import com.ralbelix.Models.CxJthdxxBean;
import com.ralbelix.R;

import java.util.ArrayList;

public class AdapterJthdd extends RecyclerView.Adapter {
    private LayoutInflater inflater;
    private Resources resources;
    private Context context;
    private ArrayList<CxJthdxxBean> beans;
    private OnJthddItemListener itemListener;

    public AdapterJthdd(Context context, ArrayList<CxJthdxxBean> beans) {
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
        CxJthdxxBean bean = beans.get(position);
        JthddViewHolder viewHolder = (JthddViewHolder) holder;
        viewHolder.nameView.setText(resources.getString(R.string.customer) + bean.getJthd_GhsName());

        // Status "1" means settled and shows green; any other value shows red as not settled. A
        // null status throws.
        viewHolder.statusView.setTextColor(ContextCompat.getColor(context, bean.getJthd_Djzt().equals("1") ? R.color.green_dark : R.color.bg_red));
        // The text uses the same test as the colour, so both follow the same branch for a given
        // status.
        viewHolder.statusView.setText(bean.getJthd_Djzt().equals("1") ? resources.getString(R.string.not_returned_all) : resources.getString(R.string.has_returned_all));

        // Each line is a label plus the raw value; Java string concatenation turns a null value
        // into the text "null".
        viewHolder.ckNameView.setText(resources.getString(R.string.warehouse) + bean.getJthd_CkName());
        viewHolder.yfjeView.setText(resources.getString(R.string.jthd_amt_payable) + bean.getJthd_Yfje());
        viewHolder.sfjeView.setText(resources.getString(R.string.amt_received) + bean.getJthd_Sfje());
        viewHolder.yhjeView.setText(resources.getString(R.string.discount_amt) + bean.getJthd_Yhje());
        viewHolder.yfkjeView.setText(resources.getString(R.string.amt_receivable) + bean.getJthd_Yfkje());
        viewHolder.qkView.setText(resources.getString(R.string.arrears) + bean.getJthd_Qk());
        viewHolder.fkfsView.setText(resources.getString(R.string.payment_method) + bean.getJthd_Fkfs());
        viewHolder.idView.setText(resources.getString(R.string.jthd_document_id) + bean.getJthd_ID());
        viewHolder.ygNameView.setText(resources.getString(R.string.staff) + bean.getJthd_YgName());
        viewHolder.dateTimeView.setText(resources.getString(R.string.jthd_date) + bean.getJthd_DateTime());

        // Visibility is set on every bind because holders are recycled. Without the VISIBLE
        // branch, a line hidden for one bean would stay hidden for the next.
        viewHolder.fpNoView.setVisibility(TextUtils.isEmpty(bean.getJthd_FpNo()) ? View.GONE : View.VISIBLE);
        viewHolder.fpNoView.setText(resources.getString(R.string.invoice_no) + bean.getJthd_FpNo());

        // Same rule as the invoice line: the note is hidden when null or empty, and shown
        // otherwise.
        viewHolder.bzView.setVisibility(TextUtils.isEmpty(bean.getJthd_Bz()) ? View.GONE : View.VISIBLE);
        viewHolder.bzView.setText(resources.getString(R.string.jthd_note) + bean.getJthd_Bz());

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new JthddViewHolder(inflater.inflate(R.layout.listitem_jthd, parent, false), itemListener);
    }

    public void setOnJthddItemListener(OnJthddItemListener listener) {
        this.itemListener = listener;
    }

    /**
     * The adapter is raw-typed, so onBindViewHolder casts each holder to this class.
     */
    private class JthddViewHolder extends RecyclerView.ViewHolder {
        private TextView nameView;
        private TextView statusView;

        private TextView ckNameView;
        private TextView yfjeView;
        private TextView sfjeView;
        private TextView yhjeView;
        private TextView yfkjeView;
        private TextView qkView;
        private TextView fkfsView;

        private TextView ygNameView;
        private TextView idView;
        private TextView dateTimeView;
        private TextView fpNoView;
        private TextView bzView;

        public JthddViewHolder(View itemView, final OnJthddItemListener listener) {
            super(itemView);

            nameView = itemView.findViewById(R.id.lv_dwmc);
            statusView = itemView.findViewById(R.id.lv_jthd_djzt);

            ckNameView = itemView.findViewById(R.id.lv_jthd_ck);
            yfjeView = itemView.findViewById(R.id.lv_yfje);
            sfjeView = itemView.findViewById(R.id.lv_jthd_sfje);
            yhjeView = itemView.findViewById(R.id.lv_jthd_yhje);
            yfkjeView = itemView.findViewById(R.id.lv_jthd_yfkje);
            qkView = itemView.findViewById(R.id.lv_jthd_qk);
            fkfsView = itemView.findViewById(R.id.lv_jthd_fkfs);

            ygNameView = itemView.findViewById(R.id.lv_ygmc);
            idView = itemView.findViewById(R.id.lv_dj);
            dateTimeView = itemView.findViewById(R.id.lv_date);
            fpNoView = itemView.findViewById(R.id.lv_jthd_fphm);
            bzView = itemView.findViewById(R.id.lv_bz);

            // The position is read at click time, so it reflects changes since binding and may be
            // NO_POSITION while an update is pending.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(v, JthddViewHolder.this.getAdapterPosition());
                    }
                }
            });
        }
    }

    public interface OnJthddItemListener {
        void onItemClick(View v, int position);
    }
}
