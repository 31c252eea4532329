/*
 * Renders CxYyrbbBean report rows: a date, a profit line and a balance line, each built from a
 * string resource label, the bean value and a currency unit string, plus inflow, outflow, sales,
 * cost, arrears and points values shown as the bean returns them. The constructor takes a Context
 * up front to build the inflater and keep its Resources, so row creation needs no parent context.
 * The adapter uses the raw ViewHolder type and casts each holder to DdxxViewHolder when binding,
 * which holds because onCreateViewHolder creates only that type.
 */
package com.ralbelix.Adapters;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralbelix.Models.CxYyrbbBean;
import com.ralbelix.R;

import java.util.ArrayList;

public class AdapterRyybb extends RecyclerView.Adapter {
    private LayoutInflater inflater;
    private ArrayList<CxYyrbbBean> items;

    public AdapterRyybb(Context context,ArrayList<CxYyrbbBean> items){
        // Inflating with the passed context means rows take that context's theme, not the
        // parent's.
        this.inflater = LayoutInflater.from(context);

        this.resources =  context.getResources();
        this.items=items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        CxYyrbbBean bean=items.get(position);
        DdxxViewHolder viewHolder = (DdxxViewHolder) holder;
        viewHolder.dateView.setText(bean.getRyybb_Datatime());
        // Built as label + value + unit: label L, value 100 and unit U give L100U; the balance
        // line below follows the same pattern.
        viewHolder.profitView.setText(resources.getString(R.string.ryybb_rknr_lrje)+bean.getRyybb_Lrje()+resources.getString(R.string.money_unit));
        viewHolder.balanceView.setText((resources.getString(R.string.ryybb_rknr_dryye))+bean.getRyybb_Dryye()+resources.getString(R.string.money_unit));
        viewHolder.inflowView.setText((bean.getRyybb_Rkje()));
        viewHolder.outflowView.setText(bean.getRyybb_Ckje());
        viewHolder.salesView.setText(bean.getRyybb_Xsje());
        viewHolder.costView.setText(bean.getRyybb_Xscb());
        viewHolder.arrearsView.setText(bean.getRyybb_Qkje());
        viewHolder.pointsView.setText(bean.getRyybb_Jfje());

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder( @NonNull ViewGroup parent, int viewType) {
        return new DdxxViewHolder(inflater.inflate(R.layout.item_ryybb,parent,false));
    }



    /**
     * Static, so it keeps no reference to the adapter; it only caches the nine text views.
     */
    public static class DdxxViewHolder extends RecyclerView.ViewHolder {
        private TextView dateView, balanceView, inflowView, outflowView, salesView, pointsView,
                costView,arrearsView,profitView;

        public DdxxViewHolder(View itemView) {
            super(itemView);
            dateView= (TextView) itemView.findViewById(R.id.item_cx_ryybb_date);
            inflowView= (TextView) itemView.findViewById(R.id.item_cx_ryybb_inflow);
            outflowView= (TextView) itemView.findViewById(R.id.item_cx_ryybb_outflow);
            salesView= (TextView) itemView.findViewById(R.id.item_cx_ryybb_sales);
            costView= (TextView) itemView.findViewById(R.id.item_cx_ryybb_scb);
            arrearsView= (TextView) itemView.findViewById(R.id.item_cx_ryybb_arrears);
            pointsView= (TextView) itemView.findViewById(R.id.item_cx_ryybb_points);
            profitView= (TextView) itemView.findViewById(R.id.item_cx_ryybb_yingli);
            balanceView= (TextView) itemView.findViewById(R.id.item_cx_ryybb_balance);
        }
    }

    /**
     * Taken from the constructor's context and used only to read the label and unit strings.
     */
    private Resources resources;


}
