/*
 * Shows each BluetoothDevice in a ListView row with its name and hardware address. Recycled rows
 * are reused through a DeviceViewHolder stored as the row tag. The context and inflater are taken
 * lazily from the first parent passed to getView. The device list is held by reference, so changes
 * to it need notifyDataSetChanged before they appear.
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

public class BluetoothDeviceAdapter extends BaseAdapter{
	
	private ArrayList<BluetoothDevice> mBluetoothDevices;
	private LayoutInflater mInflater;
	private Context mContext;
	
	public BluetoothDeviceAdapter(ArrayList<BluetoothDevice> devices) {
		this.mBluetoothDevices = devices;
	}

	@Override
	public int getCount() {
		return mBluetoothDevices.size();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// This is set on the first getView call, and later calls reuse that first parent's
		// context.
		if (mContext == null) {
			mContext = parent.getContext();
		}
		if (mInflater == null) {
			mInflater = LayoutInflater.from(mContext);
		}
		DeviceViewHolder holder;
		if (convertView == null) {
			holder = new DeviceViewHolder();
			convertView = mInflater.inflate(R.layout.list_item_bluetooth_device, parent, false);
			holder.nameText = (TextView) convertView.findViewById(R.id.list_item_tv_name);
			holder.addressText = (TextView) convertView.findViewById(R.id.list_item_tv_address);
			// The tag lets the else branch recover the holder when the ListView hands this row
			// back as convertView.
			convertView.setTag(holder);
		} else {
			holder = (DeviceViewHolder) convertView.getTag();
		}
		BluetoothDevice device = mBluetoothDevices.get(position);
		// getName can return null when the device name is unknown, and setText(null) leaves the
		// name line empty.
		holder.nameText.setText(device.getName());
		holder.addressText.setText(device.getAddress());
		return convertView;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public BluetoothDevice getItem(int position) {
		return mBluetoothDevices.get(position);
	}
	
	public class DeviceViewHolder{
		TextView nameText;
		TextView addressText;
	}

}
