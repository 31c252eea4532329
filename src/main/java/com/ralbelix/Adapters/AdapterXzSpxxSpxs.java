/*
 * Lists CxXzSpxxBean goods in xzsp_spxs_item rows, showing spec, model, barcode, three wholesale
 * prices, retail price and stock quantity, and hands a tapped bean to a SpxsItemClickListener.
 * onCreateViewHolder stores the parent's context and an inflater on first use and gives each new
 * XspHolder the listener set at that point. onBindViewHolder reads label strings through the
 * stored context, so binding relies on at least one create call having run. Every numeric field is
 * passed through NumberFormatUtil.formatDecimalOrZero before its label is prefixed.
 */
package com.ralbelix.Adapters;

import com.ralbelix.R;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralbelix.Models.CxXzSpxxBean;
import com.ralbelix.util.NumberFormatUtil;

import java.util.ArrayList;

public class AdapterXzSpxxSpxs extends RecyclerView.Adapter<AdapterXzSpxxSpxs.XspHolder> {

    /**
     * Filled on the first onCreateViewHolder call and used by onBindViewHolder for every label
     * string.
     */
    private Context context;
    private LayoutInflater inflater;
    private SpxsItemClickListener listener;

    private ArrayList<CxXzSpxxBean> beans;

    public interface SpxsItemClickListener {
        void onGoodsClick(View view, CxXzSpxxBean bean);
    }

    public AdapterXzSpxxSpxs(ArrayList<CxXzSpxxBean> beans) {
        this.beans = beans;
    }

    @Override
    public int getItemCount() {
        return beans.size();
    }

    @Override
    public void onBindViewHolder(XspHolder holder, int pos) {
        CxXzSpxxBean c = beans.get(pos);
        holder.nameView.setText(c.getXzSpxx_Name());
        // The unit is wrapped in parentheses, so a unit of pcs shows as (pcs).
        holder.unitView.setText("(" + c.getXzSpxx_Dw() + ")");
        holder.typeView.setText(c.getXzSpxx_Lx());
        holder.specView.setText(context.getString(R.string.purchase_label_spec) + c.getXzSpxx_Gg());
        // codeView holds the model label followed by the getXzSpxx_Xh value.
        holder.codeView.setText(context.getString(R.string.purchase_label_model) + c.getXzSpxx_Xh());
        holder.barcodeView.setText(context.getString(R.string.purchase_label_barcode) + c.getXzSpxx_Tm());
        // The three wholesale prices and the retail price use the same formatter, each placed
        // after its own label.
        holder.wholesalePrice1View.setText(context.getString(R.string.xzsp_label_wholesale_price1) + NumberFormatUtil.formatDecimalOrZero(c.getXzSpxx_Pfjg1()));
        holder.wholesalePrice2View.setText(context.getString(R.string.xzsp_label_wholesale_price2) + NumberFormatUtil.formatDecimalOrZero(c.getXzSpxx_Pfjg2()));
        holder.wholesalePrice3View.setText(context.getString(R.string.xzsp_label_wholesale_price3) + NumberFormatUtil.formatDecimalOrZero(c.getXzSpxx_Pfjg3()));
        holder.retailPriceView.setText(context.getString(R.string.xzsp_label_retail_price) + NumberFormatUtil.formatDecimalOrZero(c.getXzSpxx_Lsj()));
        // Stock quantity is added after the prices and formatted the same way as they are.
        holder.stockQtyView.setText(context.getString(R.string.purchase_label_stock) + NumberFormatUtil.formatDecimalOrZero(c.getXzSpxx_Kcsl()));
    }

    @Override
    public XspHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (context == null) {
            context = parent.getContext();
        }
        if (inflater == null) {
            // This is built from the stored context, which on the first call is the parent's
            // context.
            inflater = LayoutInflater.from(context);
        }
        return new XspHolder(inflater.inflate(R.layout.xzsp_spxs_item, parent, false), listener);
    }

    public void setListener(SpxsItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Returns the listener that holders created from now on will capture. Holders already built
     * keep theirs.
     */
    public SpxsItemClickListener getListener() {
        return listener;
    }

    public class XspHolder extends RecyclerView.ViewHolder {

        private TextView nameView;                  // 商品名称
        private TextView unitView;                  // 商品单位
        private TextView typeView;                  // 商品类型
        private TextView specView;                  // 商品规格
        private TextView codeView;
        private TextView barcodeView;               // 商品条码
        private TextView wholesalePrice1View;       // 批发价格1
        private TextView wholesalePrice2View;       // 批发价格2
        private TextView wholesalePrice3View;       // 批发价格3
        private TextView retailPriceView;           // 零售价
        private TextView stockQtyView;              // 库存数量

        /**
         * Set once when the holder is built. Later setListener calls on the adapter do not change
         * it.
         */
        private SpxsItemClickListener listener;

        public XspHolder(View itemView, SpxsItemClickListener listener) {
            super(itemView);
            this.listener = listener;
            nameView = (TextView) itemView.findViewById(R.id.row_name_text);
            unitView = (TextView) itemView.findViewById(R.id.item_unit);
            typeView = (TextView) itemView.findViewById(R.id.item_type);
            specView = (TextView) itemView.findViewById(R.id.item_spec);
            codeView = (TextView) itemView.findViewById(R.id.item_model);
            barcodeView = (TextView) itemView.findViewById(R.id.item_barcode);
            wholesalePrice1View = (TextView) itemView.findViewById(R.id.item_wholesale_price1);
            wholesalePrice2View = (TextView) itemView.findViewById(R.id.item_wholesale_price2);
            wholesalePrice3View = (TextView) itemView.findViewById(R.id.item_wholesale_price3);
            retailPriceView = (TextView) itemView.findViewById(R.id.item_retail_price);
            stockQtyView = (TextView) itemView.findViewById(R.id.item_stock);

            // The bean comes from beans at the holder's current layout position, and onGoodsClick
            // runs only when a listener was captured.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (XspHolder.this.listener != null) {
                        XspHolder.this.listener.onGoodsClick(v, beans.get(getLayoutPosition()));
                    }
                }
            });
        }
    }
}
