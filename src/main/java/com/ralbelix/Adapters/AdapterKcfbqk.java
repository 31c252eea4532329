/*
 * Shows one row per product from a list of string maps. Each row has product totals and a block of
 * per-warehouse figures for every entry of a shared warehouse list. The holder builds its
 * warehouse child views once, when it is created, and sizes its arrays by the warehouse list
 * length; binding then only fills text. Per-warehouse values are read from the product map with
 * keys made of the warehouse's id plus a field suffix, so both lists must agree on those ids.
 */
package com.ralbelix.Adapters;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralbelix.R;

import java.util.ArrayList;
import java.util.HashMap;

public class AdapterKcfbqk extends RecyclerView.Adapter {

    private LayoutInflater inflater;
    private ArrayList<HashMap<String, String>> items;//商品列表
    /**
     * Shared by every row. Its size fixes how many warehouse blocks each holder builds, and null
     * means none are built.
     */
    private ArrayList<HashMap<String, String>> details;//仓库列表
    private Resources resources;

    public AdapterKcfbqk(Context context, ArrayList<HashMap<String, String>> items,
                         ArrayList<HashMap<String, String>> details) {
        this.inflater = LayoutInflater.from(context);
        this.resources = context.getResources();
        this.items = items;
        this.details = details;
    }

    @Override
    public int getItemCount() {
        // One row per product map; the warehouse list only adds blocks inside each row, never
        // extra rows.
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The adapter position maps straight to the product index, since this adapter has no
        // header.
        HashMap<String, String> item = items.get(position);
        DdxxViewHolder viewHolder = (DdxxViewHolder) holder;

        //商品单位，拼接在数量后显示
        String Unit = item.get("P_Unit");

        //商品编号
        viewHolder.productId.setText(resources.getString(R.string.INTERNAL_NUMBER) + item.get("P_ID"));

        //商品名称
        viewHolder.productName.setText(item.get("P_Name"));

        //商品总数量
        viewHolder.quantity.setText(item.get("sl") + Unit);
        viewHolder.costTotal.setText(item.get("cbzj"));//成本总金额
        viewHolder.salesTotal.setText(item.get("xszj"));//销售额总金额


        //【多个仓库控件】根据list描述及item键值绑定后的viewholder控件们
        if (details != null) {
            // Index i addresses both details and the holder's arrays, so details must be no longer
            // than it was when this holder was built.
            for (int i = 0; i < details.size(); i++) {//遍历仓库列表，绑定viewholder中各控件
                HashMap<String, String> hashMap = details.get(i);
                // The id is a key prefix. For id "3", the quantity is read from "3sl", the cost
                // from "3cb", the cost total from "3cbzj", the sale price from "3xsj" and the
                // sales total from "3xszj".
                String detailId = hashMap.get("id");

                viewHolder.warehouseNames[i].setText(hashMap.get("W_Name"));
                // The unit is appended as for the total quantity. A missing key shows as the text
                // null, because Java string concatenation turns null into "null".
                viewHolder.warehouseQuantities[i].setText(item.get(detailId + "sl") + Unit);
                viewHolder.warehouseCosts[i].setText(item.get(detailId + "cb"));//成本价
                viewHolder.warehouseCostTotals[i].setText(item.get(detailId + "cbzj"));
                viewHolder.warehouseSalesPrices[i].setText(item.get(detailId + "xsj"));//销售价
                viewHolder.warehouseSalesTotals[i].setText(item.get(detailId + "xszj"));
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, because RecyclerView attaches the row to its parent
        // itself.
        return new DdxxViewHolder(inflater.inflate(R.layout.adapter_kcfbqk_item, parent, false));
    }

    /**
     * Inner rather than static, so the constructor can read the adapter's inflater and details
     * list.
     */
    public class DdxxViewHolder extends RecyclerView.ViewHolder {

        private TextView productName, productId, quantity, costTotal, salesTotal;
        //定义TextView 首先判断有几个仓库，根据仓库数量，动态加载TextView
        private TextView[] warehouseNames;
        private TextView[] warehouseQuantities;
        private TextView[] warehouseCosts;
        private TextView[] warehouseCostTotals;
        private TextView[] warehouseSalesPrices;
        private TextView[] warehouseSalesTotals;

        private LinearLayout toggleLayout, detailContainer;

        public DdxxViewHolder(View itemView) {
            super(itemView);

            productName = itemView.findViewById(R.id.productName);
            productId = itemView.findViewById(R.id.productId);
            quantity = itemView.findViewById(R.id.quantity);
            costTotal = itemView.findViewById(R.id.costTotal);
            salesTotal = itemView.findViewById(R.id.salesTotal);

            // A null list gives zero warehouses, so the arrays are empty and no child views are
            // added.
            int numberOfWarehouses = details == null ? 0 : details.size();//仓库数量等于1，隐藏展开按钮

            toggleLayout = itemView.findViewById(R.id.toggleLayout);
            detailContainer = itemView.findViewById(R.id.detailContainer);

            // The toggle row is hidden only when there is exactly one warehouse; with zero or
            // several it stays visible.
            if (numberOfWarehouses == 1) {
                toggleLayout.setVisibility(View.GONE);
            } else {
                toggleLayout.setVisibility(View.VISIBLE);
            }

            warehouseNames = new TextView[numberOfWarehouses];
            warehouseQuantities = new TextView[numberOfWarehouses];
            warehouseCosts = new TextView[numberOfWarehouses];
            warehouseCostTotals = new TextView[numberOfWarehouses];
            warehouseSalesPrices = new TextView[numberOfWarehouses];
            warehouseSalesTotals = new TextView[numberOfWarehouses];

            // 根据仓库数量加载对应个数的子布局
            for (int i = 0; i < numberOfWarehouses; i++) {
                // One child view is inflated per warehouse with no parent and then attached by
                // addView below, in list order, so child i matches details entry i.
                View warehouseItem = inflater.inflate(R.layout.adapter_kcfbqkchildren_item, null);//内层列表项

                warehouseNames[i] = warehouseItem.findViewById(R.id.warehouseName);
                warehouseQuantities[i] = warehouseItem.findViewById(R.id.warehouseQuantity);
                warehouseCosts[i] = warehouseItem.findViewById(R.id.warehouseCost);
                warehouseCostTotals[i] = warehouseItem.findViewById(R.id.costSum);
                warehouseSalesPrices[i] = warehouseItem.findViewById(R.id.warehouseSalesPrice);
                warehouseSalesTotals[i] = warehouseItem.findViewById(R.id.salesSum);

                //加载到外层列表项的detailContainer中
                detailContainer.addView(warehouseItem);
            }
        }
    }
}
