/*
 * initViews wires the lists and loads the saved receipt texts and printer. It then checks the
 * saved type's radio button, which runs onCheckedChanged to show and fill the matching device
 * section. Picking a Bluetooth device or choosing a USB printer only records a candidate in
 * bluetoothAddress or usbPrinter and updates the label. save writes the texts and then stores the
 * printer: a Bluetooth printer only after a background connect succeeds, a USB printer through
 * UsbPrinterConfigStore, and the built-in types directly. saved() then stores the type and shows
 * it. The discovery receiver is registered in initViews and unregistered in onDestroy.
 */
package com.ralbelix.Activitys;

import android.Manifest;
import android.app.PendingIntent;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.usb.UsbManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ralbelix.Adapters.BluetoothDeviceAdapter;
import com.ralbelix.Adapters.BluetoothNameAdapter;
import com.ralbelix.Adapters.PrintDeviceAdapter;
import com.ralbelix.BaseClass.MTilteActivity;
import com.ralbelix.R;
import com.ralbelix.Utils.Printer.MyPrinter;
import com.ralbelix.Utils.Printer.PrintTemplate;
import com.ralbelix.Utils.Printer.PrinterManager;
import com.ralbelix.presenter.PrinterSettingPresenter;
import com.ralbelix.util.SpUtils;
import com.ralbelix.util.ToastHelper;
import com.ralbelix.util.bluetooth.BluetoothUtils;
import com.ralbelix.util.printer.PrinterConnection;
import com.ralbelix.util.printer.PrinterConnectionFactory;
import com.ralbelix.util.printjob.PrintJob;
import com.ralbelix.util.usb.UsbPrinterConfigStore;

import java.util.ArrayList;

/**
 * Printer settings: the printer type, the Bluetooth or USB printer, and the receipt's head, foot
 * and copy count, saved under printInfo where the printers and the main screen read them.
 */
public class PrinterSettingActivity extends MTilteActivity<Object, PrinterSettingPresenter> implements
        RadioGroup.OnCheckedChangeListener, View.OnClickListener, AdapterView.OnItemClickListener,
        PrintDeviceAdapter.OnChoosePrintViewClickListener, PrintDeviceAdapter.OnTestPrintViewClickListener {

    /** One radio button per MyPrinter, in the enum's order. */
    private static final int[] TYPE_BUTTONS = {R.id.rb_printer_bluetooth, R.id.rb_printer_usb, R.id.rb_printer_liandi, R.id.rb_printer_lakala};
    /**
     * Label resources that run parallel to TYPE_BUTTONS and are also indexed by the MyPrinter
     * ordinal.
     */
    private static final int[] TYPE_NAMES = {R.string.printer_type_bluetooth, R.string.printer_type_usb, R.string.printer_type_liandi, R.string.printer_type_lakala};

    /**
     * Stays null until a radio button is checked; saving with it null only shows the "choose
     * first" toast.
     */
    private MyPrinter printerType;
    /**
     * Starts as the saved address, so saving Bluetooth without picking a device reconnects to the
     * saved printer.
     */
    private String bluetoothAddress;
    /**
     * Set only by onChoosePrint, so after reopening the screen a USB printer has to be chosen
     * again before it can be saved.
     */
    private PrinterConnection usbPrinter;
    private TextView currentText;
    private View bluetoothSection;
    private ListView pairedList;
    private ListView usbList;
    private EditText headInput;
    private EditText footInput;
    private EditText pageNumInput;
    /**
     * Filled by the discovery receiver and cleared at each new search; foundAdapter reads this
     * same list.
     */
    private final ArrayList<BluetoothDevice> foundDevices = new ArrayList<>();
    private final BluetoothDeviceAdapter foundAdapter = new BluetoothDeviceAdapter(foundDevices);
    private final PrintDeviceAdapter usbAdapter = new PrintDeviceAdapter();

    private final BroadcastReceiver foundReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            // Discovery can report one device several times, so contains keeps each device in the
            // list only once.
            if (device != null && !foundDevices.contains(device)) {
                foundDevices.add(device);
                foundAdapter.notifyDataSetChanged();
            }
        }
    };

    @Override
    protected PrinterSettingPresenter createPresenter() {
        return new PrinterSettingPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText(R.string.printer_setting_title);
        setContentLayout(R.layout.activity_printer_setting);
    }

    @Override
    protected void initViews() {
        currentText = (TextView) findViewById(R.id.printer_current);
        bluetoothSection = findViewById(R.id.bluetooth_section);
        pairedList = (ListView) findViewById(R.id.bluetooth_paired_list);
        ListView foundList = (ListView) findViewById(R.id.bluetooth_found_list);
        usbList = (ListView) findViewById(R.id.usb_device_list);
        headInput = (EditText) findViewById(R.id.et_print_head);
        footInput = (EditText) findViewById(R.id.et_print_foot);
        pageNumInput = (EditText) findViewById(R.id.et_print_page_num);
        pairedList.setOnItemClickListener(this);
        foundList.setAdapter(foundAdapter);
        foundList.setOnItemClickListener(this);
        usbAdapter.setOnChoosePrintViewClickListener(this);
        usbAdapter.setOnTestPrintViewClickListener(this);
        usbList.setAdapter(usbAdapter);
        findViewById(R.id.btn_bluetooth_search).setOnClickListener(this);
        findViewById(R.id.btn_printer_save).setOnClickListener(this);
        registerReceiver(foundReceiver, new IntentFilter(BluetoothDevice.ACTION_FOUND));

        // All receipt settings live under the "printInfo" store with these keys; save writes the
        // same keys.
        headInput.setText((String) SpUtils.getValue(this, "printInfo", "printSpendingBillsHeadInfo", ""));
        footInput.setText((String) SpUtils.getValue(this, "printInfo", "printSpendingBillsFootInfo", ""));
        // Defaults to one copy; String.valueOf is used because the stored value comes back as an
        // Object, not a String.
        pageNumInput.setText(String.valueOf(SpUtils.getValue(this, "printInfo", "printSpendingBillsPageNum", 1)));
        bluetoothAddress = PrinterManager.loadBluetoothAddress(this);
        // The label shows what is stored, not what is picked on screen, until a save succeeds.
        showSavedPrinter();
        RadioGroup typeGroup = (RadioGroup) findViewById(R.id.printer_type_group);
        // The listener is set before check is called, so checking the saved type fires
        // onCheckedChanged and fills that type's section.
        typeGroup.setOnCheckedChangeListener(this);
        MyPrinter saved = PrinterManager.loadPrinterType(this);
        if (saved != null) {
            // The saved type's ordinal indexes TYPE_BUTTONS, so the array must stay in the enum's
            // order.
            typeGroup.check(TYPE_BUTTONS[saved.ordinal()]);
        }
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(foundReceiver);
        super.onDestroy();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Maps the checked button id to the enum at the same index; an id that matches no button
        // leaves printerType unchanged.
        for (int i = 0; i < TYPE_BUTTONS.length; i++) {
            if (TYPE_BUTTONS[i] == checkedId) {
                printerType = MyPrinter.values()[i];
            }
        }
        bluetoothSection.setVisibility(printerType == MyPrinter.BLUE_TOOTH_PRINTER ? View.VISIBLE : View.GONE);
        usbList.setVisibility(printerType == MyPrinter.USB_PRINTER ? View.VISIBLE : View.GONE);
        if (printerType == MyPrinter.BLUE_TOOTH_PRINTER) {
            withBluetooth(new PermissionCallback() {
                @Override
                public void onGranted() {
                    // The bonded set is copied into a list for the adapter; it is read only after
                    // the permissions are granted.
                    pairedList.setAdapter(new BluetoothNameAdapter(new ArrayList<>(BluetoothAdapter.getDefaultAdapter().getBondedDevices())));
                }
            });
        } else if (printerType == MyPrinter.USB_PRINTER) {
            usbAdapter.setPrinters(PrinterConnectionFactory.listPrinters(this));
        }
    }

    /** Runs the work once Bluetooth is there and its permissions are granted. */
    private void withBluetooth(PermissionCallback work) {
        // Without a Bluetooth adapter the work is dropped quietly, with no message.
        if (BluetoothAdapter.getDefaultAdapter() == null) {
            return;
        }
        // Android 12 (API 31) and later need the connect and scan permissions; earlier versions
        // need fine location for discovery.
        if (Build.VERSION.SDK_INT >= 31) {
            checkPermissions(work, R.string.printer_bluetooth_permission, Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        } else {
            checkPermissions(work, R.string.printer_bluetooth_permission, Manifest.permission.ACCESS_FINE_LOCATION);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Both the paired list and the found list use this handler, so both adapters must return
        // BluetoothDevice items.
        BluetoothDevice device = (BluetoothDevice) parent.getItemAtPosition(position);
        // Picking a device only updates the candidate and the label; nothing is stored until save.
        bluetoothAddress = device.getAddress();
        currentText.setText(device.getName() + " " + bluetoothAddress);
    }

    @Override
    public void onChoosePrint(View view, PrinterConnection printer) {
        usbPrinter = printer;
        UsbManager usbManager = (UsbManager) getSystemService(Context.USB_SERVICE);
        // Access is requested only when missing; the answer comes back as a broadcast with the
        // package-bound action. FLAG_IMMUTABLE is required for PendingIntents on API 31 and later.
        if (!usbManager.hasPermission(printer.getUsbDevice())) {
            usbManager.requestPermission(printer.getUsbDevice(), PendingIntent.getBroadcast(this, 0,
                    new Intent("com.ralbelix.USB_PERMISSION").setPackage(getPackageName()), PendingIntent.FLAG_IMMUTABLE));
        }
        currentText.setText(printer.getDeviceInfo());
    }

    @Override
    public void onTestPrint(View view, PrinterConnection printer) {
        // A test print goes straight to the row's printer through the util.printer PrinterManager,
        // whether or not that printer was chosen or saved.
        PrintJob job = new PrintJob();
        job.append(PrintTemplate.buildTestPrintText(this));
        com.ralbelix.util.printer.PrinterManager.getInstance(this, null).print(printer, job.toBytes());
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_bluetooth_search) {
            withBluetooth(new PermissionCallback() {
                @Override
                public void onGranted() {
                    foundDevices.clear();
                    foundAdapter.notifyDataSetChanged();
                    BluetoothAdapter.getDefaultAdapter().startDiscovery();
                }
            });
        } else if (v.getId() == R.id.btn_printer_save) {
            save();
        }
    }

    private void save() {
        int pageNum = 1;
        try {
            // Blank or non-numeric input keeps the copy count at 1: "abc" gives 1 and " 2 " gives
            // 2 after trim. Zero and negative numbers are stored as typed.
            pageNum = Integer.parseInt(pageNumInput.getText().toString().trim());
        } catch (NumberFormatException ignored) {
        }
        // The receipt texts and the copy count are stored first, so they stay saved even if the
        // printer part then fails.
        SpUtils.putValue(this, "printInfo", "printSpendingBillsHeadInfo", headInput.getText().toString());
        SpUtils.putValue(this, "printInfo", "printSpendingBillsFootInfo", footInput.getText().toString());
        SpUtils.putValue(this, "printInfo", "printSpendingBillsPageNum", pageNum);
        if (printerType == MyPrinter.BLUE_TOOTH_PRINTER && !TextUtils.isEmpty(bluetoothAddress)) {
            // The address is copied into a final local, so a device picked while the connect runs
            // does not change this save.
            final String address = bluetoothAddress;
            withBluetooth(new PermissionCallback() {
                @Override
                public void onGranted() {
                    connectAndSave(address);
                }
            });
        } else if (printerType == MyPrinter.USB_PRINTER && usbPrinter != null) {
            UsbPrinterConfigStore.savePrinter(this, usbPrinter);
            saved();
        } else if (printerType == MyPrinter.LIANDI_PRINTER || printerType == MyPrinter.LAKALA_A8_PRINTER) {
            saved();
        } else {
            ToastHelper.show(this, R.string.printer_choose_first);
        }
    }

    /** The Bluetooth printer is saved once it is connected. */
    private void connectAndSave(final String address) {
        // The connect runs on its own thread so the UI is not blocked; the result is posted back
        // with runOnUiThread because the toasts and labels need the UI thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                BluetoothUtils.connect(address);
                BluetoothUtils.prepare();
                final boolean connected = BluetoothUtils.isConnected();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (connected) {
                            // The address is stored only after a successful connect; saved() then
                            // stores the type.
                            PrinterManager.saveBluetoothAddress(PrinterSettingActivity.this, address);
                            saved();
                        } else {
                            ToastHelper.show(PrinterSettingActivity.this, R.string.printer_bluetooth_failed);
                        }
                    }
                });
            }
        }).start();
    }

    private void saved() {
        // The type is written last on every path, so a failed Bluetooth connect leaves the old
        // type stored.
        PrinterManager.savePrinterType(this, printerType);
        showSavedPrinter();
        ToastHelper.show(this, R.string.printer_saved);
    }

    private void showSavedPrinter() {
        MyPrinter saved = PrinterManager.loadPrinterType(this);
        if (saved == null) {
            currentText.setText(R.string.printer_none);
        } else if (saved == MyPrinter.BLUE_TOOTH_PRINTER) {
            // getString turns the label into text so the stored address can be appended.
            currentText.setText(getString(TYPE_NAMES[saved.ordinal()]) + " " + PrinterManager.loadBluetoothAddress(this));
        } else {
            // Other types show only their label resource, found by the same ordinal indexing.
            currentText.setText(TYPE_NAMES[saved.ordinal()]);
        }
    }
}
