package com.zj.btsdk;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Handler;

import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.util.Collections;
import java.util.Set;

/**
 * Stand-in for the ZJ Bluetooth printer SDK's BluetoothService, with the printer as a device
 * stand-in: the framework BluetoothAdapter (when there is one) answers the adapter questions;
 * connect(device) reports connecting and then connected to the Handler given at construction
 * (what MESSAGE_STATE_CHANGE, arg1 STATE_CONNECTING / STATE_CONNECTED), or, with no device or
 * Bluetooth switched off, MESSAGE_UNABLE_CONNECT; connectionLost reports MESSAGE_CONNECTION_LOST.
 * While connected, what is written reaches the "printer": PRINTED keeps the text of everything
 * printed (sendMessage's text; written bytes decoded as GBK), so a run can read the receipt.
 */
public class BluetoothService {
    public static final int STATE_NONE = 0;
    public static final int STATE_LISTEN = 1;
    public static final int STATE_CONNECTING = 2;
    public static final int STATE_CONNECTED = 3;

    public static final int MESSAGE_STATE_CHANGE = 1;
    public static final int MESSAGE_CONNECTION_LOST = 5;
    public static final int MESSAGE_UNABLE_CONNECT = 6;

    /** Everything the printer has printed, in order. */
    public static final StringBuilder PRINTED = new StringBuilder();

    private final BluetoothAdapter mAdapter;
    private final Handler mHandler;
    private int mState = STATE_NONE;

    public BluetoothService(Context context, Handler handler) {
        mAdapter = BluetoothAdapter.getDefaultAdapter();
        mHandler = handler;
    }

    private void setState(int state) {
        mState = state;
        mHandler.obtainMessage(MESSAGE_STATE_CHANGE, state, -1).sendToTarget();
    }

    public synchronized int getState() {
        return mState;
    }

    public boolean isAvailable() {
        return mAdapter != null;
    }

    public boolean isBTopen() {
        return mAdapter != null && mAdapter.isEnabled();
    }

    public BluetoothDevice getDevByMac(String mac) {
        return mAdapter.getRemoteDevice(mac);
    }

    public Set<BluetoothDevice> getPairedDev() {
        Set<BluetoothDevice> devices = mAdapter == null ? null : mAdapter.getBondedDevices();
        return devices == null ? Collections.<BluetoothDevice>emptySet() : devices;
    }

    public boolean isDiscovering() {
        return mAdapter != null && mAdapter.isDiscovering();
    }

    public boolean startDiscovery() {
        return mAdapter != null && mAdapter.startDiscovery();
    }

    public boolean cancelDiscovery() {
        return mAdapter != null && mAdapter.cancelDiscovery();
    }

    /** Waits for a connection: the state becomes STATE_LISTEN. */
    public synchronized void start() {
        setState(STATE_LISTEN);
    }

    public synchronized void connect(BluetoothDevice device) {
        setState(STATE_CONNECTING);
        if (device == null || !isBTopen()) {
            mState = STATE_LISTEN;
            mHandler.obtainMessage(MESSAGE_UNABLE_CONNECT).sendToTarget();
            return;
        }
        setState(STATE_CONNECTED);
    }

    /** The printer went away (switched off or out of range) while connected. */
    public synchronized void connectionLost() {
        mState = STATE_LISTEN;
        mHandler.obtainMessage(MESSAGE_CONNECTION_LOST).sendToTarget();
    }

    public synchronized void stop() {
        setState(STATE_NONE);
    }

    public void write(byte[] out) {
        if (getState() == STATE_CONNECTED) {
            // Nothing leaves the device; the SDK would send these bytes to the printer over
            // Bluetooth.
            PRINTED.append(new String(out, Charset.forName("GBK")));
        }
    }

    public void sendMessage(String message, String charset) {
        if (message.length() > 0) {
            try {
                write(message.getBytes(charset));
            } catch (UnsupportedEncodingException e) {
                write(message.getBytes());
            }
            write(new byte[]{0x0a});
        }
    }
}
