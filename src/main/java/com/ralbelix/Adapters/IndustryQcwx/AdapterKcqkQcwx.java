/*
 * Adapter that lists CxKcqkBeanQcwx rows from item_kcqk_qcwx and colours each row by its quantity.
 * onBindViewHolder parses the total quantity as a float and picks light blue above 10 or dark red
 * otherwise for two views. It then fills the remaining views with values, prefixing most of them
 * with labels from the stored Context. Clicks go to an optional ItemClickListener that is handed
 * to each holder when it is created, so setOnItemClickListener must be called before rows are
 * created if they are to report clicks.
 */
package com.ralbelix.Adapters.IndustryQcwx;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralbelix.Models.IndustryQcwx.CxKcqkBeanQcwx;
import com.ralbelix.R;

import java.util.ArrayList;

/**
 * 汽车维修(库存情况)Adapter
 */
public class AdapterKcqkQcwx extends RecyclerView.Adapter {
    private LayoutInflater inflater;
    private ArrayList<CxKcqkBeanQcwx> items;
    /**
     * Kept for both colour lookups and label strings during binding.
     */
    private Context context;

    public AdapterKcqkQcwx(Context context, ArrayList<CxKcqkBeanQcwx> items) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.items = items;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        CxKcqkBeanQcwx bean = items.get(position);
        DdxxViewHolder holder = (DdxxViewHolder) viewHolder;
        // Float.parseFloat throws NumberFormatException for non-numeric text and
        // NullPointerException for null, so each bean needs a parsable quantity. The comparison is
        // strict: 10 gives red and 10.5 gives blue.
        if (Float.parseFloat(bean.getKcqkcx_Zsl()) > 10) {
            // Both branches always set the colour, which is needed because a recycled holder would
            // otherwise keep the colour of its previous row.
            int blue = ContextCompat.getColor(context, R.color.colorLightBlue);
            holder.txt_kcztss.setTextColor(blue);
            holder.txt_zsl.setTextColor(blue);
        } else {
            int red = ContextCompat.getColor(context, R.color.colorDarkRed);
            holder.txt_kcztss.setTextColor(red);
            holder.txt_zsl.setTextColor(red);
        }
        holder.txt_spmc.setText(bean.getKcqkcx_SPName());
        // Quantity and unit are concatenated with no separator; for example, 12 and a unit string
        // show as 12 followed directly by the unit.
        holder.txt_zsl.setText(bean.getKcqkcx_Zsl() + bean.getKcqkcx_SPDW());
        // Each labelled line is a string resource followed directly by the raw bean value.
        holder.txt_dm.setText(context.getString(R.string.string_dm_qcwx) + bean.getKcqkcx_SPID());
        holder.txt_spxlmc.setText(context.getString(R.string.string_spxlmc_qcwx) + bean.getKcqkcx_LxName());
        holder.txt_sppmmc.setText(context.getString(R.string.string_sppmmc_qcwx) + bean.getKcqkcx_GGName());
        holder.txt_dj.setText(context.getString(R.string.string_dj_qcwx) + bean.getKcqkcx_Cbje());
        holder.txt_je.setText(context.getString(R.string.string_je_qcwx) + bean.getKcqkcx_CbZje());
        holder.txt_ckdj.setText(context.getString(R.string.string_ckkc_ckdj_qcwx) + bean.getKcqkcx_Xsje());
        holder.txt_ckje.setText(context.getString(R.string.string_ckje_qcwx) + bean.getKcqkcx_XsZje());
        holder.txt_hjwzmc.setText(context.getString(R.string.string_hjwz_hjwzmc_qcwx) + bean.getKcqkcx_Hjwz());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The listener current at this moment is passed into the holder, so holders created
        // earlier keep whatever listener they were given, even if a new one is set later.
        return new DdxxViewHolder(inflater.inflate(R.layout.item_kcqk_qcwx, parent, false), itemListener);
    }

    /**
     * May be null; holders check for null before calling it.
     */
    private ItemClickListener itemListener;

    /** item点击的响应 */
    public void setOnItemClickListener(ItemClickListener itemListener) {
        this.itemListener = itemListener;
    }

    /**
     * Called with the clicked row view and the row's adapter position.
     */
    public interface ItemClickListener {
        void onItemClick(View view, int layoutPosition);
    }

    /**
     * Non-static inner class holding the eleven TextViews of item_kcqk_qcwx and wiring the row's
     * click.
     */
    public class DdxxViewHolder extends RecyclerView.ViewHolder {
        //商品名称
        private TextView txt_spmc;
        //库存状态
        private TextView txt_kcztss;
        //总数量
        private TextView txt_zsl;
        //代码
        private TextView txt_dm;
        //商品系列名称
        private TextView txt_spxlmc;
        //商品规格名称
        private TextView txt_sppmmc;
        //单价
        private TextView txt_dj;
        //金额
        private TextView txt_je;
        //出库单价
        private TextView txt_ckdj;
        //出库金额
        private TextView txt_ckje;
        //货架位置名称
        private TextView txt_hjwzmc;

        public DdxxViewHolder(View itemView, final ItemClickListener listener) {
            super(itemView);
            this.txt_spmc = (TextView) itemView.findViewById(R.id.txt_spmc);
            this.txt_kcztss = (TextView) itemView.findViewById(R.id.txt_kcztss);
            this.txt_zsl = (TextView) itemView.findViewById(R.id.txt_zsl);
            this.txt_dm = (TextView) itemView.findViewById(R.id.txt_dm);
            this.txt_spxlmc = (TextView) itemView.findViewById(R.id.txt_spxlmc);
            // Three fields use ids that differ from their names: txt_sppmmc uses txt_gg and
            // txt_ckje uses txt_ckzje (below).
            this.txt_sppmmc = (TextView) itemView.findViewById(R.id.txt_gg);
            this.txt_dj = (TextView) itemView.findViewById(R.id.txt_dj);
            this.txt_je = (TextView) itemView.findViewById(R.id.txt_je);
            this.txt_ckdj = (TextView) itemView.findViewById(R.id.txt_ckdj);
            this.txt_ckje = (TextView) itemView.findViewById(R.id.txt_ckzje);
            this.txt_hjwzmc = (TextView) itemView.findViewById(R.id.txt_hjwzmc);
            // One click listener is attached per holder, not per bind, so rebinding a recycled row
            // adds no more listeners.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // The position is read when the click happens, so it follows moved rows.
                        // During a removal it can be RecyclerView.NO_POSITION (-1).
                        listener.onItemClick(v, getAdapterPosition());
                    }
                }
            });
        }
    }
}
