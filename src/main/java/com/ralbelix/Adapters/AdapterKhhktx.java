/*
 * Lists customer repayment reminders, one row per bean, filling labelled text fields from resource
 * strings and bean values. The remark row is hidden when the remark is empty. Row clicks go to an
 * optional listener along with the adapter position. Each holder receives the listener when it is
 * created, so the listener must be set before rows are created to reach them.
 */
package com.ralbelix.Adapters;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralbelix.Models.CxTxKhhkBean;
import com.ralbelix.R;

import java.util.ArrayList;

public class AdapterKhhktx extends RecyclerView.Adapter {

    private ArrayList<CxTxKhhkBean> beans;
    private LayoutInflater inflater;
    private Resources resources;
    private OnItemListener listener;

    public AdapterKhhktx(Context context, ArrayList<CxTxKhhkBean> beans) {
        this.inflater = LayoutInflater.from(context);
        this.resources = context.getResources();
        this.beans = beans;
    }

    @Override
    public int getItemCount() {
        return beans.size();
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CxTxKhhkBean bean = beans.get(position);
        DdxxViewHolder viewHolder = (DdxxViewHolder) holder;

        // Each label comes from string resources and the bean value is appended directly; a null
        // value shows as the text null.
        viewHolder.recordId.setText(resources.getString(R.string.RECORD_NUMBER) + bean.getKhhk_id());//单据编号
        viewHolder.date.setText(resources.getString(R.string.DATE) + bean.getKhhk_DateTime());//单据日期
        viewHolder.customerName.setText(bean.getKhhk_khName());//客户名称
        // The amount is shown on its own, with no label.
        viewHolder.amount.setText(bean.getKhhk_Qkje());//欠款金额
        viewHolder.repaymentDate.setText(resources.getString(R.string.REPAYMENT_DATE) + bean.getKhhk_Hkrq());//还款日期
        viewHolder.overdueDays.setText(resources.getString(R.string.OVERDUE_DAYS) + bean.getKhhk_Zqts());//账期天数
        viewHolder.contactPerson.setText(resources.getString(R.string.CONTACT_PERSON) + bean.getKhhk_Lxr());//联系人
        viewHolder.contactPhone.setText(resources.getString(R.string.PHONE_NUMBER) + bean.getKhhk_Lxrdh());//联系人电话
        viewHolder.handler.setText(resources.getString(R.string.HANDLER) + bean.getKhhk_Jbr());//经办人
        viewHolder.remark.setText(resources.getString(R.string.REMARK) + bean.getKhhk_Bz());//备注


        // The text is always set first, then visibility is decided from the raw remark, so for an
        // empty remark the label is never shown alone.
        int flag = TextUtils.isEmpty(bean.getKhhk_Bz()) ? View.GONE : View.VISIBLE;//备注为空时隐藏
        viewHolder.remark.setVisibility(flag);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Rows use the adapter_ddsp_item layout, which must provide every id looked up in the
        // holder.
        return new DdxxViewHolder(inflater.inflate(R.layout.adapter_ddsp_item, parent, false), listener);
    }

    /**
     * Only holders created after this call receive the listener, because it is captured in their
     * constructors.
     */
    public void setOnItemListener(OnItemListener listener) {
        this.listener = listener;
    }

    public interface OnItemListener {
        void onItemClick(View itemView, int position);
    }

    public static class DdxxViewHolder extends RecyclerView.ViewHolder {

        private TextView recordId, date, customerName, amount, repaymentDate, overdueDays, contactPerson, contactPhone, handler, remark;

        public DdxxViewHolder(View itemView, final OnItemListener listener) {
            super(itemView);
            recordId = itemView.findViewById(R.id.orderId);//单据编号
            date = itemView.findViewById(R.id.date);//单据日期
            customerName = itemView.findViewById(R.id.customerName);//客户名称
            amount = itemView.findViewById(R.id.remainingAmount);//欠款金额
            repaymentDate = itemView.findViewById(R.id.repaymentDate);//还款日期

            overdueDays = itemView.findViewById(R.id.overdueDays);//账期天数
            contactPerson = itemView.findViewById(R.id.contactName);//联系人
            contactPhone = itemView.findViewById(R.id.contactPhone);//联系人电话
            handler = itemView.findViewById(R.id.handler);//经办人
            // The remark text goes into the view with id companyName.
            remark = itemView.findViewById(R.id.companyName);//备注

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // getAdapterPosition can return RecyclerView.NO_POSITION (-1), for example
                        // while the row is being removed, and that value is passed on unchanged.
                        listener.onItemClick(v, getAdapterPosition());
                    }
                }
            });
        }
    }
}
