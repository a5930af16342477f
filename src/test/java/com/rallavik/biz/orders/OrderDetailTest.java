/*
 * Robolectric tests of what OrderDetailActivity shows for an order: the goods rows, price and
 * discount lines, payment and delivery labels, the status log and the link to the map. A second
 * test covers the customer review, first without a reply and then with one after a refresh event.
 * text() reads a TextView from either a row view or an activity, and review() stages a comment row
 * in the backend before the screen loads it. detail comes from OrderActionsTest and next from
 * PickupCodeTest.
 */
package com.rallavik.biz.orders;

import static com.rallavik.biz.orders.OrderActionsTest.detail;
import static com.rallavik.biz.orders.PickupCodeTest.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.rallavik.biz.AppTestBase;
import com.rallavik.biz.R;
import com.rallavik.biz.activity.EvaluateReplyActivity;
import com.rallavik.biz.activity.OrderDetailActivity;
import com.rallavik.biz.activity.ShopMapActivity;
import com.rallavik.biz.model.RefreshEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OrderDetailTest extends AppTestBase {

    static String text(Object root, int id) {
        // Both View and Activity offer findViewById without a common type, hence the cast by kind;
        // any other root type throws ClassCastException.
        View v = root instanceof View ? ((View) root).findViewById(id) : ((android.app.Activity) root).findViewById(id);
        return ((TextView) v).getText().toString();
    }

    /** The customer's review of an order, as the customer side would leave it. */
    static void review(String orderId, String reply) {
        // Removing the order's earlier comments first keeps at most one staged review per order,
        // so calling this again replaces the reply rather than adding a second comment.
        backend.store.table("comments").removeIf(c -> orderId.equals(c.getString("order_id")));
        JSONObject c = new JSONObject();
        c.put("order_id", orderId);
        c.put("content", "菜有点咸");
        c.put("reply", reply);
        backend.store.insert("comments", "comment_id", c);
    }

    @Test
    public void showsGoodsPricesPaymentLogsAndOpensTheMap() {
        loginAsSeedShop();
        OrderDetailActivity d = detail("1008");
        ListView goods = d.findViewById(R.id.ll_no_scroll_list_view);
        // The goods adapter is set only after the detail reply is handled, so it is null until
        // then.
        await(() -> goods.getAdapter() != null);
        ListAdapter ga = goods.getAdapter();
        assertEquals(3, ga.getCount());
        View first = ga.getView(0, null, goods);
        assertEquals("宫保鸡丁 x2 ¥56.00", text(first, R.id.tv_product_name) + " " + text(first, R.id.tv_product_num) + " " + text(first, R.id.tv_product_price));
        // The packaging fee, delivery fee and total of order 1008 are read from the screen's price
        // fields.
        assertEquals("¥3.00 ¥5.00 ¥80.00", text(d, R.id.tv_package_price) + " " + text(d, R.id.tv_pei_amount) + " " + text(d, R.id.tv_total_amount));
        assertEquals("配送中", text(d, R.id.order_status));
        assertEquals(View.GONE, d.findViewById(R.id.rl_first_discount).getVisibility());
        // The third discount is written with the escape for the full-width yen sign and one
        // decimal; the expected payable amount follows from these: 80.00 - 8.00 - 3.00 - 1.5 =
        // 67.50.
        assertEquals("-¥8.00 -¥3.00 -\uffe51.5", text(d, R.id.tv_man_jian_discount) + " " + text(d, R.id.tv_red_page_discount) + " " + text(d, R.id.tv_yinmaodou_amount));
        assertEquals("¥67.50 微信在线支付 商家送", text(d, R.id.tv_actual_amount) + " " + text(d, R.id.tv_type) + " " + text(d, R.id.tv_song_type));
        ListView logs = d.findViewById(R.id.lv_status);
        assertEquals(4, logs.getAdapter().getCount());
        // The log list has four entries, and the last one (index 3) is the shop starting delivery.
        assertEquals("商家开始配送", text(logs.getAdapter().getView(3, null, logs), R.id.tv_log));

        d.findViewById(R.id.iv_location).performClick();
        Intent map = next(d);
        assertEquals(ShopMapActivity.class.getName(), map.getComponent().getClassName());
        ShopMapActivity m = Robolectric.buildActivity(ShopMapActivity.class, map).setup().get();
        // The map screen is built from the intent the detail started, and its location text must
        // carry the seeded coordinate.
        assertTrue(text(m, R.id.tv_location).contains("32.297800"));
    }

    @Test
    public void reviewOffersReplyThenShowsTheReply() {
        // The review is staged before the screen opens, and an empty reply means the shop has not
        // answered yet.
        review("1004", "");
        loginAsSeedShop();
        OrderDetailActivity d = detail("1004");
        TextView button = d.findViewById(R.id.get_order);
        // With no reply, the button offers "回复" and the reply block stays hidden.
        await(() -> "回复".contentEquals(button.getText()));
        assertEquals("菜有点咸", text(d, R.id.tv_eva_content));
        assertEquals(View.GONE, d.findViewById(R.id.ll_reply).getVisibility());
        button.performClick();
        Intent reply = next(d);
        assertEquals(EvaluateReplyActivity.class.getName(), reply.getComponent().getClassName());
        assertEquals("1004", reply.getStringExtra("id"));

        review("1004", "谢谢惠顾");
        // After the reply is stored, the "reply_ok" refresh event makes the open detail reload,
        // show the reply and turn the button to completed.
        EventBus.getDefault().post(new RefreshEvent("reply_ok"));
        await(() -> "谢谢惠顾".equals(text(d, R.id.tv_reply_content)));
        assertEquals("已完成", button.getText().toString());
    }
}
