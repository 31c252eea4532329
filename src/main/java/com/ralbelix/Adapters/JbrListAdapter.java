/*
 * Fills ListView rows from a list of Jbr objects, writing each one's Personnel_Name into the
 * single TextView of list_item_jbr. A JbrViewHolder stored as the view tag avoids repeated
 * findViewById calls. The inflater is made on the first getView from the parent's context.
 */
package com.ralbelix.Adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralbelix.R;
import com.ralbelix.Models.Jbr;

import java.util.ArrayList;

public class JbrListAdapter extends BaseAdapter {
	private ArrayList<Jbr> mJbrs;
	private LayoutInflater inflater;

	public JbrListAdapter(ArrayList<Jbr> mJbrs) {
		// The list is held by reference, so call notifyDataSetChanged after editing it.
		this.mJbrs = mJbrs;
	}

	@Override
	public int getCount() {
		return mJbrs.size();
	}

	@Override
	public Object getItem(int position) {
		return mJbrs.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (inflater == null) {
			inflater = LayoutInflater.from(parent.getContext());
		}
		JbrViewHolder holder;
		if (convertView == null) {
			holder = new JbrViewHolder();
			convertView = inflater.inflate(R.layout.list_item_jbr, parent, false);
			holder.nameText = (TextView) convertView.findViewById(R.id.list_item_jbr_tv_name);
			convertView.setTag(holder);
		} else {
			// A reused row already holds its JbrViewHolder, so only newly inflated rows search for
			// the TextView.
			holder = (JbrViewHolder) convertView.getTag();
		}
		Jbr jbr = mJbrs.get(position);
		holder.nameText.setText(jbr.getPersonnel_Name());
		return convertView;
	}

	private class JbrViewHolder {
		private TextView nameText;
	}
}
