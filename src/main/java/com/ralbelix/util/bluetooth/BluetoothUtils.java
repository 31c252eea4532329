/*
 * Holds the connected socket and its output stream in static fields guarded by the class lock.
 * connect fills them, write sends bytes only while they are set, and disconnect clears them after
 * a failure or when BluetoothHelper sees Bluetooth switched off. A print run is prepare or
 * sendCommand(6), then printText for each piece, then sendCommand(5).
 */
package com.ralbelix.util.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothSocket;

import com.ralbelix.util.printjob.PrintJob;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.UUID;

/**
 * The Bluetooth receipt printer of the process: one SPP (RFCOMM) socket, ESC/POS commands and
 * GBK text written to it.
 */
public class BluetoothUtils {
    /**
     * The service record looked up on the printer when the RFCOMM socket is created.
     */
    private static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    private static BluetoothSocket socket;
    private static OutputStream out;

    /**
     * Closes any previous connection and opens one to the printer at this address. Failure leaves
     * it closed; isConnected() tells the result.
     */
    public static synchronized void connect(String address) {
        // Closing first means a failed connect never leaves the old printer attached.
        disconnect();
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null || !BluetoothAdapter.checkBluetoothAddress(address)) {
            return;
        }
        try {
            BluetoothSocket s = adapter.getRemoteDevice(address).createRfcommSocketToServiceRecord(SPP_UUID);
            // BluetoothSocket.connect blocks until the link is up or fails, so it should not run
            // on the main thread.
            s.connect();
            // The fields are set only after connect succeeds, so isConnected stays false on
            // failure.
            socket = s;
            out = s.getOutputStream();
        } catch (IOException | SecurityException e) {
            disconnect();
        }
    }

    public static synchronized boolean isConnected() {
        return socket != null && out != null && socket.isConnected();
    }

    /** Resets the printer to its defaults, in Chinese character mode. */
    public static void prepare() {
        write(PrintJob.INIT);
    }

    /**
     * Sends one ESC/POS command by number: 6 resets the printer before a receipt, 5 feeds and cuts
     * after it. Other numbers send nothing.
     */
    public static void sendCommand(int command) {
        if (command == 6) {
            write(PrintJob.INIT);
        } else if (command == 5) {
            write(PrintJob.CUT);
        }
    }

    public static boolean printText(String text) {
        // GBK encodes Chinese characters as two bytes each and ASCII as one, matching the Chinese
        // character mode that INIT sets.
        return write(text.getBytes(Charset.forName("GBK")));
    }

    private static synchronized boolean write(byte[] bytes) {
        // Every write passes this check, so printing without a connection sends nothing and
        // returns false.
        if (!isConnected()) {
            return false;
        }
        try {
            out.write(bytes);
            out.flush();
            return true;
        } catch (IOException e) {
            // A failed write drops the connection, so the caller must connect again before the
            // next print.
            disconnect();
            return false;
        }
    }

    /**
     * Package-private so that BluetoothHelper can call it. With nothing open, it only clears the
     * fields.
     */
    static synchronized void disconnect() {
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
        socket = null;
        out = null;
    }
}
