/*
 * Binds a list of CxHyxfmxBeanFz records to RecyclerView rows, each row showing four labelled
 * header fields and one nested product sub-row per product. getItemViewType turns the size of each
 * record's product-ID list into the view type. onCreateViewHolder passes that number to
 * DdxxViewHolder, which inflates that many sub-rows into its container once and keeps their
 * TextViews in parallel arrays. onBindViewHolder then only fills in text. RecyclerView reuses a
 * holder only for a position with the same view type, so the array length always matches that
 * record's product count.
 */
package com.ralbelix.Adapters.IndustryFz;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.RecyclerView.ViewHolder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralbelix.R;
import com.ralbelix.Models.IndustryFz.CxHyxfmxBeanFz;

import java.util.ArrayList;
import java.util.List;

public class AdapterHyxfmxFz extends RecyclerView.Adapter {
    private LayoutInflater inflater;
    private ArrayList<CxHyxfmxBeanFz> items;
    private Context mContext;

    /**
     * The context is used both to inflate rows and to read the label strings in onBindViewHolder.
     */
    public AdapterHyxfmxFz(Context context, ArrayList<CxHyxfmxBeanFz> items) {
        this.inflater = LayoutInflater.from(context);
        this.mContext = context;
        this.items = items;
    }

    public int getItemCount() {
        return this.items.size();
    }

    // The view type is the number of products, so each holder gets that many product rows
    public int getItemViewType(int position) {
        List<String> tempSpidList = this.items.get(position).getHyxfmx_SpidList();
        // A null product-ID list gives type 0, so the holder has no product sub-rows, the bind
        // loop runs zero times and the other lists are never read.
        return tempSpidList == null ? 0 : tempSpidList.size();
    }

    public void onBindViewHolder(ViewHolder holder, int position) {
        CxHyxfmxBeanFz temp = this.items.get(position);
        DdxxViewHolder hyxfmxHolder = (DdxxViewHolder) holder;
        // Each header text is the label resource followed directly by the value, with no separator
        // added here.
        hyxfmxHolder.idText.setText(this.mContext.getString(R.string.hyxfmx_fz_label_bill_no) + temp.getHyxfmx_ID());
        hyxfmxHolder.hyNameText.setText(this.mContext.getString(R.string.hyxfmx_fz_label_member) + temp.getHyxfmx_Hyname());
        hyxfmxHolder.hyIdText.setText(this.mContext.getString(R.string.hyxfmx_fz_label_card_no) + temp.getHyxfmx_Hyid());
        hyxfmxHolder.dateTimeText.setText(this.mContext.getString(R.string.hyxfmx_fz_label_date) + temp.getHyxfmx_DateTime());
        List<String> tempSpname = temp.getHyxfmx_SpnameList();
        List<String> tempSpdj = temp.getHyxfmx_SpdjList();
        List<String> tempSpzkl = temp.getHyxfmx_SpzklList();
        List<String> tempSpsl = temp.getHyxfmx_SpslList();
        List<String> tempSpzje = temp.getHyxfmx_SpzjeList();
        List<String> tempSpsj = temp.getHyxfmx_SpsjList();
        List<String> tempSpkh = temp.getHyxfmx_SpkhList();
        List<String> tempSpcolor = temp.getHyxfmx_SpcolorList();
        // The bound is the holder's array length, which equals the product-ID list size for this
        // record. Each of the eight lists read here must hold at least that many entries, or
        // get(i) throws IndexOutOfBoundsException; for example, three IDs with only two colors
        // fails at i = 2.
        for (int i = 0; i < hyxfmxHolder.nameTexts.length; i++) {
            hyxfmxHolder.nameTexts[i].setText(tempSpname.get(i));
            hyxfmxHolder.priceTexts[i].setText(tempSpdj.get(i));
            hyxfmxHolder.discountTexts[i].setText(tempSpzkl.get(i));
            hyxfmxHolder.countTexts[i].setText(tempSpsl.get(i));
            hyxfmxHolder.totalTexts[i].setText(tempSpzje.get(i));
            hyxfmxHolder.salePriceTexts[i].setText(tempSpsj.get(i));
            hyxfmxHolder.styleNoTexts[i].setText(tempSpkh.get(i));
            hyxfmxHolder.colorTexts[i].setText(tempSpcolor.get(i));
        }
    }

    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType carries the product count from getItemViewType, so it sets how many sub-rows
        // the new holder builds.
        return new DdxxViewHolder(this.inflater.inflate(R.layout.listitem_hyxf_fz, parent, false), viewType);
    }

    public class DdxxViewHolder extends ViewHolder {
        private TextView[] colorTexts;
        private TextView[] countTexts;
        private TextView[] styleNoTexts;
        private TextView dateTimeText;
        private TextView[] discountTexts;
        private TextView hyIdText;
        private TextView hyNameText;
        private TextView idText;
        private LinearLayout itemContainer;
        private TextView[] nameTexts;
        private TextView[] priceTexts;
        private TextView[] salePriceTexts;
        private TextView[] totalTexts;

        /**
         * TextViewCount is the number of product sub-rows to build; 0 leaves the container without
         * sub-rows and every array empty.
         */
        public DdxxViewHolder(View itemView, int TextViewCount) {
            super(itemView);
            this.idText = (TextView) itemView.findViewById(R.id.rvHyxfmxItem_idText);
            this.hyIdText = (TextView) itemView.findViewById(R.id.rvHyxfmxItem_hyIdText);
            this.hyNameText = (TextView) itemView.findViewById(R.id.rvHyxfmxItem_hyNameText);
            this.dateTimeText = (TextView) itemView.findViewById(R.id.rvHyxfmxItem_dateTimeText);
            this.itemContainer = (LinearLayout) itemView.findViewById(R.id.rvHyxfmxItem_container);
            this.nameTexts = new TextView[TextViewCount];
            this.priceTexts = new TextView[TextViewCount];
            this.discountTexts = new TextView[TextViewCount];
            this.countTexts = new TextView[TextViewCount];
            this.totalTexts = new TextView[TextViewCount];
            this.salePriceTexts = new TextView[TextViewCount];
            this.styleNoTexts = new TextView[TextViewCount];
            this.colorTexts = new TextView[TextViewCount];
            // Each pass inflates one sub-row, stores its eight TextViews at index i, then appends
            // it to itemContainer, so sub-row i on screen lines up with index i in every array.
            for (int i = 0; i < TextViewCount; i++) {
                // No parent is passed, so the inflater does not apply the sub-row root's layout
                // attributes; addView below attaches it with the container's defaults.
                View item = AdapterHyxfmxFz.this.inflater.inflate(R.layout.listitem_hyxfspmx_fz, null);
                this.nameTexts[i] = (TextView) item.findViewById(R.id.rvHyxfmxItemProduct_nameText);
                this.priceTexts[i] = (TextView) item.findViewById(R.id.rvHyxfmxItemProduct_price);
                this.discountTexts[i] = (TextView) item.findViewById(R.id.rvHyxfmxItemProduct_discount);
                this.countTexts[i] = (TextView) item.findViewById(R.id.rvHyxfmxItemProduct_count);
                this.totalTexts[i] = (TextView) item.findViewById(R.id.rvHyxfmxItemProduct_total);
                this.salePriceTexts[i] = (TextView) item.findViewById(R.id.rvHyxfmxItemProduct_salePrice);
                this.styleNoTexts[i] = (TextView) item.findViewById(R.id.rvHyxfmxItemProduct_customer);
                this.colorTexts[i] = (TextView) item.findViewById(R.id.rvHyxfmxItemProduct_spcolor);
                this.itemContainer.addView(item);
            }
        }
    }
}
