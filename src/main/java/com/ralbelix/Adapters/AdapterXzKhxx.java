/*
 * Shows CxXzKhxxBean customers in xzkh_item rows, with name, code, type, discount, contact details
 * and remark, and reports a tapped row to a KhxxItemClickListener. The adapter holds the caller's
 * list reference for counting, binding and click lookups. onCreateViewHolder hands the current
 * listener to each new holder. onBindViewHolder caches the context from the first row and uses it
 * for the label strings. Empty contact fields fall back to the purchase_none string, and an empty
 * remark hides its view.
 */
package com.ralbelix.Adapters;

import com.ralbelix.R;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralbelix.Models.CxXzKhxxBean;

import java.util.ArrayList;

public class AdapterXzKhxx extends RecyclerView.Adapter<AdapterXzKhxx.XzKhxxHolder> {

    private LayoutInflater inflater;
    private ArrayList<CxXzKhxxBean> beans;
    /**
     * Each holder captures this value when it is built, so it must be set before the rows are
     * created for their taps to be delivered.
     */
    private KhxxItemClickListener listener;

    /**
     * Filled from the first bound row's item view and reused for every label lookup after that.
     */
    private Context context;

    public interface KhxxItemClickListener {
        void onItemClick(View view, CxXzKhxxBean bean);
    }

    public AdapterXzKhxx(ArrayList<CxXzKhxxBean> beans) {
        this.beans = beans;
    }

    @Override
    public int getItemCount() {
        return beans.size();
    }

    @Override
    public void onBindViewHolder(XzKhxxHolder holder, int pos) {
        CxXzKhxxBean s = beans.get(pos);
        if (context == null) {
            context = holder.itemView.getContext();
        }

        holder.nameView.setText(s.getXzkh_Name());
        holder.codeView.setText(s.getXzkh_Bh());
        holder.typeView.setText(s.getXzkh_Lxmc());
        // The discount is appended exactly as getXzkh_Xszk returns it, with no empty check, unlike
        // the contact fields below.
        holder.salesView.setText(context.getString(R.string.xzkh_label_discount) + s.getXzkh_Xszk());
        // A null or empty contact name shows the purchase_none text after the label, because
        // TextUtils.isEmpty treats both cases alike. The phone and address fields that follow work
        // the same way.
        holder.contactView.setText(context.getString(R.string.xzkh_label_contact)
                + (TextUtils.isEmpty(s.getXzkh_Lxr()) ? context.getString(R.string.purchase_none) : s.getXzkh_Lxr()));
        holder.phoneView.setText(context.getString(R.string.xzkh_label_phone)
                + (TextUtils.isEmpty(s.getXzkh_Lxdh()) ? context.getString(R.string.purchase_none) : s.getXzkh_Lxdh()));
        holder.addressView.setText(context.getString(R.string.xzkh_label_address)
                + (TextUtils.isEmpty(s.getXzkh_Lxdz()) ? context.getString(R.string.purchase_none) : s.getXzkh_Lxdz()));
        // The label is set even for an empty remark, but the next line then hides the view, so
        // only non-empty remarks are seen.
        holder.remarkView.setText(context.getString(R.string.xzkh_label_remark) + s.getXzkh_Bz());
        holder.remarkView.setVisibility(TextUtils.isEmpty(s.getXzkh_Bz()) ? View.GONE : View.VISIBLE);
    }

    @Override
    public XzKhxxHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }
        return new XzKhxxHolder(inflater.inflate(R.layout.xzkh_item, parent, false), listener);
    }

    public void setListener(KhxxItemClickListener listener) {
        this.listener = listener;
    }

    public class XzKhxxHolder extends RecyclerView.ViewHolder {

        private TextView nameView;          // 客户名称
        private TextView codeView;          // 客户编号
        private TextView typeView;          // 客户类型
        private TextView salesView;         // 销售折扣
        private TextView contactView;       // 联系人
        private TextView phoneView;         // 联系电话
        private TextView addressView;       // 联系地址
        private TextView remarkView;        // 备注

        public XzKhxxHolder(View itemView, final KhxxItemClickListener listener) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.row_customer_name_text);
            codeView = (TextView) itemView.findViewById(R.id.item_code_kh);
            typeView = (TextView) itemView.findViewById(R.id.item_type_kh);
            // The discount text goes into the view with the row_dzl_view id in the xzkh_item
            // layout.
            salesView = (TextView) itemView.findViewById(R.id.row_dzl_view);
            contactView = (TextView) itemView.findViewById(R.id.item_contact);
            phoneView = (TextView) itemView.findViewById(R.id.item_phone);
            addressView = (TextView) itemView.findViewById(R.id.item_address);
            remarkView = (TextView) itemView.findViewById(R.id.row_remark_text);

            // The listener here is the one given at construction. The bean comes from beans at the
            // holder's current layout position, so a tap reports the row as it is laid out now.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(v, beans.get(getLayoutPosition()));
                    }
                }
            });
        }
    }
}
