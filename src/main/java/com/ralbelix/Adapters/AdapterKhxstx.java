/*
 * Lists customer sales reminders, one row per bean, with labelled customer, time, amount and
 * contact fields. The address and remark rows are hidden when their bean values are empty. Their
 * visibility is set on every bind. No click handling is attached.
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

import com.ralbelix.Models.CxTxKhxsBean;
import com.ralbelix.R;

import java.util.ArrayList;

public class AdapterKhxstx extends RecyclerView.Adapter {

    private ArrayList<CxTxKhxsBean> beans;
    private LayoutInflater inflater;
    private Resources resources;

    public AdapterKhxstx(Context context, ArrayList<CxTxKhxsBean> beans) {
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
        CxTxKhxsBean bean = beans.get(position);
        DdxxViewHolder viewHolder = (DdxxViewHolder) holder;

        viewHolder.customerName.setText(bean.getKhxstx_Khname());//客户名称
        viewHolder.customerId.setText(resources.getString(R.string.CUSTOMER_CODE) + bean.getKhxstx_Khid());//客户编码
        viewHolder.date.setText(resources.getString(R.string.START_TIME) + bean.getKhxstx_DateTime());//开始时间

        // The amount sits between a label and a currency suffix, both taken from string resources.
        viewHolder.amount.setText(resources.getString(R.string.TOTAL_AMOUNT) + bean.getKhxstx_Zje() + resources.getString(R.string.YUAN));//总金额
        viewHolder.contactName.setText(resources.getString(R.string.CONTACT_NAME) + bean.getKhxstx_Lxrmc());//联系人姓名
        viewHolder.contactPhone.setText(resources.getString(R.string.CONTACT_PHONE) + bean.getKhxstx_Lxrdh());//电话
        viewHolder.contactAddress.setText(resources.getString(R.string.CONTACT_ADDRESS) + bean.getKhxstx_Lxrdz());//地址
        // Visibility is recomputed on every bind, so a recycled row that hid the address shows it
        // again when the next bean has one.
        viewHolder.contactAddress.setVisibility(TextUtils.isEmpty(bean.getKhxstx_Lxrdz()) ? View.GONE : View.VISIBLE);//空时不显示地址


        //备注
        int flag = TextUtils.isEmpty(bean.getKhxstx_Bz()) ? View.GONE : View.VISIBLE;//备注为空时隐藏
        // The remark text and visibility are both set on every bind, so recycled rows show the
        // current item's remark.
        viewHolder.remark.setText(resources.getString(R.string.REMARK) + bean.getKhxstx_Bz());
        viewHolder.remark.setVisibility(flag);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DdxxViewHolder(inflater.inflate(R.layout.adapter_khxstx_item, parent, false));
    }


    public static class DdxxViewHolder extends RecyclerView.ViewHolder {
        /**
         * Static, since it only looks up views and needs nothing from the adapter.
         */
        private TextView customerId, customerName, date, amount, contactName, contactPhone, contactAddress, remark;

        public DdxxViewHolder(View itemView) {
            super(itemView);
            // The customer code is shown in the view with id supplierId, and the start time in the
            // one with id startTime.
            customerId = itemView.findViewById(R.id.supplierId);//客户编码
            customerName = itemView.findViewById(R.id.customerName);//客户名称
            date = itemView.findViewById(R.id.startTime);//开始时间
            amount = itemView.findViewById(R.id.totalAmount);//总金额
            contactName = itemView.findViewById(R.id.contactName);//联系人
            contactPhone = itemView.findViewById(R.id.contactPhone);//联系人电话
            contactAddress = itemView.findViewById(R.id.contactAddress);//联系人地址
            // The remark uses the view with id companyName.
            remark = itemView.findViewById(R.id.companyName);//备注
        }
    }
}
