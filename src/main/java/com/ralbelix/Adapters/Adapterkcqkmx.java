/*
 * Binds a list of CxKcqkmxBean records to RecyclerView rows inflated from list_item_kcqkmx, one
 * row per list entry. onCreateViewHolder inflates a row, and DdxxViewHolder looks up its twelve
 * TextViews once. onBindViewHolder then fills those views from the record at the given position,
 * putting a label string resource before most values. The record's Djlx value picks the colour of
 * the type text, and the remark line is hidden when there is no remark. The list given to the
 * constructor is held by reference, so the caller must notify the adapter after changing it.
 */
package com.ralbelix.Adapters;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralbelix.R;
import com.ralbelix.Models.CxKcqkmxBean;
import com.ralbelix.util.MinuteDateUtil;

import java.util.ArrayList;

public class Adapterkcqkmx extends RecyclerView.Adapter {

	private LayoutInflater mInflater;
	private ArrayList<CxKcqkmxBean> mDatas;
	private Context mContext;

	/**
	 * The inflater is built once from the given context and reused for every row. The context is
	 * kept because binding needs colours and label strings.
	 */
	public Adapterkcqkmx(Context context, ArrayList<CxKcqkmxBean> datats) {
		mInflater = LayoutInflater.from(context);
		context.getResources();
		this.mContext = context;
		this.mDatas = datats;
	}

	@Override
	public int getItemCount() {
		// The list must be non-null; its size is the row count.
		return mDatas.size();
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
		CxKcqkmxBean item = mDatas.get(position);
		// The cast holds because onCreateViewHolder only ever creates DdxxViewHolder.
		DdxxViewHolder dHolder = (DdxxViewHolder) viewHolder;

		// Djlx is stored as text. A value that is not a decimal integer makes parseInt throw
		// NumberFormatException, and the bind fails.
		int recordType = Integer.parseInt(item.getKcqkmx_Djlx());
		// 单据类型的颜色设置
		switch (recordType) {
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
			dHolder.typeText.setTextColor(ContextCompat.getColor(mContext, R.color.boutique_text));
			break;

		// Any value not listed above gets red. For example, "3" or "9" is red, while "12" matches
		// a case and gets boutique_text.
		default:
			dHolder.typeText.setTextColor(ContextCompat.getColor(mContext, R.color.color_red));
			break;
		}

		// Each label is concatenated with the raw getter value, so a null value shows as the text
		// "null".
		dHolder.idText.setText(mContext.getString(R.string.sheet_id) + item.getKcqkmx_ID());
		dHolder.typeText.setText(item.getKcqkmx_Djlxsm());
		dHolder.dateText.setText(mContext.getString(R.string.sheet_date) + MinuteDateUtil.normalizeMinute(item.getKcqkmx_DateTime()));
		dHolder.warehouseText.setText(mContext.getString(R.string.warehouse_colon) + item.getKcqkmx_CkName());
		dHolder.inQuantityText.setText(mContext.getString(R.string.quantity_in_colon) + item.getKcqkmx_Rksl());
		dHolder.outQuantityText.setText(mContext.getString(R.string.quantity_out_colon) + item.getKcqkmx_Cksl());
		dHolder.priceText.setText(mContext.getString(R.string.price_colon) + item.getKcqkmx_Spdj());
		dHolder.totalAmountText.setText(mContext.getString(R.string.total_amount_colon) + item.getKcqkmx_Spzje());
		dHolder.stockText.setText(mContext.getString(R.string.stock_colon) + item.getKcqkmx_Kcsl());
		dHolder.handlerText.setText(mContext.getString(R.string.handler_colon) + item.getKcqkmx_Jsr());
		dHolder.operatorText.setText(mContext.getString(R.string.operator_colon) + item.getKcqkmx_Czy());

		dHolder.remarkText.setText(mContext.getString(R.string.remark_colon) + item.getKcqkmx_Bz());
		// Visibility is set on every bind because rows are recycled. Without resetting it to
		// VISIBLE, a reused row that once had an empty remark would stay hidden. TextUtils.isEmpty
		// treats null and "" alike.
		dHolder.remarkText.setVisibility(TextUtils.isEmpty(item.getKcqkmx_Bz()) ? View.GONE : View.VISIBLE);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
		// attachToRoot is false because the RecyclerView adds the row itself. The parent is still
		// passed so that the layout params from the XML are applied.
		return new DdxxViewHolder(mInflater.inflate(R.layout.list_item_kcqkmx, viewGroup, false));
	}

	/**
	 * Caches the row's TextViews so that binding does not search the view tree each time.
	 */
	public static class DdxxViewHolder extends RecyclerView.ViewHolder {

		private TextView idText;
		private TextView typeText;
		private TextView dateText;// 日期
		private TextView warehouseText;// 仓库
		private TextView inQuantityText;// 入库数量
		private TextView outQuantityText;// 出库数量
		private TextView priceText;// 单价
		private TextView totalAmountText;// 总金额
		private TextView stockText;
		private TextView handlerText;// 经手人
		private TextView operatorText;// 操作员
		private TextView remarkText;

		public DdxxViewHolder(View itemView) {
			super(itemView);

			idText = (TextView) itemView.findViewById(R.id.kcqkmx_item_list_tv_id);
			typeText = (TextView) itemView.findViewById(R.id.kcqkmx_item_list_tv_type);
			dateText = (TextView) itemView.findViewById(R.id.kcqkmx_item_list_tv_rq);
			// The warehouse and handler ids are also used in list_item_ck and list_item_jbr.
			// findViewById searches only this row, so the shared names resolve to this layout's
			// views.
			warehouseText = (TextView) itemView.findViewById(R.id.list_item_ck_tv_name);
			inQuantityText = (TextView) itemView.findViewById(R.id.kcqkmx_item_list_tv_rksl);
			outQuantityText = (TextView) itemView.findViewById(R.id.kcqkmx_item_list_tv_cksl);
			priceText = (TextView) itemView.findViewById(R.id.kcqkmx_item_list_tv_dj);
			totalAmountText = (TextView) itemView.findViewById(R.id.kcqkmx_item_list_tv_zje);
			stockText = (TextView) itemView.findViewById(R.id.kcqkmx_item_list_tv_kcsl);
			handlerText = (TextView) itemView.findViewById(R.id.list_item_jbr_tv_name);
			operatorText = (TextView) itemView.findViewById(R.id.kcqkmx_item_list_tv_czy);
			remarkText = (TextView) itemView.findViewById(R.id.kcqkmx_item_list_tv_bz);
		}
	}

}
