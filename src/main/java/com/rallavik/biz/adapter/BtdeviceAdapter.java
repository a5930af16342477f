/*
 * Backs a list of Bluetooth devices held in the caller's list, one row per device with its name,
 * address and a state text. The row whose address equals connectedAddress shows the connected
 * text, and every other row shows the tap-to-connect text. setConnectedAddress moves that mark,
 * which shows on the next redraw.
 */
package com.rallavik.biz.adapter;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.rallavik.biz.R;

import java.util.List;

/**
 * Lists paired and found Bluetooth devices by name and address; the connected one is marked.
 */
public class BtdeviceAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    /**
     * The caller's list is kept as given, so changes the caller makes to it show here after
     * notifyDataSetChanged.
     */
    private List<BluetoothDevice> devices;
    /**
     * Address of the connected printer, "no" or null when none is.
     */
    private String connectedAddress;

    public BtdeviceAdapter(Context context, List<BluetoothDevice> devices, String connectedAddress) {
        mInflater = LayoutInflater.from(context);
        this.devices = devices;
        this.connectedAddress = connectedAddress;
    }

    public void setConnectedAddress(String connectedAddress) {
        this.connectedAddress = connectedAddress;
    }

    @Override
    public int getCount() {
        return devices.size();
    }

    @Override
    public Object getItem(int position) {
        return devices.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_bt_device, parent, false);
        }
        BluetoothDevice device = devices.get(position);
        TextView tvName = (TextView) convertView.findViewById(R.id.tv_device_name);
        TextView tvAddress = (TextView) convertView.findViewById(R.id.tv_device_address);
        TextView tvState = (TextView) convertView.findViewById(R.id.tv_device_state);
        tvName.setText(device.getName());
        tvAddress.setText(device.getAddress());
        // The device's address is the receiver of equals, so a null or "no" connectedAddress
        // simply marks no row.
        tvState.setText(device.getAddress().equals(connectedAddress) ? R.string.print_connected : R.string.print_tap_connect);
        return convertView;
    }
}
