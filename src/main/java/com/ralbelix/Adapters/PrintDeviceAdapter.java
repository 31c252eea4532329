/*
 * Lists USB printer connections. Each row shows the device's product and vendor ids plus its
 * device info, along with a choose button and a test button. setPrinters swaps the whole list and
 * refreshes the view; the list may be null, which shows no rows. Both buttons share one click
 * listener, built on each bind, that dispatches on the button id to whichever of the two optional
 * callbacks is registered.
 */
package com.ralbelix.Adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.ralbelix.R;
import com.ralbelix.util.printer.PrinterConnection;

import java.util.ArrayList;
import java.util.List;

public class PrintDeviceAdapter extends BaseAdapter {

	/**
	 * Both listeners are optional. While one is null, clicks on its button do nothing.
	 */
	private OnChoosePrintViewClickListener choosePrintListener;
	private OnTestPrintViewClickListener testPrintListener;

	/**
	 * The list starts empty so that getCount works before setPrinters is called.
	 */
	private List<PrinterConnection> printers = new ArrayList<>();

	public void setOnChoosePrintViewClickListener(OnChoosePrintViewClickListener onChoosePrintViewClickListener) {
		this.choosePrintListener = onChoosePrintViewClickListener;
	}

	public void setOnTestPrintViewClickListener(OnTestPrintViewClickListener onTestPrintViewClickListener) {
		this.testPrintListener = onTestPrintViewClickListener;
	}

	/**
	 * Replaces the list by reference and asks the ListView to redraw. Passing null yields zero
	 * rows, because getCount checks for it.
	 */
	public void setPrinters(List<PrinterConnection> printers) {
		this.printers = printers;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return printers == null ? 0 : printers.size();
	}

	@Override
	public PrinterConnection getItem(int position) {
		return printers.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// No holder is kept, so each bind looks up the four views again.
		if (convertView == null) {
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_print_device, parent, false);
		}
		// This is final so that the click listener below can capture it.
		final PrinterConnection printer = getItem(position);

		TextView idText = (TextView) convertView.findViewById(R.id.device_tv_id);
		TextView infoText = (TextView) convertView.findViewById(R.id.device_tv_info);
		Button testPrintButton = (Button) convertView.findViewById(R.id.save_and_connect_button);
		Button choosePrintButton = (Button) convertView.findViewById(R.id.choose_print_button);

		// getUsbDevice must be non-null here. For example, product id 1234 and vendor id 5678 show
		// as "PID:1234 VID:5678".
		idText.setText("PID:" + printer.getUsbDevice().getProductId() + " VID:" + printer.getUsbDevice().getVendorId());
		infoText.setText(printer.getDeviceInfo());

		// A new listener is built on each bind so that a recycled row reports the printer it now
		// shows, not the one it was first created for.
		View.OnClickListener itemClickListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				switch (v.getId()) {
				case R.id.choose_print_button:
					if (choosePrintListener != null) {
						choosePrintListener.onChoosePrint(v, printer);
					}
					break;
				// The test button's id is save_and_connect_button, so this branch calls the test
				// callback.
				case R.id.save_and_connect_button:
					if (testPrintListener != null) {
						testPrintListener.onTestPrint(v, printer);
					}
					break;

				default:
					break;
				}
			}
		};
		testPrintButton.setOnClickListener(itemClickListener);
		choosePrintButton.setOnClickListener(itemClickListener);

		return convertView;
	}

	public interface OnChoosePrintViewClickListener {
		public void onChoosePrint(View view, PrinterConnection printer);
	}

	public interface OnTestPrintViewClickListener {
		public void onTestPrint(View view, PrinterConnection printer);
	}
}
