/*
 * Lists CxHyxfmxBean records, each with a header and a variable number of goods lines built inside
 * the row. The line count from getItemViewType reaches DdxxViewHolder through onCreateViewHolder.
 * The holder inflates that many listitem_hyxfspmx sub-rows into the container, and
 * onBindViewHolder fills sub-row i from index i of each of the bean's parallel lists. RecyclerView
 * only reuses a holder for records of the same view type, so a holder never has to add or remove
 * sub-rows.
 */
package com.ralbelix.Adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralbelix.Models.CxHyxfmxBean;
import com.ralbelix.R;

import java.util.ArrayList;
import java.util.List;

public class AdapterHyxfmx extends RecyclerView.Adapter {
    private LayoutInflater inflater;
    private Context context;
    private ArrayList<CxHyxfmxBean> hyxfmxList;

    public AdapterHyxfmx(Context context, ArrayList<CxHyxfmxBean> hyxfmxList) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.hyxfmxList = hyxfmxList;
    }

    @Override
    public int getItemCount() {
        return hyxfmxList.size();
    }

    // The view type is the number of goods lines, so each holder is built with matching rows.
    @Override
    public int getItemViewType(int position) {
        List<String> spNames = hyxfmxList.get(position).getHyxfmx_SpidList();
        // A bean with no list gets type 0. Its holder is built with no goods rows, and binding
        // loops zero times.
        if (spNames == null) {
            return 0;
        }
        return spNames.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CxHyxfmxBean bean = hyxfmxList.get(position);
        DdxxViewHolder viewHolder = (DdxxViewHolder) holder;

        viewHolder.idView.setText(context.getString(R.string.document_number) + bean.getHyxfmx_ID());
        viewHolder.hyNameView.setText(context.getString(R.string.member) + bean.getHyxfmx_Hyname());
        viewHolder.hyIdView.setText(context.getString(R.string.member_id) + bean.getHyxfmx_Hyid());
        viewHolder.dateTimeView.setText(context.getString(R.string.hyxf_date) + bean.getHyxfmx_DateTime());

        // The six lists are parallel: index i in each belongs to the same goods line. Each must
        // hold at least as many entries as the holder has rows, or get(i) throws.
        List<String> spName = bean.getHyxfmx_SpnameList();
        List<String> spPrice = bean.getHyxfmx_SpdjList();
        List<String> spZk = bean.getHyxfmx_SpzklList();
        List<String> spQty = bean.getHyxfmx_SpslList();
        List<String> spAmount = bean.getHyxfmx_SpzjeList();
        List<String> spSubtotal = bean.getHyxfmx_SpsjList();

        // Loops over the holder's rows, whose count came from the view type. For example, a record
        // with 3 goods gets type 3 and a holder with 3 sub-rows, and reads indices 0 to 2 of every
        // list.
        for (int i = 0;i < viewHolder.spNameViews.length;i++){
            viewHolder.spNameViews[i].setText(spName.get(i));
            viewHolder.spPriceViews[i].setText(spPrice.get(i));
            viewHolder.spDiscountViews[i].setText(spZk.get(i));
            viewHolder.spQtyViews[i].setText(spQty.get(i));
            viewHolder.spAmountViews[i].setText(spAmount.get(i));
            viewHolder.spSubtotalViews[i].setText(spSubtotal.get(i));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DdxxViewHolder(inflater.inflate(R.layout.listitem_hyxf, parent, false), viewType);
    }

    /**
     * Non-static, so the constructor can use the adapter's inflater for the sub-rows.
     */
    public class DdxxViewHolder extends RecyclerView.ViewHolder {
        private TextView idView;
        private TextView hyIdView;
        private TextView hyNameView;
        private TextView dateTimeView;
        private LinearLayout itemsContainer;

        private TextView[] spNameViews;
        private TextView[] spPriceViews;
        private TextView[] spDiscountViews;
        private TextView[] spQtyViews;
        private TextView[] spAmountViews;
        private TextView[] spSubtotalViews;

        public DdxxViewHolder(View itemView, int spNum) {
            super(itemView);

            idView = itemView.findViewById(R.id.lv_ddxx_djbh);
            hyIdView = itemView.findViewById(R.id.lv_ddxx_hyid);
            hyNameView = itemView.findViewById(R.id.lv_ddxx_hymc);
            dateTimeView = itemView.findViewById(R.id.lv_ddxx_date);

            itemsContainer = itemView.findViewById(R.id.lv_ddxx_itemcontainer);

            // Six parallel arrays with one entry per goods sub-row, so index i in each refers to
            // the same inflated view.
            spNameViews = new TextView[spNum];
            spPriceViews = new TextView[spNum];
            spDiscountViews = new TextView[spNum];
            spQtyViews = new TextView[spNum];
            spAmountViews = new TextView[spNum];
            spSubtotalViews = new TextView[spNum];
            for (int i = 0;i < spNum;i++) {
                // Each sub-row is inflated without a parent and then added to the container. The
                // sub-rows are created once per holder and reused across binds.
                View view = inflater.inflate(R.layout.listitem_hyxfspmx, null);
                spNameViews[i] = view.findViewById(R.id.lv_spname);
                spPriceViews[i] = view.findViewById(R.id.lv_ddxx_spdj);
                spDiscountViews[i] = view.findViewById(R.id.lv_ddxx_spzk);
                spQtyViews[i] = view.findViewById(R.id.lv_ddxx_spsl);
                spAmountViews[i] = view.findViewById(R.id.lv_ddxx_spamount);
                spSubtotalViews[i] = view.findViewById(R.id.lv_ddxx_spsubtotal);

                itemsContainer.addView(view);
            }
        }
    }
}
