package com.ralbelix.Adapters;

import android.content.Context;
import android.content.res.Resources;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralbelix.Models.CxTxXsddBean;

import java.util.ArrayList;

/**
 * Adapter for order reminder rows, where status "0" and every other value each select their own
 * label and color.
 */
public class AdapterTxXsdd extends RecyclerView.Adapter {
    private LayoutInflater inflater;
    private Context context;
    private Resources resources;
    private ArrayList<CxTxXsddBean> beans;

    public AdapterTxXsdd(Context context, ArrayList<CxTxXsddBean> beans) {
        inflater = LayoutInflater.from(context);
        resources = context.getResources();
        this.context = context;
        this.beans = beans;
    }

    @Override
    public int getItemCount() {
        return beans.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CxTxXsddBean bean = beans.get(position);
        DdxxViewHolder viewHolder = (DdxxViewHolder) holder;
        // Any status other than exactly "0" is treated as the second state. A null status throws.
        viewHolder.statusText.setText(bean.getXsddtx_ZT().equals("0") ? resources.getString(2131690631) : resources.getString(2131690632));
        // This must use the same "0" test as the label above so that the color and text always
        // match.
        viewHolder.statusText.setTextColor(ContextCompat.getColor(context, bean.getXsddtx_ZT().equals("0") ? 2131099716 : 2131099736));
        viewHolder.idText.setText(resources.getString(2131690626) + bean.getXsddtx_Id());
        viewHolder.dateText.setText(resources.getString(2131690624) + bean.getXsddtx_DateTime());
        viewHolder.customerNameText.setText(resources.getString(2131690628) + bean.getXsddtx_KhName());
        viewHolder.warehouseText.setText(resources.getString(2131690623) + bean.getXsddtx_Ckmc());
        // The handler name is shown bare, with no prefix.
        viewHolder.handlerText.setText(bean.getXsddtx_JbrName());
        viewHolder.quantityText.setText(resources.getString(2131690630) + bean.getXsddtx_Zsl());
        viewHolder.totalText.setText(resources.getString(2131690625) + bean.getXsddtx_Zje());
        viewHolder.paidText.setText(resources.getString(2131690633) + bean.getXsddtx_Yfje());
        // The prefix is still set when the remark is empty, but the row is hidden so no bare label
        // appears.
        viewHolder.remarkText.setText(resources.getString(2131690622) + bean.getXsddtx_Bz());
        // Visibility is set in both branches so that recycled holders do not keep their earlier
        // state.
        viewHolder.remarkText.setVisibility(TextUtils.isEmpty(bean.getXsddtx_Bz()) ? View.GONE : View.VISIBLE);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DdxxViewHolder(inflater.inflate(2131493158, parent, false));
    }


    /**
     * Static holder that only caches view lookups, so it holds no reference to the adapter.
     */
    public static class DdxxViewHolder extends RecyclerView.ViewHolder {
        private TextView statusText;
        private TextView idText;
        private TextView dateText;
        private TextView warehouseText;
        private TextView handlerText;
        private TextView quantityText;
        private TextView totalText;
        private TextView paidText;
        private TextView remarkText;
        private TextView customerNameText;

        public DdxxViewHolder(View itemView) {
            super(itemView);
            idText = itemView.findViewById(2131296844);
            statusText = itemView.findViewById(2131297028);
            dateText = itemView.findViewById(2131296968);
            customerNameText = itemView.findViewById(2131296911);
            warehouseText = itemView.findViewById(2131296829);
            handlerText = itemView.findViewById(2131296894);
            quantityText = itemView.findViewById(2131297054);
            totalText = itemView.findViewById(2131297050);
            paidText = itemView.findViewById(2131297033);
            remarkText = itemView.findViewById(2131296819);
        }
    }
}
