package com.ralbelix.Adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralbelix.Models.CxXzSpxxBean;
import com.ralbelix.util.NumberFormatUtil;

import java.util.ArrayList;

/**
 * Goods picker for one screen, showing three purchase prices, stock upper and lower limits, and a
 * remark.
 */
public class AdapterXzSpxxCgrk extends RecyclerView.Adapter<AdapterXzSpxxCgrk.XspHolder> {

    /**
     * The context is set in onCreateViewHolder, which RecyclerView always calls before
     * onBindViewHolder uses it.
     */
    private Context context;
    private LayoutInflater inflater;
    private CgrkItemClickListener listener;

    private ArrayList<CxXzSpxxBean> beans;

    public interface CgrkItemClickListener {
        void onItemClick4(View view, CxXzSpxxBean bean);
    }

    public AdapterXzSpxxCgrk(ArrayList<CxXzSpxxBean> beans) {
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
        holder.unitView.setText("(" + c.getXzSpxx_Dw() + ")");
        holder.typeView.setText(c.getXzSpxx_Lx());
        holder.specView.setText(context.getString(2131690701) + c.getXzSpxx_Gg());
        holder.codeView.setText(context.getString(2131690714) + c.getXzSpxx_Xh());
        holder.barcodeView.setText(context.getString(2131690713) + c.getXzSpxx_Tm());
        // Each numeric field goes through formatDecimalOrZero before it is joined after its label.
        holder.purchasePrice1View.setText(context.getString(2131690702) + NumberFormatUtil.formatDecimalOrZero(c.getXzSpxx_Jhjj1()));
        holder.purchasePrice2View.setText(context.getString(2131690703) + NumberFormatUtil.formatDecimalOrZero(c.getXzSpxx_Jhjj2()));
        holder.purchasePrice3View.setText(context.getString(2131690704) + NumberFormatUtil.formatDecimalOrZero(c.getXzSpxx_Jhjj3()));
        holder.stockUpperView.setText(context.getString(2131690706) + NumberFormatUtil.formatDecimalOrZero(c.getXzSpxx_Kcsx()));
        holder.stockLowerView.setText(context.getString(2131690707) + NumberFormatUtil.formatDecimalOrZero(c.getXzSpxx_Kcxx()));
        holder.remarkView.setText(context.getString(2131690700) + c.getXzSpxx_Bz());
        // The remark is hidden when it is empty, so its label shows only when there is a remark.
        holder.remarkView.setVisibility(TextUtils.isEmpty(c.getXzSpxx_Bz()) ? View.GONE : View.VISIBLE);
    }

    @Override
    public XspHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (context == null) {
            context = parent.getContext();
        }
        if (inflater == null) {
            inflater = LayoutInflater.from(context);
        }
        // The listener is passed into the holder when it is created, so a later setListener call
        // does not reach holders that already exist.
        return new XspHolder(inflater.inflate(2131493161, parent, false), listener);
    }

    public void setListener(CgrkItemClickListener listener) {
        this.listener = listener;
    }

    public CgrkItemClickListener getListener() {
        return listener;
    }

    public class XspHolder extends RecyclerView.ViewHolder {

        private TextView nameView;                  // 商品名称
        private TextView unitView;                  // 商品单位
        private TextView typeView;                  // 商品类型
        private TextView specView;                  // 商品规格
        private TextView codeView;
        private TextView barcodeView;               // 商品条码
        private TextView purchasePrice1View;        // 进货价格1
        private TextView purchasePrice2View;        // 进货价格2
        private TextView purchasePrice3View;        // 进货价格3
        private TextView stockUpperView;            // 库存上限
        private TextView stockLowerView;            // 库存下限
        private TextView remarkView;                // 备注

        /**
         * This is the holder's own copy of the listener, taken when the holder is built and kept
         * after that.
         */
        private CgrkItemClickListener listener;

        public XspHolder(View itemView, CgrkItemClickListener listener) {
            super(itemView);
            this.listener = listener;
            nameView = (TextView) itemView.findViewById(2131296940);
            unitView = (TextView) itemView.findViewById(2131296979);
            typeView = (TextView) itemView.findViewById(2131296929);
            specView = (TextView) itemView.findViewById(2131296868);
            codeView = (TextView) itemView.findViewById(2131297013);
            barcodeView = (TextView) itemView.findViewById(2131297001);
            purchasePrice1View = (TextView) itemView.findViewById(2131296896);
            purchasePrice2View = (TextView) itemView.findViewById(2131296897);
            purchasePrice3View = (TextView) itemView.findViewById(2131296898);
            stockUpperView = (TextView) itemView.findViewById(2131296905);
            stockLowerView = (TextView) itemView.findViewById(2131296906);
            remarkView = (TextView) itemView.findViewById(2131296819);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (XspHolder.this.listener != null) {
                        // The bean is looked up by the position drawn on screen when the click is
                        // handled.
                        XspHolder.this.listener.onItemClick4(v, beans.get(getLayoutPosition()));
                    }
                }
            });
        }
    }
}
