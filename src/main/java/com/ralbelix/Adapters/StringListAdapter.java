/*
 * Shows each string of a list as one line in the simple-text row layout, reusing recycled rows
 * through a holder kept in the view tag. The inflater is created on the first getView from the
 * parent's context. The list is held by reference, so edits to it need notifyDataSetChanged.
 */
package com.ralbelix.Adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralbelix.R;

import java.util.ArrayList;

public class StringListAdapter extends BaseAdapter {
	private ArrayList<String> mStrings;
	private LayoutInflater inflater;

	public StringListAdapter(ArrayList<String> mStrings) {
		this.mStrings = mStrings;
	}

	@Override
	public int getCount() {
		return mStrings.size();
	}

	@Override
	public Object getItem(int position) {
		return mStrings.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id. Duplicate strings still get distinct ids.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (inflater == null) {
			inflater = LayoutInflater.from(parent.getContext());
		}
		StringViewHolder holder;
		if (convertView == null) {
			holder = new StringViewHolder();
			convertView = inflater.inflate(R.layout.list_item_simple_text, parent, false);
			holder.textView = (TextView) convertView.findViewById(R.id.simple_text_tv_string);
			convertView.setTag(holder);
		} else {
			holder = (StringViewHolder) convertView.getTag();
		}
		String text = mStrings.get(position);
		// A null entry shows as an empty line, since setText(null) clears the text.
		holder.textView.setText(text);
		return convertView;
	}

	private class StringViewHolder {
		private TextView textView;
	}
}
