/*
 * Checks the three tabs of StatsActivity: income, orders and order source. Before each test the
 * orders table is refilled and the screen is built. Each order is dated a number of days back from
 * now, so the today, week and month windows are fixed by the day offsets. The order with status -1
 * must be left out of every total, count and share.
 */
package com.rallavik.biz.money;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.rallavik.biz.AppTestBase;
import com.rallavik.biz.R;
import com.rallavik.biz.activity.StatsActivity;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The three statistics tabs against orders put into the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class StatsTest extends AppTestBase {
    /**
     * Built again for each test in ordersAndScreen.
     */
    StatsActivity stats;

    /** Orders of the seed shop: today 30.50 (2 x 宫保鸡丁), 3 days ago 20.00, 40 days ago 5.00, and a cancelled one today; all from WeChat. */
    @Before
    public void ordersAndScreen() {
        loginAsSeedShop();
        // Emptying the table first means only the orders below count in any figure.
        backend.store.table("orders").clear();
        order(0, "8", "30.50", "1", "宫保鸡丁", 2);
        order(3, "1", "20.00", "4", "米饭", 1);
        order(40, "8", "5.00", "4", "米饭", 2);
        // The status -1 order of 99.00 must not show anywhere, e.g. the total is 30.50 + 20.00 +
        // 5.00 = 55.50.
        order(0, "-1", "99.00", "2", "鱼香肉丝", 9);
        stats = Robolectric.buildActivity(StatsActivity.class).setup().get();
    }

    void order(int daysAgo, String status, String amount, String pid, String name, int n) {
        order(daysAgo, status, amount, pid, name, n, "weixin");
    }

    void order(int daysAgo, String status, String amount, String pid, String name, int n, String client) {
        // The time is in seconds. 3 days back gives now − 259200. 86400L makes the product a long.
        long dateline = System.currentTimeMillis() / 1000 - daysAgo * 86400L;
        // The JSON text is written with single quotes and bare keys, which fastjson's parser
        // accepts. Each order has one product line that carries the whole amount.
        backend.store.insert("orders", "order_id", JSON.parseObject("{shop_id:'1',client:'" + client + "',order_status:'" + status + "',amount:'" + amount
                + "',dateline:'" + dateline + "',products:[{product_id:'" + pid + "',product_name:'" + name
                + "',product_number:'" + n + "',amount:'" + amount + "'}]}"));
    }

    String text(int id) {
        return ((TextView) stats.findViewById(id)).getText().toString();
    }

    /**
     * Clicks a tab title and checks both the page the ViewPager turned to and that this tab's
     * underline is visible.
     */
    void tab(int titleId, int page, int underlineId) {
        stats.findViewById(titleId).performClick();
        idle();
        assertEquals(page, ((android.support.v4.view.ViewPager) stats.findViewById(R.id.viewpager)).getCurrentItem());
        assertEquals(View.VISIBLE, stats.findViewById(underlineId).getVisibility());
    }

    @Test
    public void incomeTabShowsTheTotalsOfTheOrders() {
        await(() -> text(R.id.income_total_money).equals("55.50"));
        assertEquals("30.50", text(R.id.income_today_money));
        // The week holds today's 30.50 and the 20.00 from 3 days back, which is 50.50. The month
        // total is the same because the 40-day order falls outside it.
        assertEquals("50.50", text(R.id.income_week_money));
        assertEquals("50.50", text(R.id.income_month_money));
        List<Entry> week = ((LineChart) stats.findViewById(R.id.line_chart_week)).getData().getDataSets().get(0).getYVals();
        assertEquals(7, week.size());
        // The week chart has 7 points with today last, at index 6.
        assertEquals(30.5f, week.get(6).getVal(), 0);
        assertEquals(30, ((LineChart) stats.findViewById(R.id.line_chart_month)).getData().getDataSets().get(0).getYVals().size());
    }

    @Test
    public void ordersTabCountsOrdersAndRanksProducts() {
        tab(R.id.text2, 1, R.id.prepay_text_bottom);
        // The total is 3 because the cancelled order is not counted. Today has 1 order, while the
        // week and the month each have 2.
        await(() -> text(R.id.order_total_count).equals("3"));
        assertEquals("1", text(R.id.order_today_count));
        assertEquals("2", text(R.id.order_week_count));
        assertEquals("2", text(R.id.order_month_count));
        ListView ranking = stats.findViewById(R.id.lv_product);
        assertEquals(2, ranking.getAdapter().getCount());
        // 米饭 sold 1 + 2 = 3 portions for 20.00 + 5.00 = 25.00. It comes before 宫保鸡丁 (30.50), so
        // the ranking does not go by amount.
        assertEquals("1. 米饭 售出3份 ¥25.00", ranking.getAdapter().getItem(0));
    }

    /** Shares in percent of WeChat, Android, iOS and WAP. */
    static void assertShares(PieChart pie, float... shares) {
        PieData data = pie.getData();
        // The labels come in this fixed order, and value i belongs to label i. Only as many values
        // as are passed get checked, each to within 0.01.
        assertEquals(List.of("微信", "Android", "iOS", "WAP"), data.getXVals());
        for (int i = 0; i < shares.length; i++) {
            assertEquals(shares[i], data.getDataSet().getYVals().get(i).getVal(), 0.01);
        }
    }

    @Test
    public void sourceTabSplitsTheOrdersByChannel() {
        order(1, "8", "9.00", "4", "米饭", 1, "android");
        order(20, "8", "9.00", "4", "米饭", 1, "ios");
        tab(R.id.text3, 2, R.id.presend_text_bottom);
        PieChart week = stats.findViewById(R.id.pie_chart_week);
        await(() -> week.getData() != null);
        // The week has 2 WeChat orders and 1 Android order, 3 in all, so the shares are 2/3 and
        // 1/3. The shares go by order count: by amount they would be 50.50/59.50.
        assertShares(week, 66.67f, 33.33f, 0, 0);
        // The month adds the iOS order from 20 days back, giving 2, 1 and 1 out of 4. This chart
        // gets no wait of its own.
        assertShares(stats.findViewById(R.id.pie_chart_month), 50, 25, 25, 0);
    }

    /** The reply of a screen closed before it came is let go; a reply without a body shows 网络异常. */
    @Test
    public void incomeTabOutlivesItsReplyAndShowsErrorReplies() throws InterruptedException {
        // Holding the lock keeps the server from replying until the screen has been destroyed.
        synchronized (backend.store) { // the stand-in answers once the screen is gone
            ActivityController<StatsActivity> gone = Robolectric.buildActivity(StatsActivity.class).setup();
            gone.pause().stop().destroy();
            idle();
        }
        // Waits at most 200 × 10 ms while the main looper has nothing queued, and stops as soon as
        // the late reply has been posted.
        for (int i = 0; i < 200 && shadowOf(Looper.getMainLooper()).isIdle(); i++) {
            Thread.sleep(10);
        }
        // Runs the late reply against the destroyed screen, and the test fails if handling it
        // throws.
        idle();
        serverAnswersErrors();
        awaitNetworkError(() -> Robolectric.buildActivity(StatsActivity.class).setup());
    }
}
