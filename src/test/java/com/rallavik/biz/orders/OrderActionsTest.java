/*
 * Robolectric tests that drive order actions through the order list rows, OrderAdapter's own
 * methods and OrderDetailActivity: accepting, setting the delivery type, grabbing, starting
 * delivery, delivering and cancelling. After each action they check the order's record in
 * backend.store. Each test logs in as the seed shop first and waits on a condition before each
 * next click. The helpers detail, status and row are also imported by OrderDetailTest and
 * PickupCodeTest. The last test makes the server answer with errors and expects every action to
 * end in the network error with order 1012 left at status "0".
 */
package com.rallavik.biz.orders;

import static com.rallavik.biz.orders.OrderListsTest.ids;
import static com.rallavik.biz.orders.OrderListsTest.list;
import static com.rallavik.biz.orders.OrderListsTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.orhanobut.hawk.Hawk;
import com.rallavik.biz.AppTestBase;
import com.rallavik.biz.R;
import com.rallavik.biz.activity.OrderDetailActivity;
import com.rallavik.biz.activity.OrderManageActivity;
import com.rallavik.biz.adapter.OrderAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OrderActionsTest extends AppTestBase {

    /**
     * setup() takes the activity through create, start and resume, so the detail screen has
     * already asked for the order named by the "order_id" extra when this returns.
     */
    static OrderDetailActivity detail(String orderId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class).putExtra("order_id", orderId);
        return Robolectric.buildActivity(OrderDetailActivity.class, intent).setup().get();
    }

    static String status(String orderId) {
        // Reads the stored order_status straight from the backend's "orders" table, so assertions
        // see what the server side recorded rather than what a screen shows.
        return backend.store.find("orders", "order_id", orderId).getString("order_status");
    }

    static View row(OrderManageActivity a, int tab, String orderId) {
        ListView lv = list(a, tab);
        // Asks the tab's adapter for a new view at the order's position instead of taking the one
        // on screen, so clicks reach the listeners the adapter binds in getView. Callers wait
        // until the order is listed first, because indexOf gives -1 for an absent id.
        return lv.getAdapter().getView(ids(a, tab).indexOf(orderId), null, lv);
    }

    @Test
    public void acceptFromTheListMovesTheOrderToInProgress() {
        loginAsSeedShop();
        OrderManageActivity a = open(0);
        // The tab fills its list only after opening, so clicking before 1012 appears would find no
        // row.
        await(() -> ids(a, 0).contains("1012"));
        row(a, 0, "1012").findViewById(R.id.get_order).performClick();
        // The order must both leave the new-orders tab (0) and show up in the in-progress tab (1);
        // both lists reload on their own, so one condition covers both.
        await(() -> !ids(a, 0).contains("1012") && ids(a, 1).contains("1012"));
        assertEquals("1", status("1012"));
        assertEquals("接单成功", ShadowToast.getTextOfLatestToast());
    }

    /** No row shows these two (their views stay hidden), so the row's own calls are made directly. */
    @Test
    public void deliveryTypeAndGrabbingGoThroughTheRowsCalls() {
        loginAsSeedShop();
        OrderManageActivity a = open(1);
        await(() -> ids(a, 1).contains("1009"));
        OrderAdapter adapter = (OrderAdapter) list(a, 1).getAdapter();
        // Sets the stored pei_type of 1009 from its seeded value to "1"; the wait below reads the
        // store, not the row.
        adapter.setType("1009", "1");
        await(() -> "1".equals(backend.store.find("orders", "order_id", "1009").getString("pei_type")));
        // Calls with the "biz/order/qiang" path, after which the stored status of 1009 becomes
        // "3".
        adapter.requestPei("biz/order/qiang", "1009");
        await(() -> "3".equals(status("1009")));
    }

    @Test
    public void startDeliveryThenDeliveredFinishesTheOrder() {
        loginAsSeedShop();
        OrderDetailActivity d = detail("1009");
        TextView button = d.findViewById(R.id.get_order);
        // The same get_order button walks through start delivery, then delivered (status "3"),
        // then completed and disabled, and its label changes only once each reply arrives.
        await(() -> "开始配送".contentEquals(button.getText()));
        button.performClick();
        await(() -> "已送达".contentEquals(button.getText()));
        assertEquals("3", status("1009"));
        button.performClick();
        await(() -> "已完成".contentEquals(button.getText()) && !button.isEnabled());
        // Once finished, 1009 must be listed on the third tab (index 2).
        OrderManageActivity a = open(2);
        await(() -> ids(a, 2).contains("1009"));
    }

    @Test
    public void cancelFromTheDetailAndFromTheInProgressList() {
        loginAsSeedShop();
        OrderDetailActivity d = detail("1010");
        TextView giveUp = d.findViewById(R.id.tv_give_up);
        // The give-up link only turns visible after the detail has loaded 1010, so the click waits
        // for it.
        await(() -> giveUp.getVisibility() == View.VISIBLE);
        giveUp.performClick();
        await(() -> "-1".equals(status("1010")));

        OrderManageActivity a = open(1);
        await(() -> ids(a, 1).contains("1007"));
        // Cancelling from an in-progress row opens a dialog for a reason; the typed reason has to
        // end up in the order's stored logs.
        row(a, 1, "1007").findViewById(R.id.hcm_cancel_order_tv).performClick();
        Dialog tip = ShadowDialog.getLatestDialog();
        ((EditText) tip.findViewById(R.id.tv_edit)).setText("顾客要求取消");
        tip.findViewById(R.id.positiveButton).performClick();
        await(() -> !ids(a, 1).contains("1007"));
        assertEquals("-1", status("1007"));
        assertTrue(backend.store.find("orders", "order_id", "1007").getString("logs").contains("顾客要求取消"));
        a.findViewById(R.id.text4).performClick();
        // The fourth tab (index 3) lists cancelled orders, so it must hold both 1010, cancelled
        // from the detail, and 1007, cancelled from the row.
        await(() -> ids(a, 3).containsAll(java.util.Arrays.asList("1010", "1007")));
    }

    @Test
    public void failedRepliesInTheDetailAndTheListShowTheNetworkError() {
        loginAsSeedShop();
        OrderDetailActivity d = detail("1012");
        await(() -> "接单".contentEquals(((TextView) d.findViewById(R.id.get_order)).getText()));
        OrderManageActivity a = open(0);
        await(() -> ids(a, 0).contains("1012"));
        OrderAdapter adapter = (OrderAdapter) list(a, 0).getAdapter();
        Hawk.put("cloud", true);
        Hawk.put("cloudStatus", true);
        Hawk.put("cloudData", 1);
        // From here on every request fails; the detail d and list a were loaded before this, so
        // their views and data are already in place.
        serverAnswersErrors();
        // These three fail without a word.
        a.requestDetail("1012");
        adapter.requestDetail("1012");
        d.findViewById(R.id.title_right).performClick();
        OrderDetailActivity[] failed = new OrderDetailActivity[1];
        // A one-element array lets the lambda hand out the activity it builds; opened while
        // requests fail, the detail keeps its title_right action GONE.
        awaitNetworkError(() -> failed[0] = detail("1011"));
        assertEquals(View.GONE, failed[0].findViewById(R.id.title_right).getVisibility());
        for (Runnable r : new Runnable[]{() -> d.request("1012", "0"),
                () -> d.reuqestGiveUP("1012"), () -> d.setType("1012", "1"), () -> d.requestPei("biz/order/pei", "1012"),
                () -> d.requestCodeGet("52810118"), () -> a.request("1012"), () -> adapter.request("1012", "0"),
                () -> adapter.setType("1012", "1"), () -> adapter.requestPei("biz/order/pei", "1012"),
                () -> adapter.requestCodeGet("52810118"), () -> {
                    adapter.reuqestGiveUP("1012");
                    ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
                }}) {
            awaitNetworkError(r);
        }
        // None of the failed calls may change the stored order, so 1012 is still at status "0".
        assertEquals("0", status("1012"));
    }
}
