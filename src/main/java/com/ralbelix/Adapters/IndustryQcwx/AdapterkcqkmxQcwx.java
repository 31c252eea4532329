/*
 * Shows each bean of a caller-supplied list as one row inflated from item_mytb_kcqkmx_qcwx, and
 * colors the djlxsm text by the numeric Djlx code. The adapter keeps the constructor's Context for
 * the whole of its life. It uses that Context for the color lookup through ContextCompat and for
 * every label string. Each bind parses the code, picks a color, and then writes labelled values.
 * The date passes through MinuteDateUtil.normalizeMinute before display. The list is kept by
 * reference and read directly by getItemCount and onBindViewHolder.
 */
package com.ralbelix.Adapters.IndustryQcwx;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralbelix.Models.IndustryQcwx.CxKcqkmxBeanQcwx;
import com.ralbelix.R;
import com.ralbelix.util.MinuteDateUtil;

import java.util.ArrayList;

/**
 * 库存详细明细列表适配器
 */
public class AdapterkcqkmxQcwx extends RecyclerView.Adapter {
    private LayoutInflater inflater;
    /**
     * Needed at bind time for ContextCompat.getColor and getString, because the holder does not
     * carry these lookups.
     */
    private Context context;
    /**
     * Not copied or null-checked. A null list fails in getItemCount.
     */
    private ArrayList<CxKcqkmxBeanQcwx> items;

    public AdapterkcqkmxQcwx(Context context, ArrayList<CxKcqkmxBeanQcwx> items) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        context.getResources();
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // position lies within 0 to getItemCount minus one, as supplied by RecyclerView.
        CxKcqkmxBeanQcwx kcqkmxBean = items.get(position);
        DdxxViewHolder ddxxViewHolder = (DdxxViewHolder) holder;
		//单据类型含义对应的颜色
        switch (Integer.parseInt(kcqkmxBean.getKcqkmx_Djlx())) {
            // The codes 0, 1, 2, 4, 7, 8, 11, 12, 13 and 14 share colorPrimary. For example, "12"
            // goes here.
            case 0:
            case 1:
            case 2:
            case 4:
            case 7:
            case 8:
            case 11:
            case 12:
            case 13:
            case 14:
                // The color is set on every bind because a recycled row may still carry the other
                // color from an earlier bean.
                ddxxViewHolder.djlxsmView.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
                break;
            // Every other integer falls through here and gets blue_sms, including 3, 5, 6, 9, 10
            // and any negative value. For example, "3" ends up blue.
            default:
                ddxxViewHolder.djlxsmView.setTextColor(ContextCompat.getColor(context, R.color.blue_sms));
                break;
        }
		
        // Each field is shown as a label string from resources followed by the bean value.
        ddxxViewHolder.idView.setText(context.getString(R.string.label_bill) + kcqkmxBean.getKcqkmx_ID());
        ddxxViewHolder.djlxsmView.setText(kcqkmxBean.getKcqkmx_Djlxsm());
        // Only the date is changed before display. Its raw value goes through
        // MinuteDateUtil.normalizeMinute before the label is added.
        ddxxViewHolder.dateTimeView.setText(context.getString(R.string.label_date) + MinuteDateUtil.normalizeMinute(kcqkmxBean.getKcqkmx_DateTime()));
        ddxxViewHolder.ckNameView.setText(context.getString(R.string.label_wharehouse_colon) + kcqkmxBean.getKcqkmx_CkName());
        ddxxViewHolder.rkslView.setText(context.getString(R.string.label_rksl) + kcqkmxBean.getKcqkmx_Rksl());
        ddxxViewHolder.ckslView.setText(context.getString(R.string.label_ckslcolon) + kcqkmxBean.getKcqkmx_Cksl());
        ddxxViewHolder.spdjView.setText(context.getString(R.string.label_spdj_colon) + kcqkmxBean.getKcqkmx_Spdj());
        ddxxViewHolder.spzjeView.setText(context.getString(R.string.label_spzje_colon) + kcqkmxBean.getKcqkmx_Spzje());
        ddxxViewHolder.kcslView.setText(context.getString(R.string.label_kcsl) + kcqkmxBean.getKcqkmx_Kcsl());
        ddxxViewHolder.jsrView.setText(context.getString(R.string.label_jsrcolon) + kcqkmxBean.getKcqkmx_Jsr());
        ddxxViewHolder.czyView.setText(context.getString(R.string.label_czycolon) + kcqkmxBean.getKcqkmx_Czy());
        ddxxViewHolder.bzView.setText(context.getString(R.string.label_bzcolon) + kcqkmxBean.getKcqkmx_Bz());
        ddxxViewHolder.spdzlView.setText(context.getString(R.string.label_spdzl_colon) + kcqkmxBean.getKcqkmx_Spdzl());
        // The dwName value is shown in the view found by tv_khname_item_sy_kcqkmx, under the
        // label_from_to_colon label.
        ddxxViewHolder.dwNameView.setText(context.getString(R.string.label_from_to_colon) + kcqkmxBean.getKcqkmx_DwName());
        // Only the bz line is hidden when empty. All other lines stay visible and show just their
        // label when the value is empty. Visibility is reset on each bind for recycled rows.
        ddxxViewHolder.bzView.setVisibility(TextUtils.isEmpty(kcqkmxBean.getKcqkmx_Bz()) ? View.GONE : View.VISIBLE);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored because every row uses the same layout.
        return new DdxxViewHolder(inflater.inflate(R.layout.item_mytb_kcqkmx_qcwx, parent, false));
    }

    /**
     * 库存明细条目对象
     */
    public static class DdxxViewHolder extends RecyclerView.ViewHolder {
        /**
         * 日期
         */
        private TextView dateTimeView;
        private TextView jsrView;
        private TextView djlxsmView;
        private TextView ckNameView;
        private TextView dwNameView;
        private TextView rkslView;
        private TextView ckslView;
        private TextView spdjView;
        private TextView spzjeView;
        private TextView kcslView;
        private TextView idView;
        private TextView czyView;
        private TextView bzView;
        private TextView spdzlView;

        /**
         * Every ID must exist in item_mytb_kcqkmx_qcwx, otherwise the field stays null and binding
         * throws a NullPointerException.
         */
        public DdxxViewHolder(View itemView) {
            super(itemView);
            idView = (TextView) itemView.findViewById(R.id.tv_id_item_sy_kcqkmx);
            djlxsmView = (TextView) itemView.findViewById(R.id.tv_sm_item_sy_kcqkmx);
            dateTimeView = (TextView) itemView.findViewById(R.id.tv_table_item_sy_kcqkmx);
            ckNameView = (TextView) itemView.findViewById(R.id.tv_storename_item_sy_kcqkmx);
            rkslView = (TextView) itemView.findViewById(R.id.tv_rksl_item_sy_kcqkmx);
            ckslView = (TextView) itemView.findViewById(R.id.tv_cksl_item_sy_kcqkmx);
            spdjView = (TextView) itemView.findViewById(R.id.tv_spdj_item_sy_kcqkmx);
            spzjeView = (TextView) itemView.findViewById(R.id.tv_spzje_item_sy_kcqkmx);
            kcslView = (TextView) itemView.findViewById(R.id.tv_kcsl_item_sy_kcqkmx);
            jsrView = (TextView) itemView.findViewById(R.id.tv_jsr_item_sy_kcqkmx);
            czyView = (TextView) itemView.findViewById(R.id.tv_czy_item_sy_kcqkmx);
            bzView = (TextView) itemView.findViewById(R.id.tv_bz_item_sy_kcqkmx);
            // dwNameView is looked up by the khname ID, so changing that layout ID moves where the
            // dwName value appears.
            dwNameView = (TextView) itemView.findViewById(R.id.tv_khname_item_sy_kcqkmx);
            spdzlView = (TextView) itemView.findViewById(R.id.tv_spdzl_item_sy_kcqkmx);
        }
    }


}
