/*
 * Lists product ranking entries, one card per bean, with the first three rows styled as medal
 * places. onCreateViewHolder inflates a card, and its holder looks up the child views once.
 * onBindViewHolder then rewrites the rank text, size and color for the position, so a recycled
 * card does not keep the look of its earlier row. Each figure is shown as a localized label string
 * followed by the bean value and, for money fields, a unit string.
 */
package com.ralbelix.Adapters;

import com.ralbelix.R;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralbelix.Models.CxSpxsphBean;

import java.util.ArrayList;

public class AdapterSpxsph extends RecyclerView.Adapter {
    private ArrayList<CxSpxsphBean> beans;
    private Context context;
    private LayoutInflater inflater;

    /**
     * The inflater and context both come from the given context up front; the context is used
     * again in every bind for colors and label strings.
     */
    public AdapterSpxsph(Context context, ArrayList<CxSpxsphBean> beans){
        inflater = LayoutInflater.from(context);
        this.context=context;
        this.beans=beans;
    }

    @Override
    public int getItemCount() {
        return beans.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CxSpxsphBean bean=beans.get(position);
        SpxsphViewHolder viewHolder = (SpxsphViewHolder) holder;
        // Rank is one-based, so position 0 is rank 1. Example: position 4 gives no = 5, which
        // falls to the default branch and shows the plain text "5".
        int no = position + 1;
        switch (no){
            // The top three ranks show "No" plus the number, a shrinking text size (20, 18, 16
            // sp), their own color and their own rank image, and they force the image visible.
            case 1:
                viewHolder.indexText.setText("No"+no);
                viewHolder.indexText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                viewHolder.indexText.setTextColor(ContextCompat.getColor(context,R.color.accent_color));
                viewHolder.rankImage.setVisibility(View.VISIBLE);
                viewHolder.rankImage.setImageResource(R.mipmap.spxsph_rank_no1);
                break;
            case 2:
                viewHolder.indexText.setText("No"+no);
                viewHolder.indexText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                viewHolder.indexText.setTextColor(ContextCompat.getColor(context,R.color.spxsph_rank_no2_text));
                viewHolder.rankImage.setVisibility(View.VISIBLE);
                viewHolder.rankImage.setImageResource(R.mipmap.spxsph_rank_no2);
                break;
            case 3:
                viewHolder.indexText.setText("No"+no);
                viewHolder.indexText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                viewHolder.indexText.setTextColor(ContextCompat.getColor(context,R.color.status_pending_text));
                viewHolder.rankImage.setVisibility(View.VISIBLE);
                viewHolder.rankImage.setImageResource(R.mipmap.spxsph_rank_no3);
                break;
            // Ranks past three get the plain number at 16 sp, and the rank image's drawable is
            // cleared so a recycled top-three card does not keep its medal.
            default:
                viewHolder.indexText.setText(String.valueOf(no));
                viewHolder.indexText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                viewHolder.indexText.setTextColor(ContextCompat.getColor(context,R.color.spxsph_rank_other_text));
                viewHolder.rankImage.setImageDrawable(null);
                break;
        }
        // Every text below is set on every bind, so no value from a recycled card survives.
        viewHolder.nameText.setText(bean.getSpxsph_Spname());
        viewHolder.idText.setText(context.getString(R.string.spxsph_label_product_id)+bean.getSpxsph_Spid());
        viewHolder.typeText.setText(context.getString(R.string.spxsph_label_category)+bean.getSpxsph_Splx());
        // Money values get the unit string after the number; for example, a cost of 30 shows as
        // the cost label, then 30, then the unit.
        viewHolder.salesPriceText.setText(context.getString(R.string.spxsph_label_cost)+bean.getSpxsph_Xscb()+context.getString(R.string.spxsph_money_unit));
        viewHolder.profitText.setText(context.getString(R.string.spxsph_label_profit)+bean.getSpxsph_Lr()+context.getString(R.string.spxsph_money_unit));
        // The quantity is followed by the bean's own unit text instead of the money unit.
        viewHolder.quantityText.setText(context.getString(R.string.spxsph_label_quantity)+bean.getSpxsph_Xssl()+bean.getSpxsph_Spdw());
        // The rate gets a literal percent sign appended to the bean value.
        viewHolder.rateText.setText(context.getString(R.string.spxsph_label_profit_rate)+bean.getSpxsph_Ll()+"%");
        viewHolder.amountText.setText(context.getString(R.string.spxsph_label_amount)+bean.getSpxsph_Xsje()+context.getString(R.string.spxsph_money_unit));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SpxsphViewHolder(inflater.inflate(R.layout.list_item_spxsph, parent, false));
    }

    private class SpxsphViewHolder extends RecyclerView.ViewHolder {
        private TextView indexText;
        private TextView nameText;
        private TextView idText;
        private TextView typeText;
        private TextView salesPriceText;
        private TextView profitText;
        private TextView quantityText;
        private TextView rateText;
        private TextView amountText;
        private ImageView rankImage;

        /**
         * Each view is found once here so that binds don't search the view tree again.
         */
        public SpxsphViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.tv_goods_name);
            idText = itemView.findViewById(R.id.tv_goods_id);
            indexText = itemView.findViewById(R.id.spxsph_rank_text);
            typeText = itemView.findViewById(R.id.spxsph_type_text);
            salesPriceText = itemView.findViewById(R.id.spxsph_cost_text);
            profitText = itemView.findViewById(R.id.spxsph_profit_text);
            quantityText = itemView.findViewById(R.id.row_total_quantity_text);
            rateText = itemView.findViewById(R.id.spxsph_profit_rate_text);
            amountText = itemView.findViewById(R.id.row_total_amount_text);
            rankImage = itemView.findViewById(R.id.spxsph_rank_image);
        }
    }
}
