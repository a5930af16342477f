/*
 * Lets the user choose between Bluetooth and cloud printing with two mutually exclusive toggles
 * whose states are saved in Hawk under "blu" and "cloud". In Bluetooth mode it lists paired
 * devices plus devices found by discovery, and tapping one connects through a BluetoothService,
 * either taken from MainActivity or created here. In cloud mode it posts to "biz/printer/items"
 * and shows the returned items. RefreshEvent messages from EventBus refresh the cloud list or mark
 * the tapped device as connected or disconnected. onCreate must run initData, initBluetooth and
 * processLogic in that order.
 */
package com.rallavik.biz.activity;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.johnpersano.supertoasts.SuperToast;
import com.orhanobut.hawk.Hawk;
import com.rallavik.biz.R;
import com.rallavik.biz.adapter.BtdeviceAdapter;
import com.rallavik.biz.adapter.CloudAdaper;
import com.rallavik.biz.model.BizResponse;
import com.rallavik.biz.model.Items;
import com.rallavik.biz.model.RefreshEvent;
import com.rallavik.biz.utils.HttpUtils;
import com.rallavik.biz.utils.MyToast;
import com.rallavik.biz.utils.NoScrollListView;
import com.rallavik.biz.widget.CustomeroadingIndicatorDialog;
import com.zj.btsdk.BluetoothService;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SelectPrintSetActivity extends BaseActivity {
    @BindView(R.id.title_back)
    ImageView titleBack;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.tb_blu_set)
    ToggleButton tbBluSet;
    @BindView(R.id.ll_blu_set)
    LinearLayout llBluSet;
    @BindView(R.id.tb_cloud_set)
    ToggleButton tbCloudSet;
    @BindView(R.id.ll_cloud_set)
    LinearLayout llCloudSet;
    @BindView(R.id.lv_cloud)
    NoScrollListView lvCloud;
    @BindView(R.id.title_right)
    TextView titleRight;
    @BindView(R.id.device_lv)
    NoScrollListView deviceLv;
    /**
     * Hold only the saved states read in initData, which are used to restore the toggles.
     */
    private boolean bluSelected = false;
    private boolean cloudSelected = false;
    private CloudAdaper  adapter;
    /**
     * Replaced wholesale by each successful cloud response, never appended to.
     */
    private List<Items> cloudData=new ArrayList<Items>();
    private BluetoothService btService;
    private BtdeviceAdapter blAdapter;
    /**
     * The same list instance is handed to blAdapter, so adding to it and then calling
     * notifyDataSetChanged updates the device list.
     */
    private List<BluetoothDevice> bluetoothDevices;
    /**
     * Address of the device last tapped; "no" is the value meaning no connection, matching what is
     * stored under Hawk "connect".
     */
    private String addr="no";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seletct_set);
        ButterKnife.bind(this);
        // Order matters: initData sets btService, and initBluetooth creates bluetoothDevices and
        // blAdapter, all of which processLogic uses.
        initData();
        initBluetooth();
        processLogic();

    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    private void initData() {
        EventBus.getDefault().register(this);
        // Without the home screen's service (a start from a notification, or after a process
        // restore) the screen uses one of its own, stopped in onDestroy.
        if(MainActivity.instance!=null){
             btService = MainActivity.instance.getService();
        }
        if (btService == null) {
            btService = new BluetoothService(this, new Handler());
        }
        titleName.setText(R.string.打印设置选择);
        // Both default to false when nothing has been saved yet.
        bluSelected = Hawk.get("blu", false);
        cloudSelected = Hawk.get("cloud", false);

        adapter = new  CloudAdaper(this);
        lvCloud.setAdapter(adapter);

        titleRight.setVisibility(View.VISIBLE);
        titleRight.setText(R.string.设置);


        // Both listeners are installed before the setChecked calls at the end, so restoring saved
        // state takes the same path as a user tap: persisting, switching lists, starting discovery
        // or fetching cloud data.
        tbBluSet.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Saved on every change, including the programmatic uncheck done by the cloud
                // toggle.
                Hawk.put("blu", isChecked);
                if (isChecked) {
                    // The enable request is asynchronous and discovery is started below anyway; if
                    // the user declines, onActivityResult unchecks this toggle.
                    if (!btService.isBTopen()) {
                        Intent enableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                        startActivityForResult(enableIntent, 101);
                    }
                    deviceLv.setVisibility(View.VISIBLE);
                    lvCloud.setVisibility(View.GONE);

                    // A scan already in progress is cancelled so startDiscovery begins a fresh
                    // one.
                    if (btService.isDiscovering()) {
                        btService.cancelDiscovery();
                    }
                    btService.startDiscovery();
                    Toast.makeText(SelectPrintSetActivity.this, "搜索中…", Toast.LENGTH_LONG).show();
                    // Unchecking cloud fires its listener with false, which stores cloud=false and
                    // hides lvCloud, keeping only one mode on.
                    if (tbCloudSet.isChecked()) {
                        tbCloudSet.setChecked(false);
                    }

                } else {
                    deviceLv.setVisibility(View.GONE);
                }
            }
        });
        tbCloudSet.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Hawk.put("cloud", isChecked);
                if (isChecked) {
                    lvCloud.setVisibility(View.VISIBLE);
                    deviceLv.setVisibility(View.GONE);
                    // Unchecking Bluetooth fires its listener with false, which stores blu=false
                    // and hides deviceLv.
                    if (tbBluSet.isChecked()) {
                        tbBluSet.setChecked(false);
                    }
                    requestData(true);
                } else {
                    lvCloud.setVisibility(View.GONE);
                }
            }
        });
        // If both were saved as on, cloud is applied second and unchecks Bluetooth, so cloud ends
        // up selected.
        tbBluSet.setChecked(bluSelected);
        tbCloudSet.setChecked(cloudSelected);

    }
    /**
     * Sends an empty JSON object; isshowProgress is true when the user turns on cloud mode and
     * false for the background refresh after a "print_ok" event.
     */
    public void requestData(boolean isshowProgress) {
        JSONObject object = new JSONObject();
        String json = object.toString();
        if (isshowProgress) {
            CustomeroadingIndicatorDialog.showProgressDialog(this);
        }
        HttpUtils.requestData("biz/printer/items", json).enqueue(new Callback<BizResponse>() {
            @Override
            public void onResponse(Call<BizResponse> call, Response<BizResponse> response) {
                // Dismissed on every outcome, including when no dialog was shown.
                CustomeroadingIndicatorDialog.dismiss();
                BizResponse body = response.body();
                // Retrofit gives a null body for unsuccessful responses, so an HTTP 500, for
                // example, becomes IOException("HTTP 500") and ends in the same network-error
                // toast as a failed call.
                if (body == null) {
                    onFailure(call, new IOException("HTTP " + response.code()));
                    return;
                }
                // An error code of "0" means success; any other code shows the server's message
                // instead.
                if (body.error.equals("0")) {
                    cloudData=body.data.items;
                    // Only the item count is persisted under "cloudData", not the items
                    // themselves.
                    Hawk.put("cloudData",cloudData.size());
                    adapter.setDatas(cloudData);
                    adapter.notifyDataSetChanged();
                } else {
                    MyToast.getInstance().showToast(body.message, SuperToast.Background.GRAY);
                }
            }

            @Override
            public void onFailure(Call<BizResponse> call, Throwable t) {
                CustomeroadingIndicatorDialog.dismiss();
                MyToast.getInstance().showToast(R.string.网络异常, SuperToast.Background.GRAY);
            }
        });
    }



    /**
     * title_back closes the screen and title_right opens PrintSetSelectActivity; the intent is
     * built for both ids but used only for the second.
     */
    @OnClick({R.id.title_back, R.id.title_right})
    public void onClick(View view) {
        Intent intent=new Intent();
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.title_right:
                intent.setClass(SelectPrintSetActivity.this, PrintSetSelectActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Subscribe
    public void onEventMainThread(RefreshEvent event) {

        String msg = event.getmMsg();
        // A finished print refreshes the cloud list without the progress dialog.
        if(msg.equals("print_ok")){
            requestData(false);
        }
        // "connect" marks addr, the device last tapped, as connected both in Hawk and in the
        // adapter; "disconnect" resets both to "no".
        if ("connect".equals(msg)){
            Hawk.put("connect",addr);
            blAdapter.setConnectedAddress(addr);
            blAdapter.notifyDataSetChanged();
        }else if ("disconnect".equals(msg)){
            Hawk.put("connect","no");
            blAdapter.setConnectedAddress("no");
            blAdapter.notifyDataSetChanged();
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Pairs with the two registerReceiver calls in initBluetooth.
        unregisterReceiver(discoverReceiver);
        // Stops the service only when it is this screen's own, that is, when MainActivity is gone
        // or hands out a different instance; a shared service keeps running.
        if (MainActivity.instance == null || MainActivity.instance.getService() != btService) {
            btService.stop();
        }
    }

    /**
     * Must run before processLogic, which fills bluetoothDevices and refreshes blAdapter.
     */
    private void initBluetooth() {
        final IntentFilter filter = new IntentFilter(
                BluetoothDevice.ACTION_FOUND);
        registerReceiver(discoverReceiver, filter);
        final IntentFilter filter2 = new IntentFilter(
                BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        registerReceiver(discoverReceiver, filter2);

        deviceLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {

                // Set before connecting so the later "connect" event marks this device as the
                // connected one.
                addr = bluetoothDevices.get(position).getAddress();
                // Chooses the path from the stored connection state under "connect", not from
                // btService's own state.
                if ("no".equals(Hawk.get("connect","no"))){
                    btService.connect(bluetoothDevices.get(position));
                }else {
                    //先断开，再连接
                    btService.stop();
                    btService.start();
                    btService.connect(bluetoothDevices.get(position));
                }

            }
        });

        // Restores the last connected address so the adapter can mark that device when the list
        // first appears.
        addr = Hawk.get("connect");
        bluetoothDevices=new ArrayList<BluetoothDevice>();
        blAdapter = new BtdeviceAdapter(this, bluetoothDevices,addr);
        deviceLv.setAdapter(blAdapter);
    }

    /**
     * Runs after initBluetooth; the return after finish is needed because finish does not stop the
     * rest of the method.
     */
    protected void processLogic() {
        if (!btService.isAvailable()) {
            Toast.makeText(this, "蓝牙不可用", Toast.LENGTH_LONG).show();
            finish();
            return;
        }

        // Paired devices are read right after the enable request, without waiting for its result.
        if (!btService.isBTopen()) {
            Intent enableIntent = new Intent(
                    BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(enableIntent, 101);

        }
        Set<BluetoothDevice> pairedDevices = btService.getPairedDev();

        // Paired devices come first; discovery results are appended after them by
        // discoverReceiver.
        for (BluetoothDevice device : pairedDevices) {
            bluetoothDevices.add(device);
        }
        blAdapter.notifyDataSetChanged();
        if (Hawk.get("blu", false)) {
            deviceLv.setVisibility(View.VISIBLE);

        } else {
            deviceLv.setVisibility(View.GONE);
        }
    }
    /**
     * Registered for both found-device and discovery-finished broadcasts, and runs on the main
     * thread, so it can touch the list and views directly.
     */
    private final BroadcastReceiver discoverReceiver = new BroadcastReceiver() {

        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (BluetoothDevice.ACTION_FOUND.equals(action)) {
                BluetoothDevice device = intent
                        .getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                // BluetoothDevice equality compares addresses, so repeated found broadcasts for
                // one device add it only once.
                if (!bluetoothDevices.contains(device)) {
                    bluetoothDevices.add(device);
                }
                blAdapter.notifyDataSetChanged();
                // Visibility follows the saved "blu" flag, so results arriving in cloud mode stay
                // hidden.
                if (Hawk.get("blu", false)) {
                    deviceLv.setVisibility(View.VISIBLE);

                } else {
                    deviceLv.setVisibility(View.GONE);
                }
            } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED
                    .equals(action)) {
                Toast.makeText(context, "搜索结束", Toast.LENGTH_SHORT).show();
            }

        }
    };
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 101 is the request code of both enable requests; when the user cancels, Bluetooth mode
        // is turned off and the stored flag is cleared.
        if(requestCode==101&&resultCode==RESULT_CANCELED){
            tbBluSet.setChecked(false);
            Hawk.put("blu",false);
        }
    }
}
