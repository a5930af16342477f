/*
 * Tests the settings and printing screens. It covers the settings switches and volume slider
 * stored in Hawk, and logging out. It covers automatic Bluetooth receipts with one printout per
 * copy, the bounds of the copy counter, and the mutual exclusion of Bluetooth and cloud printing.
 * It also covers sending an order to a cloud printer, adding and editing one, and the print
 * screens without the home screen and under error replies. printer() fakes an enabled adapter with
 * one bonded device, and BluetoothService.PRINTED collects the printed text.
 */
package com.rallavik.biz.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SeekBar;

import com.alibaba.fastjson.JSONObject;
import com.orhanobut.hawk.Hawk;
import com.rallavik.biz.R;
import com.rallavik.biz.activity.BluPrintSetActivity;
import com.rallavik.biz.activity.CloudPrintSetActivity;
import com.rallavik.biz.activity.MainActivity;
import com.rallavik.biz.activity.OrderDetailActivity;
import com.rallavik.biz.activity.SelectPrintSetActivity;
import com.rallavik.biz.activity.SetActivity;
import com.rallavik.biz.model.Api;
import com.rallavik.biz.model.Items;
import com.zj.btsdk.BluetoothService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class PrintTest extends HomeTestBase {

    /**
     * Enables the default adapter and makes one device its only bonded device, so device lists
     * show it at index 0.
     */
    static BluetoothDevice printer() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice device = adapter.getRemoteDevice("00:11:22:33:44:55");
        shadowOf(adapter).setBondedDevices(Collections.singleton(device));
        return device;
    }

    static void click(SetActivity a, int id) {
        a.findViewById(id).performClick();
        idle();
    }

    @Test
    public void settingsSwitchesAndVolumeAreStored() {
        // With this address already stored as the connection, the settings screen opens showing
        // the connected text.
        Hawk.put("connect", "00:11:22:33:44:55");
        SetActivity a = Robolectric.buildActivity(SetActivity.class).setup().get();
        assertEquals("已连接", text(a, R.id.tv_status));
        click(a, R.id.tb_auto_print);
        click(a, R.id.tb_auto_jiedan);
        assertTrue(Hawk.get("auto", false) && Hawk.get("autoJiedan", false));
        ((SeekBar) a.findViewById(R.id.setting_seekbar)).setProgress(4);
        AudioManager am = (AudioManager) a.getSystemService(Context.AUDIO_SERVICE);
        assertEquals(4, am.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertEquals(4, (int) Hawk.get("volume"));
        click(a, R.id.ll_print_setting);
        assertEquals(".activity.SelectPrintSetActivity", shadowOf(a).getNextStartedActivity().getComponent().getShortClassName());
    }

    @Test
    public void logOutClearsTheSessionAndClosesTheScreens() {
        MainActivity main = home();
        SetActivity set = Robolectric.buildActivity(SetActivity.class).setup().get();
        // Logging out starts the login screen, finishes both screens, removes token and user from
        // Hawk and empties Api.TOKEN.
        click(set, R.id.exit_login);
        assertEquals(".activity.LoginActivity", shadowOf(set).getNextStartedActivity().getComponent().getShortClassName());
        assertTrue(main.isFinishing() && set.isFinishing());
        assertNull(Hawk.get("token"));
        assertNull(Hawk.get("user"));
        assertEquals("", Api.TOKEN);
    }

    @Test
    public void autoPrintedReceiptHasTheOrderInEveryCopy() {
        Hawk.put("autoJiedan", true);
        Hawk.put("auto", true);
        // Auto-accept and auto-print are on with two copies per receipt.
        Hawk.put("print", 2);
        MainActivity a = home();
        // Emptied so the counts below only see this test's printing.
        BluetoothService.PRINTED.setLength(0);
        a.getService().connect(printer());
        idle();
        assertEquals("已连接", ShadowToast.getTextOfLatestToast());
        String id = firstNewOrder();
        push("newOrder.mp3", id, "newOrder");
        // split with limit -1 keeps trailing empty pieces, so n order numbers give n+1 pieces: 3
        // means the receipt printed twice, once per copy.
        await(() -> BluetoothService.PRINTED.toString().split("订单号：" + id, -1).length == 3);
        JSONObject order = backend.store.find("orders", "order_id", id);
        String receipt = BluetoothService.PRINTED.toString();
        for (Object p : order.getJSONArray("products")) {
            JSONObject product = (JSONObject) p;
            assertTrue(receipt.contains(product.getString("product_name")));
            assertTrue(receipt.contains("x" + product.getString("product_number")));
            assertTrue(receipt.contains(product.getString("product_price")));
        }
        assertTrue(receipt.contains("总计：￥" + order.getString("amount")));
        assertTrue(receipt.contains(order.getString("addr") + order.getString("house")));
        assertTrue(receipt.contains(order.getString("mobile")));
        // With freight blank and hongbao missing, printing still works: the next request adds two
        // more copies, giving five pieces.
        order.put("freight", "");
        order.remove("hongbao");
        a.requestDetail(id);
        await(() -> BluetoothService.PRINTED.toString().split("订单号：" + id, -1).length == 5);

        // Once the service is stopped, printing reports that no printer is connected.
        a.getService().stop();
        a.requestDetail(id);
        await(() -> "打印机未连接，请先连接打印机".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void copyCountStaysWithinOneToNinetyNine() {
        BluPrintSetActivity a = Robolectric.buildActivity(BluPrintSetActivity.class).setup().get();
        // Minus is refused at the start value; two pluses then give 3, so the count started at 1.
        a.findViewById(R.id.printer_sub).performClick();
        assertEquals("不能再减啦", ShadowToast.getTextOfLatestToast());
        for (int i = 0; i < 2; i++) {
            idle();
            a.findViewById(R.id.printer_add).performClick();
        }
        assertEquals("3", text(a, R.id.printer_num));
        assertEquals(3, (int) Hawk.get("print"));
        // At 99 plus is refused and the stored count stays at 99.
        Hawk.put("print", 99);
        a = Robolectric.buildActivity(BluPrintSetActivity.class).setup().get();
        a.findViewById(R.id.printer_add).performClick();
        idle();
        assertEquals("不能再加啦", ShadowToast.getTextOfLatestToast());
        assertEquals(99, (int) Hawk.get("print"));
    }

    @Test
    public void bluetoothAndCloudPrintingExcludeEachOther() {
        BluetoothDevice device = printer();
        MainActivity main = home();
        SelectPrintSetActivity a = Robolectric.buildActivity(SelectPrintSetActivity.class).setup().get();
        a.findViewById(R.id.tb_blu_set).performClick();
        assertTrue(Hawk.get("blu", false));
        ListView devices = a.findViewById(R.id.device_lv);
        assertEquals(View.VISIBLE, devices.getVisibility());
        // The bonded device from printer() fills the list that Bluetooth mode shows.
        assertEquals(device, devices.getAdapter().getItem(0));
        devices.performItemClick(null, 0, 0);
        idle();
        assertEquals(device.getAddress(), Hawk.get("connect"));

        a.findViewById(R.id.tb_cloud_set).performClick();
        assertTrue(Hawk.get("cloud", false));
        // The default true means this only passes when "blu" is stored as false, not when it is
        // absent.
        assertFalse(Hawk.get("blu", true));
        assertEquals(View.GONE, devices.getVisibility());
        ListView clouds = a.findViewById(R.id.lv_cloud);
        // The cloud list shows exactly the printers stored for shop 1.
        await(() -> clouds.getAdapter().getCount() == backend.store.where("printers", "shop_id", "1").size());
        assertTrue(Hawk.get("cloudStatus", false));
        // Switching back to Bluetooth clears "cloud" and hides the cloud list.
        a.findViewById(R.id.tb_blu_set).performClick();
        assertFalse(Hawk.get("cloud", true));
        assertEquals(View.GONE, clouds.getVisibility());
    }

    @Test
    public void cloudPrintingSendsTheOrderFromItsDetail() {
        home();
        SelectPrintSetActivity a = Robolectric.buildActivity(SelectPrintSetActivity.class).setup().get();
        a.findViewById(R.id.tb_cloud_set).performClick();
        // Cloud status must be set before the detail screen is opened.
        await(() -> Hawk.get("cloudStatus", false));
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class,
                new Intent().putExtra("order_id", "1002")).setup().get();
        idle();
        // The detail's title action creates a print job carrying the order id 1002.
        detail.findViewById(R.id.title_right).performClick();
        await(() -> !backend.store.table("printjobs").isEmpty());
        assertEquals("1002", backend.store.table("printjobs").get(0).getString("order_id"));
    }

    /**
     * Fills the five fields in the order of ids, then saves; values needs at least five entries.
     */
    static void fill(CloudPrintSetActivity a, String... values) {
        int[] ids = {R.id.et_name, R.id.et_hao_num, R.id.et_private_num, R.id.et_uid, R.id.et_private_end_num};
        for (int i = 0; i < ids.length; i++) ((EditText) a.findViewById(ids[i])).setText(values[i]);
        a.findViewById(R.id.title_right).performClick();
    }

    @Test
    public void cloudPrinterIsAddedAndEdited() {
        loginAsSeedShop();
        CloudPrintSetActivity a = Robolectric.buildActivity(CloudPrintSetActivity.class).setup().get();
        // The second value is empty, so saving is refused with the toast.
        fill(a, "后厨打印机", "", "key", "2002", "mkey");
        assertEquals("请将信息补充完整", ShadowToast.getTextOfLatestToast());
        idle();
        // One tap on printer_add before the valid fill stores num as 2.
        a.findViewById(R.id.printer_add).performClick();
        idle();
        fill(a, "后厨打印机", "4004599999", "key", "2002", "mkey");
        await(() -> "添加成功".equals(ShadowToast.getTextOfLatestToast()));
        JSONObject added = backend.store.find("printers", "machine_code", "4004599999");
        assertEquals("后厨打印机|1|2", added.getString("title") + "|" + added.getString("shop_id") + "|" + added.getString("num"));

        // The stored row is converted to Items to open the edit screen on it.
        Items item = com.alibaba.fastjson.JSON.parseObject(added.toJSONString(), Items.class);
        a = Robolectric.buildActivity(CloudPrintSetActivity.class, new Intent()
                .putExtra("type", "repair").putExtra("print_items", item)).setup().get();
        assertEquals("4004599999", ((EditText) a.findViewById(R.id.et_hao_num)).getText().toString());
        idle();
        // The edit screen starts from the stored 2, so one more tap makes num 3.
        a.findViewById(R.id.printer_add).performClick();
        idle();
        fill(a, "前台打印机", "4004599999", "key", "2002", "mkey");
        await(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        // added is read again without a new lookup, so the store updates that same object on edit.
        assertEquals("前台打印机|3", added.getString("title") + "|" + added.getString("num"));
    }

    @Test
    public void withoutTheHomeScreenPrintSettingsOpenAndFailedRepliesShowTheNetworkError() {
        BluetoothDevice device = printer();
        loginAsSeedShop();
        // Clearing the instance makes the print screens run as if the home screen had never
        // started.
        MainActivity.instance = null;
        Hawk.put("blu", true);
        SelectPrintSetActivity a = Robolectric.buildActivity(SelectPrintSetActivity.class).setup().get();
        // With "blu" preset, the device list is filled as soon as the screen opens.
        assertEquals(device, ((ListView) a.findViewById(R.id.device_lv)).getAdapter().getItem(0));
        serverAnswersErrors();
        // Under error replies both the cloud switch and saving a cloud printer show the network
        // error.
        awaitNetworkError(() -> a.findViewById(R.id.tb_cloud_set).performClick());
        CloudPrintSetActivity c = Robolectric.buildActivity(CloudPrintSetActivity.class).setup().get();
        awaitNetworkError(() -> fill(c, "后厨打印机", "4004599999", "key", "2002", "mkey"));
    }
}
