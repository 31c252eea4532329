/*
 * Shows CxXzGhsxxBean suppliers in list_item_xzghs rows and reports a tapped row back to the
 * caller. The adapter keeps the caller's list reference, so getItemCount and taps read whatever
 * that list holds at the time. onCreateViewHolder passes the current listener into each new
 * holder. That holder's click handler looks up the bean at its layout position and forwards it.
 * onBindViewHolder puts a label before each field and uses the purchase_none string for any
 * contact field that is empty.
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

import com.ralbelix.Models.CxXzGhsxxBean;

import java.util.ArrayList;

public class AdapterXzGhsxx extends RecyclerView.Adapter<AdapterXzGhsxx.XzGhsxxHolder> {

    private LayoutInflater inflater;
    private ArrayList<CxXzGhsxxBean> beans;
    /**
     * This is read only when a holder is created, so setListener must run before the list creates
     * its rows if taps on those rows are to reach the listener.
     */
    private GhsxxItemClickListener listener;

    /**
     * Taken from the first bound row and reused afterwards to load every label string.
     */
    private Context context;

    public interface GhsxxItemClickListener {
        void onItemClick(View view, CxXzGhsxxBean bean);
    }

    public AdapterXzGhsxx(ArrayList<CxXzGhsxxBean> beans) {
        this.beans = beans;
    }

    @Override
    public int getItemCount() {
        return beans.size();
    }

    @Override
    public void onBindViewHolder(XzGhsxxHolder holder, int pos) {
        CxXzGhsxxBean s = beans.get(pos);
        if (context == null) {
            context = holder.itemView.getContext();
        }

        holder.nameView.setText(s.getXzghs_name());
        holder.codeView.setText(s.getXzghs_bh());
        // TextUtils.isEmpty is true for both null and an empty string, so either case shows the
        // purchase_none text after the label instead of a blank or the word null.
        holder.contactView.setText(context.getString(R.string.purchase_label_contact)
                + (TextUtils.isEmpty(s.getXzghs_lxr()) ? context.getString(R.string.purchase_none) : s.getXzghs_lxr()));
        holder.phoneView.setText(context.getString(R.string.purchase_label_phone)
                + (TextUtils.isEmpty(s.getXzghs_lxdh()) ? context.getString(R.string.purchase_none) : s.getXzghs_lxdh()));
        holder.addressView.setText(context.getString(R.string.purchase_label_address)
                + (TextUtils.isEmpty(s.getXzghs_lxdz()) ? context.getString(R.string.purchase_none) : s.getXzghs_lxdz()));
        // The remark is appended without a check, but the next line hides the view whenever the
        // remark is null or empty, so such text is never shown.
        holder.remarkView.setText(context.getString(R.string.purchase_label_remark) + s.getXzghs_bz());
        holder.remarkView.setVisibility(TextUtils.isEmpty(s.getXzghs_bz()) ? View.GONE : View.VISIBLE);
    }

    @Override
    public XzGhsxxHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }
        return new XzGhsxxHolder(inflater.inflate(R.layout.list_item_xzghs, parent, false), listener);
    }

    public void setListener(GhsxxItemClickListener listener) {
        this.listener = listener;
    }

    public class XzGhsxxHolder extends RecyclerView.ViewHolder {

        private TextView nameView;          // 供货商名称
        private TextView codeView;          // 供货商编号
        private TextView contactView;       // 联系人
        private TextView phoneView;         // 联系电话
        private TextView addressView;       // 联系地址
        private TextView remarkView;        // 备注

        public XzGhsxxHolder(View itemView, final GhsxxItemClickListener listener) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.item_name_ghs);
            codeView = (TextView) itemView.findViewById(R.id.item_code_ghs);
            contactView = (TextView) itemView.findViewById(R.id.item_contact);
            phoneView = (TextView) itemView.findViewById(R.id.item_phone);
            addressView = (TextView) itemView.findViewById(R.id.item_address);
            remarkView = (TextView) itemView.findViewById(R.id.row_remark_text);

            // getLayoutPosition maps the tap to the row's position in beans at the moment of the
            // click, not the position it had when it was bound.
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
