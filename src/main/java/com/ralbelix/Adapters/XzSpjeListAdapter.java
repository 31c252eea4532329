/*
 * Shows each XzSpjeBean's Title and Jg in a list_item_spje row. Rows are recycled through a holder
 * kept in the view tag, and the inflater is created lazily from the parent's context. The list is
 * held by reference, so the row count follows it once the adapter is notified of changes.
 */
package com.ralbelix.Adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralbelix.R;
import com.ralbelix.Models.XzSpjeBean;

import java.util.ArrayList;

public class XzSpjeListAdapter extends BaseAdapter {
	private ArrayList<XzSpjeBean> mXzSpjes;
	private LayoutInflater inflater;

	public XzSpjeListAdapter(ArrayList<XzSpjeBean> mXzSpjes) {
		this.mXzSpjes = mXzSpjes;
	}

	@Override
	public int getCount() {
		return mXzSpjes.size();
	}

	@Override
	public Object getItem(int position) {
		return mXzSpjes.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids are not stable across inserts or removals.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (inflater == null) {
			inflater = LayoutInflater.from(parent.getContext());
		}
		XzSpjeViewHolder holder;
		if (convertView == null) {
			holder = new XzSpjeViewHolder();
			convertView = inflater.inflate(R.layout.list_item_spje, parent, false);
			holder.titleText = (TextView) convertView.findViewById(R.id.spje_tv_title);
			holder.jgText = (TextView) convertView.findViewById(R.id.spje_tv_jg);
			convertView.setTag(holder);
		} else {
			holder = (XzSpjeViewHolder) convertView.getTag();
		}

		// Both texts are reset on each bind so that a reused row shows only this item.
		XzSpjeBean spje = mXzSpjes.get(position);
		holder.titleText.setText(spje.getTitle());
		holder.jgText.setText(spje.getJg());
		return convertView;
	}

	private class XzSpjeViewHolder {
		private TextView titleText;
		private TextView jgText;
	}
}
