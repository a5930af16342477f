/*
 * Tests the customer manager's two tabs, fans and customers who ordered, each a paged list on a
 * ViewPager page, and the details screen with a customer's orders and totals. The helpers reach
 * the current page's fragment view through the PagerAdapter, so each check reads the list of the
 * tab being shown. The tests seed or clear backend tables to reach the paging, empty and error
 * states.
 */
package com.rallavik.biz.evalmsg;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.liaoinstan.springview.widget.SpringView;
import com.rallavik.biz.AppTestBase;
import com.rallavik.biz.R;
import com.rallavik.biz.activity.CustomerDetailsActivity;
import com.rallavik.biz.activity.CustomerManagerActivity;
import com.rallavik.biz.adapter.PagerAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CustomerTest extends AppTestBase {

    /**
     * Looked up on every call because tab clicks change the pager's current item.
     */
    private static View page(CustomerManagerActivity a) {
        ViewPager pager = a.findViewById(R.id.customer_viewpager);
        return ((PagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
    }

    private static ListView list(CustomerManagerActivity a) {
        return page(a).findViewById(R.id.lv_message);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void fansAndOrderingCustomersArePagedWithAnEmptyPlaceholder() {
        loginAsSeedShop();
        CustomerManagerActivity a = Robolectric.buildActivity(CustomerManagerActivity.class).setup().get();
        // The first page of fans holds 10 rows; load-more brings the rest, for 12.
        await(() -> list(a).getAdapter().getCount() == 10);
        assertEquals("马超", text(list(a).getAdapter().getView(0, null, list(a)), R.id.tv_name));
        ((SpringView) page(a).findViewById(R.id.spring_view)).callLoadmore();
        await(() -> list(a).getAdapter().getCount() == 12);

        // text2 switches to the tab of customers who ordered, and its list loads on its own.
        a.findViewById(R.id.text2).performClick();
        await(() -> list(a).getAdapter().getCount() == 4); // four people ordered, latest order first
        assertEquals("张伟", text(list(a).getAdapter().getView(0, null, list(a)), R.id.tv_name));

        a.findViewById(R.id.text1).performClick();
        // With the fans cleared, a refresh returns an empty list and shows the no_data
        // placeholder.
        backend.store.table("fans").clear();
        ((SpringView) page(a).findViewById(R.id.spring_view)).callFresh();
        await(() -> list(a).getAdapter().getCount() == 0);
        assertEquals(View.VISIBLE, page(a).findViewById(R.id.no_data).getVisibility());
    }

    @Test
    public void detailsShowTheCustomersOrdersAndTotals() {
        loginAsSeedShop();
        CustomerManagerActivity a = Robolectric.buildActivity(CustomerManagerActivity.class).setup().get();
        a.findViewById(R.id.text2).performClick();
        await(() -> list(a).getAdapter().getCount() == 4);
        ListView lv = list(a);
        // Row 3 is the customer whose latest order is the oldest; the click starts the details
        // screen.
        lv.performItemClick(lv.getAdapter().getView(3, null, lv), 3, 3);
        Intent started = shadowOf(a).getNextStartedActivity();
        CustomerDetailsActivity d = Robolectric.buildActivity(CustomerDetailsActivity.class, started).setup().get();
        View root = d.getWindow().getDecorView();
        await(() -> "(3条)".equals(text(root, R.id.tv_order_number)));
        assertEquals("刘洋", text(root, R.id.name));
        assertEquals("13911110004", text(root, R.id.phone));
        assertEquals("3", text(root, R.id.total_order));
        assertEquals("74.00", text(root, R.id.total_amount)); // the cancelled order 1001 is not spent
        ListView orders = d.findViewById(R.id.listView);
        assertEquals("已取消", text(orders.getAdapter().getView(2, null, orders), R.id.tv_status));

        backend.store.table("orders").clear(); // no order and no follow: a customer the shop does not know
        // With the orders cleared, refreshing gets the server's refusal and shows the no_net view.
        d.findViewById(R.id.tv_refresh).performClick();
        await(() -> "客户不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, d.findViewById(R.id.no_net).getVisibility());
    }

    /** Replies without a body show 网络异常; a failed load-more of either tab is asked for again. */
    @Test
    public void errorRepliesShowTheNetworkToastAndFailedPagesComeAgain() {
        for (int i = 0; i < 8; i++) { // 12 people ordered
            backend.store.insert("orders", "order_id", JSONObject.parseObject("{shop_id:'1',uid:'90" + i
                    + "',order_status:'8',amount:'1.00',dateline:'" + (1600000000 + i) + "'}"));
        }
        loginAsSeedShop();
        CustomerManagerActivity a = Robolectric.buildActivity(CustomerManagerActivity.class).setup().get();
        await(() -> list(a).getAdapter().getCount() == 10);
        a.findViewById(R.id.text2).performClick();
        await(() -> list(a).getAdapter().getCount() == 10);
        // The details intent is taken before errors are switched on, so only the details load
        // fails.
        list(a).performItemClick(null, 0, 0);
        Intent details = shadowOf(a).getNextStartedActivity();
        serverAnswersErrors();
        awaitNetworkError(() -> Robolectric.buildActivity(CustomerDetailsActivity.class, details).setup());
        int[] tabs = {R.id.text1, R.id.text2};
        // Each tab's load-more fails first; with normal replies, each tab then reaches 12 rows, so
        // the failed second page is requested again.
        for (int tab : tabs) {
            a.findViewById(tab).performClick();
            awaitNetworkError(((SpringView) page(a).findViewById(R.id.spring_view))::callLoadmore);
        }
        pointAtBackend();
        for (int tab : tabs) {
            a.findViewById(tab).performClick();
            ((SpringView) page(a).findViewById(R.id.spring_view)).callLoadmore();
            await(() -> list(a).getAdapter().getCount() == 12);
        }
    }
}
