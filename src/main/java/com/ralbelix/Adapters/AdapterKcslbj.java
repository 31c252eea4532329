/*
 * Lists stock alarm beans, one row per product, with the quantity shown in red and a limit
 * message. Each bind parses the stored upper limit, lower limit and quantity as floats. It then
 * writes a message naming the limit that was crossed, or leaves the message empty. A value that
 * does not parse makes Float.parseFloat throw during binding.
 */
package com.ralbelix.Adapters;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralbelix.Models.CxKcslbjBean;
import com.ralbelix.R;

import java.util.ArrayList;

public class AdapterKcslbj extends RecyclerView.Adapter {

    private ArrayList<CxKcslbjBean> beans;
    private LayoutInflater inflater;
    private Context context;

    public AdapterKcslbj(Context context, ArrayList<CxKcslbjBean> beans) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.beans = beans;
    }

    @Override
    public int getItemCount() {
        return beans.size();
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CxKcslbjBean bean = beans.get(position);
        DdxxViewHolder viewHolder = (DdxxViewHolder) holder;

        viewHolder.name.setText(bean.getKcslbj_Spmc());
        // Quantity and unit are joined with no separator.
        viewHolder.stockText.setText(bean.getKcslbj_Kcsl() + bean.getKcslbj_Spdw());

        // Red is applied on every bind to the quantity and its label, whether or not a limit is
        // crossed.
        int textColor = ContextCompat.getColor(context, R.color.color_red);
        viewHolder.stockText.setTextColor(textColor);
        viewHolder.stockColorText.setTextColor(textColor);


        viewHolder.code.setText(context.getString(R.string.PRODUCT_ID) + bean.getKcslbj_Spbm());//商品编码
        viewHolder.spec.setText(context.getString(R.string.SPEC) + bean.getKcslbj_Spgg());//规格
        viewHolder.barcode.setText(context.getString(R.string.PRODUCT_BARCODE) + bean.getKcslbj_Sptm());//条码


        viewHolder.limitWarning.setText("");
        if (Float.parseFloat(bean.getKcslbj_Kcsx()) < Float.parseFloat(bean.getKcslbj_Kcsl())) {//超出上限时显示上限
            // The warning text is set only when a limit is crossed; it is cleared above for
            // rows within their limits.
            viewHolder.limitWarning.setText(context.getString(R.string.STOCK_LIMIT) + bean.getKcslbj_Bjlx() + bean.getKcslbj_Kcsx());//库存上下限
        }

        // This check runs after the upper-limit check, so if both hold, the lower-limit message
        // replaces the upper one. Example: with upper 100 and lower 10, quantity 120 shows 100,
        // quantity 5 shows 10, and 50 leaves the text empty. Both comparisons are strict, so a
        // quantity equal to a limit shows nothing.
        if (Float.parseFloat(bean.getKcslbj_Kcxx()) > Float.parseFloat(bean.getKcslbj_Kcsl())) {//低于下限时显示下限
            viewHolder.limitWarning.setText(context.getString(R.string.STOCK_LIMIT) + bean.getKcslbj_Bjlx() + bean.getKcslbj_Kcxx());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DdxxViewHolder(inflater.inflate(R.layout.adapter_kcslbj_item, parent, false));
    }


    /**
     * Static, since it needs nothing from the adapter and only looks up views.
     */
    public static class DdxxViewHolder extends RecyclerView.ViewHolder {

        private TextView name, stockText, stockColorText, code, spec, barcode, limitWarning;

        public DdxxViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.productName);//商品名称

            stockText = itemView.findViewById(R.id.stock);//库存数量
            stockColorText = itemView.findViewById(R.id.colorLabel);//库存数量标签

            code = itemView.findViewById(R.id.productId);//商品编码
            spec = itemView.findViewById(R.id.spec);//规格
            barcode = itemView.findViewById(R.id.barcode);//条码
            limitWarning = itemView.findViewById(R.id.limitWarning);//库存上下限提示
        }
    }
}
