/*
 * Keeps one process-wide instance whose receiver watches the adapter state broadcast and, on
 * STATE_OFF, closes the printer socket held by BluetoothUtils. Nothing is watched until register
 * is called, and unregister must pair with it on the same context. The support and enabled checks
 * read the default adapter each time.
 */
package com.ralbelix.util.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * The device's Bluetooth state. While registered, it drops the printer connection when Bluetooth
 * is switched off.
 */
public class BluetoothHelper {
    private static BluetoothHelper instance;

    private final BroadcastReceiver stateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the final off state disconnects, so turning-off and on states are ignored; the
            // -1 default covers a broadcast without the extra.
            if (intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1) == BluetoothAdapter.STATE_OFF) {
                BluetoothUtils.disconnect();
            }
        }
    };

    public static synchronized BluetoothHelper getInstance() {
        if (instance == null) {
            instance = new BluetoothHelper();
        }
        return instance;
    }

    public void register(Context context) {
        context.registerReceiver(stateReceiver, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
    }

    public void unregister(Context context) {
        // unregisterReceiver throws IllegalArgumentException when the receiver is not registered
        // with this context, so this call must follow register.
        context.unregisterReceiver(stateReceiver);
    }

    public boolean isSupported() {
        // No default adapter means the device has no Bluetooth.
        return BluetoothAdapter.getDefaultAdapter() != null;
    }

    public boolean isEnabled() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.isEnabled();
    }
}
