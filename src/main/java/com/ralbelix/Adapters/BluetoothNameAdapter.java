/*
 * Lists BluetoothDevice names in ListView rows, with one TextView per row, reusing recycled rows
 * through a holder kept in the view tag. The constructor copies the given devices into the
 * adapter's own list. Later changes to the caller's list are therefore not reflected, and no
 * method here adds or removes entries.
 */
package com.ralbelix.Adapters;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralbelix.R;

import java.util.ArrayList;

public class BluetoothNameAdapter extends BaseAdapter {

	/**
	 * This list is owned by the adapter. It starts empty so that the constructor's addAll has a
	 * target.
	 */
	private ArrayList<BluetoothDevice> devices = new ArrayList<BluetoothDevice>();
	private LayoutInflater inflater;
	private Context context;

	public BluetoothNameAdapter(ArrayList<BluetoothDevice> devices) {
		// addAll copies the element references, not the list itself. A null argument throws
		// NullPointerException.
		this.devices.addAll(devices);
	}

	@Override
	public int getCount() {
		return devices.size();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The context and inflater are cached from the first parent seen and reused for all later
		// rows.
		if (context == null) {
			context = parent.getContext();
		}
		if (inflater == null) {
			inflater = LayoutInflater.from(context);
		}
		BluetoothNameViewHolder holder;
		if (convertView == null) {
			holder = new BluetoothNameViewHolder();
			convertView = inflater.inflate(R.layout.list_item_bluetooth_device_name, parent, false);
			holder.nameText = (TextView) convertView.findViewById(R.id.list_item_tv_name);
			convertView.setTag(holder);
		} else {
			holder = (BluetoothNameViewHolder) convertView.getTag();
		}
		BluetoothDevice device = devices.get(position);
		holder.nameText.setText(device.getName());
		return convertView;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public BluetoothDevice getItem(int position) {
		return devices.get(position);
	}

	public class BluetoothNameViewHolder {
		TextView nameText;
	}
}
