/*
 * Displays read-only PosYhmx discount detail rows: the goods type name plus the sale total, the
 * buy-full amount or count and the getAddSubMoney value, all three formatted with MoneyFormat.
 * Rows have no click handling; the adapter only inflates item_pos_yhmx and binds values by
 * position from the list passed to its constructor.
 */
package com.ralbelix.Adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralbelix.Models.PosYhmx;
import com.ralbelix.R;
import com.ralbelix.util.MoneyFormat;

import java.util.ArrayList;

/**
 * 优惠明细
 */

public class AdapterPosYhmx extends RecyclerView.Adapter<AdapterPosYhmx.MyYhmxHolder> {

    public class MyYhmxHolder extends RecyclerView.ViewHolder {
        private TextView goodsTypeView;
        private TextView buyView;
        private TextView saleView;
        private TextView addSubView;

        public MyYhmxHolder(View itemView) {
            super(itemView);
            // The four views are looked up once per holder and reused on every rebind.
            goodsTypeView= (TextView) itemView.findViewById(R.id.item_yhmx_type);
            saleView= (TextView) itemView.findViewById(R.id.item_yhmx_sale);
            buyView= (TextView) itemView.findViewById(R.id.item_yhmx_buy);
            addSubView= (TextView) itemView.findViewById(R.id.item_yhmx_addSub);
        }
    }

    private ArrayList<PosYhmx> items;
    private LayoutInflater inflater;
    private Context context;

    public AdapterPosYhmx(ArrayList<PosYhmx> items) {
        this.items = items;
    }

    @Override
    public void onBindViewHolder(MyYhmxHolder holder, int position) {
        // Items are read at bind time, so edits to the list show after the caller notifies the
        // adapter.
        PosYhmx posYhmx=items.get(position);
        holder.goodsTypeView.setText(posYhmx.getGoodsTypeName());
        holder.saleView.setText(MoneyFormat.format(posYhmx.getSaleTotal()));
        holder.buyView.setText(MoneyFormat.format(posYhmx.getBuyFullMoneyOrNum()));
        holder.addSubView.setText(MoneyFormat.format(posYhmx.getAddSubMoney()));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public MyYhmxHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The first parent's context is cached and used to build the inflater once.
        if (context==null) {
            context=parent.getContext();
        }
        if (inflater==null) {
            inflater=LayoutInflater.from(context);
        }
        return new MyYhmxHolder(inflater.inflate(R.layout.item_pos_yhmx,parent,false));
    }
}
