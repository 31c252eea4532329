/*
 * Lists sales and return bills as detailed cards with payment breakdowns. Taps on a card, on its
 * detail button and on its reprint button go to three separately settable listeners.
 * onCreateViewHolder hands the listeners held at that moment to a new holder, which caches its
 * views, hides the reprint button for some industry groups and wires all three taps to report the
 * adapter position. onBindViewHolder picks the status title from the bill id prefix, colors it
 * from the bill state and fills every amount line, hiding optional lines that are empty or marked
 * as none. Set the listeners before the list first creates its cards.
 */
package com.ralbelix.Adapters;

import com.ralbelix.R;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.ralbelix.BaseClass.MyApplication;
import com.ralbelix.Models.CxXthdBean;

import java.util.ArrayList;

public class AdapterXthd extends RecyclerView.Adapter {
    private LayoutInflater inflater;
    private ArrayList<CxXthdBean> beans;
    /**
     * All three listeners are read only when a holder is created, so later changes don't reach
     * holders that already exist.
     */
    private XthdItemClickListener xthdListener;
    private CxmxItemClickListener cxmxListener;
    private BdzzItemClickListener bdzzListener;

    public interface XthdItemClickListener {
        void onItemClick(View view,int position);
    }

    public void setOnXthdItemListener(XthdItemClickListener listener) {
        xthdListener = listener;
    }

    public interface CxmxItemClickListener {
        void onItemClick(View view,int position);
    }

    public void setOnCxmxItemListener(CxmxItemClickListener listener) {
        cxmxListener = listener;
    }

    public interface BdzzItemClickListener {
        void onItemClick(View view,int position);
    }

    public void setOnBdzzItemListener(BdzzItemClickListener listener) {
        bdzzListener = listener;
    }

    /**
     * Only the inflater and the list are kept; bind takes its context from the row view instead.
     */
    public AdapterXthd(Context context, ArrayList<CxXthdBean> beans) {
        inflater = LayoutInflater.from(context);
        context.getResources();
        this.beans = beans;
    }

    @Override
    public int getItemCount() {
        return beans.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CxXthdBean bean = beans.get(position);
        XthdViewHolder viewHolder = (XthdViewHolder) holder;
        // The row's own context supplies strings and colors, so no context is stored in the
        // adapter.
        Context context = viewHolder.itemView.getContext();
        // The title is chosen by id prefix first, checked in the order CK, LS, XT. Only an id with
        // none of these prefixes falls back to the state field. Example: id "XT123" always shows
        // the xt title, whatever its state.
        if (bean.getXthd_ID().startsWith("CK")) {
            viewHolder.statusText.setText(context.getString(R.string.xthd_title_ck));
        } else if (bean.getXthd_ID().startsWith("LS")) {
            viewHolder.statusText.setText(context.getString(R.string.xthd_title_ls));
        } else if (bean.getXthd_ID().startsWith("XT")) {
            viewHolder.statusText.setText(context.getString(R.string.xthd_title_xt));
        } else {
            viewHolder.statusText.setText(bean.getXthd_Djzt().equals("1") ? context.getString(R.string.xthd_title_state1) : context.getString(R.string.xthd_title_other));
        }

        // The color ignores the prefix and follows only the state: "1" gives the accent color and
        // any other non-null value the pending color. So "LS9" with state "0" shows the ls title
        // in the pending color.
        viewHolder.statusText.setTextColor(ContextCompat.getColor(context, bean.getXthd_Djzt().equals("1") ? R.color.accent_color : R.color.status_pending_text));
        viewHolder.idText.setText(context.getString(R.string.xthd_label_bill_no) + bean.getXthd_ID());
        viewHolder.dateText.setText(context.getString(R.string.xthd_label_date) + bean.getXthd_DateTime());
        viewHolder.customerNameText.setText(context.getString(R.string.xthd_label_customer) + bean.getXthd_KhName());
        viewHolder.ysjeText.setText(context.getString(R.string.xthd_label_receivable) + bean.getXthd_Ysje());
        viewHolder.ssjeText.setText(context.getString(R.string.xthd_label_received) + bean.getXthd_Ssje());
        viewHolder.yhjeText.setText(context.getString(R.string.xthd_label_discount) + bean.getXthd_Yhje());
        viewHolder.yfkjeText.setText(context.getString(R.string.xthd_label_prepaid) + bean.getXthd_Yfkje());
        viewHolder.qkjeText.setText(context.getString(R.string.xthd_label_arrears) + bean.getXthd_Qkje());
        viewHolder.fkXjText.setText(context.getString(R.string.xthd_label_cash) + bean.getXthd_FKXj());
        viewHolder.fkCzkText.setText(context.getString(R.string.xthd_label_stored_card) + bean.getXthd_FKCzk());
        viewHolder.fkXykText.setText(context.getString(R.string.xthd_label_credit_card) + bean.getXthd_FkXyk());
        viewHolder.fkDjqText.setText(context.getString(R.string.xthd_label_voucher) + bean.getXthd_FKDjq());
        // Each other-payment line shows the name and the amount joined by a colon, such as
        // "name:20".
        viewHolder.qtfk1Text.setText(bean.getXthd_Qtfk1() + ":" + bean.getXthd_Qtfkje1());
        viewHolder.qtfk2Text.setText(bean.getXthd_Qtfk2() + ":" + bean.getXthd_Qtfkje2());
        // A line whose name equals the none string is hidden. Visibility is set in both branches,
        // so a recycled card shows the line again when the new bill needs it.
        if (bean.getXthd_Qtfk1().equals(context.getString(R.string.xthd_other_pay_none))) {
            viewHolder.qtfk1Text.setVisibility(View.GONE);
        } else {
            viewHolder.qtfk1Text.setVisibility(View.VISIBLE);
        }
        if (bean.getXthd_Qtfk2().equals(context.getString(R.string.xthd_other_pay_none))) {
            viewHolder.qtfk2Text.setVisibility(View.GONE);
        } else {
            viewHolder.qtfk2Text.setVisibility(View.VISIBLE);
        }
        viewHolder.fkfsText.setText(context.getString(R.string.xthd_label_pay_method) + bean.getXthd_Fkfs());
        viewHolder.ckNameText.setText(context.getString(R.string.xthd_label_warehouse) + bean.getXthd_CkName());
        viewHolder.jsrText.setText(context.getString(R.string.xthd_label_handler) + bean.getXthd_Jsr());
        // The invoice and remark rows are hidden when their value is null or empty, though their
        // text is still set.
        viewHolder.fpText.setVisibility(TextUtils.isEmpty(bean.getXthd_FP()) ? View.GONE : View.VISIBLE);
        viewHolder.fpText.setText(context.getString(R.string.xthd_label_invoice) + bean.getXthd_FP());
        viewHolder.remarkText.setVisibility(TextUtils.isEmpty(bean.getXthd_Bz()) ? View.GONE : View.VISIBLE);
        viewHolder.remarkText.setText(context.getString(R.string.xthd_label_remark) + bean.getXthd_Bz());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new XthdViewHolder(inflater.inflate(R.layout.list_item_xthd, parent, false),xthdListener,cxmxListener,bdzzListener);
    }

    private class XthdViewHolder extends RecyclerView.ViewHolder {
        private TextView customerNameText;
        private TextView statusText;
        private TextView idText;
        private TextView dateText;
        private TextView ysjeText;
        private TextView ssjeText;
        private TextView yhjeText;
        private TextView yfkjeText;
        private TextView qkjeText;
        private TextView fkXjText;
        private TextView fkCzkText;
        private TextView fkXykText;
        private TextView fkDjqText;
        private TextView qtfk1Text;
        private TextView qtfk2Text;
        private TextView fkfsText;
        private TextView ckNameText;
        private TextView jsrText;
        private TextView fpText;
        private TextView remarkText;
        private Button cxmxButton;
        private Button bdzzButton;

        /**
         * The listeners are captured as final so the three click handlers can use them.
         */
        public XthdViewHolder(View itemView, final XthdItemClickListener xthdListener, final CxmxItemClickListener cxmxListener, final BdzzItemClickListener bdzzListener) {
            super(itemView);
            customerNameText = itemView.findViewById(R.id.row_customer_name_text);
            statusText = itemView.findViewById(R.id.xthd_status_text);
            idText = itemView.findViewById(R.id.row_price_text);
            dateText = itemView.findViewById(R.id.row_bill_date_text);
            ysjeText = itemView.findViewById(R.id.xthd_receivable_text);
            ssjeText = itemView.findViewById(R.id.xthd_received_text);
            yhjeText = itemView.findViewById(R.id.xthd_discount_text);
            yfkjeText = itemView.findViewById(R.id.xthd_prepaid_text);
            qkjeText = itemView.findViewById(R.id.xthd_arrears_text);
            fkXjText = itemView.findViewById(R.id.xthd_cash_text);
            fkCzkText = itemView.findViewById(R.id.xthd_stored_card_text);
            fkXykText = itemView.findViewById(R.id.xthd_credit_card_text);
            fkDjqText = itemView.findViewById(R.id.xthd_voucher_text);
            qtfk1Text = itemView.findViewById(R.id.xthd_other_pay1_text);
            qtfk2Text = itemView.findViewById(R.id.xthd_other_pay2_text);
            fkfsText = itemView.findViewById(R.id.xthd_pay_method_text);
            ckNameText = itemView.findViewById(R.id.row_warehouse_text);
            jsrText = itemView.findViewById(R.id.xthd_handler_text);
            TextView netPathText = itemView.findViewById(R.id.xthd_net_path_text);
            fpText = itemView.findViewById(R.id.xthd_invoice_text);
            remarkText = itemView.findViewById(R.id.row_remark_text);
            cxmxButton = itemView.findViewById(R.id.btn_xthd_detail);
            bdzzButton = itemView.findViewById(R.id.btn_xthd_reprint);
            //这几个行业组不显示bdzz按钮
            if (MyApplication.industryInfo.isGroupSJ()) {
                // This is decided once per holder from MyApplication.industryInfo when the card is
                // built, not on bind. For any other group, the button keeps the visibility the
                // layout gives it.
                bdzzButton.setVisibility(View.GONE);
            } else if (MyApplication.industryInfo.isGroupYY()) {
                bdzzButton.setVisibility(View.GONE);
            } else if (MyApplication.industryInfo.isGroupFz()) {
                bdzzButton.setVisibility(View.GONE);
            }
            // A tap anywhere on the card outside the two buttons goes to the bill listener.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the tap happens and may be NO_POSITION (-1) while
                    // the item is being removed.
                    if (xthdListener != null) xthdListener.onItemClick(v,getAdapterPosition());
                }
            });
            // The detail and reprint buttons report the same adapter position as the card tap, so
            // one lookup in the caller's list serves all three listeners.
            cxmxButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (cxmxListener != null) cxmxListener.onItemClick(v,getAdapterPosition());
                }
            });
            bdzzButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (bdzzListener != null) bdzzListener.onItemClick(v,getAdapterPosition());
                }
            });
        }
    }
}
